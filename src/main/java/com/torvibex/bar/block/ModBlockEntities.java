/*
 * Registers the three block entity types under the mod id craftbornbar. Each type is tied to one
 * block from ModBlocks and built through its entity's (pos, state) constructor. The suppliers call
 * ModBlocks ... get() only when the register resolves them. register(eventBus) attaches this
 * register to the bus; the entity constructors and block tickers that call get() on these entries
 * depend on that.
 */
package com.torvibex.bar.block;

import com.torvibex.bar.block.entity.CleanWaterSourceBlockEntity;
import com.torvibex.bar.block.entity.PollutedWaterSourceBlockEntity;
import com.torvibex.bar.block.entity.RainCollectorBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
            ForgeRegistries.BLOCK_ENTITY_TYPES, "craftbornbar");

    /**
     * CleanWaterSourceBlockEntity's constructor and the clean block's ticker both read this entry.
     */
    public static final RegistryObject<BlockEntityType<CleanWaterSourceBlockEntity>> CLEAN_WATER_SOURCE =
            BLOCK_ENTITIES.register("clean_water_source",
                    () -> BlockEntityType.Builder.m_155273_(CleanWaterSourceBlockEntity::new, ModBlocks.TEMIZ_SU_KAYNAGI.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<PollutedWaterSourceBlockEntity>> POLLUTED_WATER_SOURCE =
            BLOCK_ENTITIES.register("polluted_water_source",
                    () -> BlockEntityType.Builder.m_155273_(PollutedWaterSourceBlockEntity::new, ModBlocks.KIRLI_SU_KAYNAGI.get()).m_58966_(null));

    /**
     * RainCollectorBlockEntity reads this entry in its constructor.
     */
    public static final RegistryObject<BlockEntityType<RainCollectorBlockEntity>> RAIN_COLLECTOR =
        BLOCK_ENTITIES.register("rain_collector",
            () -> BlockEntityType.Builder.m_155273_(RainCollectorBlockEntity::new, ModBlocks.YAGMUR_TOPLAYICI.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
