/*
 * Polluted water source block, which mirrors the clean block but updates PollutedWaterRegistry
 * instead. It creates a PollutedWaterSourceBlockEntity and attaches that entity's serverTick only
 * where f_46443_ is false. On placement it refreshes the area around pos at once, and on removal
 * it clears it. The radii come from the same CLEAN_SOURCE config values the clean block uses, so
 * both kinds of source cover identical boxes.
 */
package com.torvibex.bar.block;

import com.torvibex.bar.block.entity.PollutedWaterSourceBlockEntity;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.water.PollutedWaterRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.Nullable;

public class PollutedWaterSourceBlock extends AbstractWaterLifeSourceBlock {
    public PollutedWaterSourceBlock() {
        // Light level 4 is handed to the base constructor and applies to every state.
        super(MapColor.f_283774_, 4);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PollutedWaterSourceBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Levels with f_46443_ set get no ticker, so serverTick only runs where the flag is false.
        if (level.f_46443_) {
            return null;
        }
        // The registered POLLUTED_WATER_SOURCE type is passed alongside type, so the lambda
        // receives a PollutedWaterSourceBlockEntity.
        return m_152132_(type, ModBlockEntities.POLLUTED_WATER_SOURCE.get(),
                (blockLevel, pos, blockState, blockEntity) -> PollutedWaterSourceBlockEntity.serverTick(blockLevel, pos, blockState, blockEntity));
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // The superclass call runs first, then the refresh, only where f_46443_ is false.
        if (!level.f_46443_) {
            PollutedWaterRegistry.refreshArea(level, pos,
                    ThirstConfig.CLEAN_SOURCE_HORIZONTAL_RADIUS.get(),
                    ThirstConfig.CLEAN_SOURCE_VERTICAL_RADIUS.get());
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // The clear is skipped when state.m_60713_ accepts newState.m_60734_(). It uses the same
        // radii as placement, so the cleared box matches the refreshed one.
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            PollutedWaterRegistry.clearRadius(level, pos,
                    ThirstConfig.CLEAN_SOURCE_HORIZONTAL_RADIUS.get(),
                    ThirstConfig.CLEAN_SOURCE_VERTICAL_RADIUS.get());
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
