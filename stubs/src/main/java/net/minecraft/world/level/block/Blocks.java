// Stand-in for Minecraft's Blocks (host class): the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock());
    /**
     * Holds no fluid here, unlike Minecraft's LiquidBlock built around water.
     */
    public static final Block f_49990_ = register("water", new LiquidBlock());
    public static final Block f_50256_ = register("cauldron", new CauldronBlock());
    public static final Block f_152476_ = register("water_cauldron", new LayeredCauldronBlock());

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
