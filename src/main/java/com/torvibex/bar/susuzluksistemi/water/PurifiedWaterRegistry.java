/*
 * Tracks, per dimension and only in memory, the positions of Blocks.f_49990_ counted as pure.
 * refreshArea clears the upward box around a center and re-marks matching loaded blocks. markPure
 * skips any position PollutedWaterRegistry already holds, so refreshing the polluted area first
 * keeps those positions out of this set. PollutedWaterRegistry also takes positions out of here
 * one at a time through removePosition.
 */
package com.torvibex.bar.susuzluksistemi.water;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class PurifiedWaterRegistry {
    private static final Map<ResourceKey<Level>, Set<BlockPos>> PURE_BY_DIMENSION = new ConcurrentHashMap<>();

    private PurifiedWaterRegistry() {}

    public static boolean isPure(Level level, BlockPos pos) {
        Set<BlockPos> set = PURE_BY_DIMENSION.get(level.m_46472_());
        return set != null && set.contains(pos);
    }

    public static void refreshArea(Level level, BlockPos center, int horizontalRadius, int verticalRadius) {
        clearRadius(level, center, horizontalRadius, verticalRadius);

        // Same scan as the polluted registry: x and z run from -h to h, and y runs from 0 to v
        // relative to the center.
        for (int x = -horizontalRadius; x <= horizontalRadius; x++) {
            for (int y = 0; y <= verticalRadius; y++) {
                for (int z = -horizontalRadius; z <= horizontalRadius; z++) {
                    BlockPos check = center.m_7918_(x, y, z);
                    if (!level.m_46749_(check)) {
                        continue;
                    }
                    BlockState state = level.m_8055_(check);
                    if (state.m_60734_() == Blocks.f_49990_) {
                        markPure(level, check);
                    }
                }
            }
        }
    }

    public static void clearRadius(Level level, BlockPos center, int horizontalRadius, int verticalRadius) {
        Set<BlockPos> set = PURE_BY_DIMENSION.get(level.m_46472_());
        if (set == null) {
            return;
        }
        // The box test matches PollutedWaterRegistry.isInBox: dy must lie between 0 and the
        // vertical radius, so entries below the center are never cleared.
        set.removeIf(pos -> {
            int dx = Math.abs(pos.m_123341_() - center.m_123341_());
            int dy = pos.m_123342_() - center.m_123342_();
            int dz = Math.abs(pos.m_123343_() - center.m_123343_());
            return dx <= horizontalRadius && dz <= horizontalRadius && dy >= 0 && dy <= verticalRadius;
        });
    }

    public static void removePosition(Level level, BlockPos pos) {
        Set<BlockPos> set = PURE_BY_DIMENSION.get(level.m_46472_());
        // A dimension with no set yet has nothing to remove.
        if (set != null) {
            set.remove(pos);
        }
    }

    private static void markPure(Level level, BlockPos pos) {
        // Polluted status takes priority, so a position inside both areas stays out of this set.
        if (PollutedWaterRegistry.isPolluted(level, pos)) {
            return;
        }
        PURE_BY_DIMENSION.computeIfAbsent(level.m_46472_(), k -> ConcurrentHashMap.newKeySet())
                .add(pos.m_7949_());
    }
}
