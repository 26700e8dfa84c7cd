/*
 * Registers the three blocks under the mod id craftbornbar. The names temiz_su_kaynagi,
 * kirli_su_kaynagi and yagmur_toplayici are built by the clean source, polluted source and rain
 * collector constructors. ModBlockEntities binds one block entity type to each entry, so both
 * registers need their register method called.
 */
package com.torvibex.bar.block;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "craftbornbar");

    public static final RegistryObject<Block> TEMIZ_SU_KAYNAGI = BLOCKS.register("temiz_su_kaynagi", CleanWaterSourceBlock::new);
    public static final RegistryObject<Block> KIRLI_SU_KAYNAGI = BLOCKS.register("kirli_su_kaynagi", PollutedWaterSourceBlock::new);
    public static final RegistryObject<Block> YAGMUR_TOPLAYICI = BLOCKS.register("yagmur_toplayici", RainCollectorBlock::new);

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
