/*
 * Periodically refreshes PurifiedWaterRegistry around a clean source. CleanWaterSourceBlock hands
 * serverTick to the level as the ticker, and every 40th call re-runs refreshArea with the
 * configured radii. The litre budget is inherited from WaterSourceBlockEntity.
 */
package com.torvibex.bar.block.entity;

import com.torvibex.bar.block.ModBlockEntities;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.water.PurifiedWaterRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CleanWaterSourceBlockEntity extends WaterSourceBlockEntity {

    /**
     * No save method here writes this field, so it starts at 0 whenever the entity is created or
     * loaded.
     */
    private int tickCounter = 0;

    public CleanWaterSourceBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CLEAN_WATER_SOURCE.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, CleanWaterSourceBlockEntity entity) {
        if (level.f_46443_) {
            return;
        }

        entity.tickCounter++;
        // Example: calls 1 to 39 return early; call 40 refreshes, then 80, then 120, and so on.
        if (entity.tickCounter % 40 != 0) {
            return;
        }

        PurifiedWaterRegistry.refreshArea(level, pos, 
            ThirstConfig.CLEAN_SOURCE_HORIZONTAL_RADIUS.get(), 
            ThirstConfig.CLEAN_SOURCE_VERTICAL_RADIUS.get());
    }
}
