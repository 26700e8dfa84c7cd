/*
 * Clean water source block, which keeps PurifiedWaterRegistry in step with its own presence. It
 * creates a CleanWaterSourceBlockEntity and attaches that entity's serverTick only on levels where
 * f_46443_ is false. On placement it refreshes the area around pos at once, so the area does not
 * wait for the entity's 40-call refresh. On removal it clears the same box, and both sizes come
 * from the CLEAN_SOURCE horizontal and vertical config values.
 */
package com.torvibex.bar.block;

import com.torvibex.bar.block.entity.CleanWaterSourceBlockEntity;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.water.PurifiedWaterRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.Nullable;

public class CleanWaterSourceBlock extends AbstractWaterLifeSourceBlock {
    public CleanWaterSourceBlock() {
        // Light level 10 is handed to the base constructor and applies to every state.
        super(MapColor.f_283869_, 10);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CleanWaterSourceBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Levels with f_46443_ set get no ticker, so serverTick only runs where the flag is false.
        if (level.f_46443_) {
            return null;
        }
        // The registered CLEAN_WATER_SOURCE type is passed alongside type, so the lambda receives
        // a CleanWaterSourceBlockEntity.
        return m_152132_(type, ModBlockEntities.CLEAN_WATER_SOURCE.get(),
                (blockLevel, pos, blockState, blockEntity) -> CleanWaterSourceBlockEntity.serverTick(blockLevel, pos, blockState, blockEntity));
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // The superclass call runs first, then the registry refresh, and only where f_46443_ is
        // false.
        if (!level.f_46443_) {
            PurifiedWaterRegistry.refreshArea(level, pos,
                    ThirstConfig.CLEAN_SOURCE_HORIZONTAL_RADIUS.get(),
                    ThirstConfig.CLEAN_SOURCE_VERTICAL_RADIUS.get());
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // The clear is skipped when state.m_60713_ accepts newState.m_60734_(). It uses the same
        // two radii as placement and the tick, so the box cleared matches the box that was
        // refreshed.
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            PurifiedWaterRegistry.clearRadius(level, pos,
                    ThirstConfig.CLEAN_SOURCE_HORIZONTAL_RADIUS.get(),
                    ThirstConfig.CLEAN_SOURCE_VERTICAL_RADIUS.get());
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
