/*
 * Tracks, per dimension and only in memory, the positions of Blocks.f_49990_ that count as
 * polluted. refreshArea rebuilds an upward box around a center: it first clears old entries in
 * that box, then marks every loaded matching block. It also removes each of those blocks from
 * PurifiedWaterRegistry, so a position is not left both polluted and pure.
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

public final class PollutedWaterRegistry {
    /**
     * Each dimension's set is a concurrent key set created on its first mark; a dimension that was
     * never marked has no entry.
     */
    private static final Map<ResourceKey<Level>, Set<BlockPos>> POLLUTED_BY_DIMENSION = new ConcurrentHashMap<>();

    private PollutedWaterRegistry() {}

    public static boolean isPolluted(Level level, BlockPos pos) {
        Set<BlockPos> set = POLLUTED_BY_DIMENSION.get(level.m_46472_());
        return set != null && set.contains(pos);
    }

    public static void refreshArea(Level level, BlockPos center, int horizontalRadius, int verticalRadius) {
        clearRadius(level, center, horizontalRadius, verticalRadius);

        // With horizontal radius 2 and vertical radius 1, this checks 5 x 2 x 5 = 50 positions,
        // from the center's y upward only.
        for (int x = -horizontalRadius; x <= horizontalRadius; x++) {
            for (int y = 0; y <= verticalRadius; y++) {
                for (int z = -horizontalRadius; z <= horizontalRadius; z++) {
                    BlockPos check = center.m_7918_(x, y, z);
                    // Positions where m_46749_ is false are skipped, so they stay unmarked after
                    // the earlier clear.
                    if (!level.m_46749_(check)) {
                        continue;
                    }
                    BlockState state = level.m_8055_(check);
                    if (state.m_60734_() == Blocks.f_49990_) {
                        markPolluted(level, check);
                        PurifiedWaterRegistry.removePosition(level, check);
                    }
                }
            }
        }
    }

    public static void clearRadius(Level level, BlockPos center, int horizontalRadius, int verticalRadius) {
        Set<BlockPos> set = POLLUTED_BY_DIMENSION.get(level.m_46472_());
        if (set == null) {
            return;
        }
        // Uses the same box as the scan, so entries that no longer hold a matching block are
        // dropped before re-marking.
        set.removeIf(pos -> isInBox(pos, center, horizontalRadius, verticalRadius));
    }

    private static void markPolluted(Level level, BlockPos pos) {
        POLLUTED_BY_DIMENSION.computeIfAbsent(level.m_46472_(), k -> ConcurrentHashMap.newKeySet())
                .add(pos.m_7949_());
    }

    // The box extends only upward from the center.
    private static boolean isInBox(BlockPos pos, BlockPos center, int horizontalRadius, int verticalRadius) {
        int dx = Math.abs(pos.m_123341_() - center.m_123341_());
        int dy = pos.m_123342_() - center.m_123342_();
        int dz = Math.abs(pos.m_123343_() - center.m_123343_());
        return dx <= horizontalRadius && dz <= horizontalRadius && dy >= 0 && dy <= verticalRadius;
    }
}
