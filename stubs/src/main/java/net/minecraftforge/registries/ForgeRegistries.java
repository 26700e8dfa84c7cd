// Stand-in for Forge's ForgeRegistries (host class), created in the game's registration order.
package net.minecraftforge.registries;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    /**
     * Only these six registries exist in this stub, far fewer than Forge's ForgeRegistries holds.
     */
    public static final IForgeRegistry<Block> BLOCKS = RegistryManager.ACTIVE.create("block");
    public static final IForgeRegistry<Item> ITEMS = RegistryManager.ACTIVE.create("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = RegistryManager.ACTIVE.create("block_entity_type");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = RegistryManager.ACTIVE.create("mob_effect");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = RegistryManager.ACTIVE.create("recipe_serializer");
    static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = RegistryManager.ACTIVE.create("creative_mode_tab");

    static void init() {}
}
