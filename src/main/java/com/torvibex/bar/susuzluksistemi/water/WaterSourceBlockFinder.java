/*
 * Locates the closest clean or polluted water source block entity around a water position, and
 * draws a drink's worth of liters from a source. findNearest scans a fixed cube and keeps only
 * block entities of the requested type that sit at or below the water within the configured radii.
 * It returns the one with the smallest m_123331_ distance, or null if none qualifies.
 */
package com.torvibex.bar.susuzluksistemi.water;

import com.torvibex.bar.block.entity.CleanWaterSourceBlockEntity;
import com.torvibex.bar.block.entity.PollutedWaterSourceBlockEntity;
import com.torvibex.bar.block.entity.WaterSourceBlockEntity;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class WaterSourceBlockFinder {
    private WaterSourceBlockFinder() {}

    public static CleanWaterSourceBlockEntity findNearestCleanSource(Level level, BlockPos waterPos) {
        return findNearest(level, waterPos, CleanWaterSourceBlockEntity.class);
    }

    public static PollutedWaterSourceBlockEntity findNearestPollutedSource(Level level, BlockPos waterPos) {
        return findNearest(level, waterPos, PollutedWaterSourceBlockEntity.class);
    }

    private static <T extends WaterSourceBlockEntity> T findNearest(
            Level level, BlockPos waterPos, Class<T> type) {
        // The scan cube is fixed at 8 blocks each way (17 x 17 x 17 = 4913 positions), so
        // configured radii larger than 8 widen nothing.
        int search = 8;
        // The clean-source radii are used for both source types.
        int hRadius = ThirstConfig.CLEAN_SOURCE_HORIZONTAL_RADIUS.get();
        int vRadius = ThirstConfig.CLEAN_SOURCE_VERTICAL_RADIUS.get();
        T nearest = null;
        double nearestDist = Double.MAX_VALUE;

        for (int x = -search; x <= search; x++) {
            for (int y = -search; y <= search; y++) {
                for (int z = -search; z <= search; z++) {
                    BlockPos check = waterPos.m_7918_(x, y, z);
                    BlockEntity be = level.m_7702_(check);
                    // isInstance is false for null, so positions without a block entity are
                    // skipped as well.
                    if (!type.isInstance(be)) {
                        continue;
                    }
                    int dx = waterPos.m_123341_() - check.m_123341_();
                    int dy = waterPos.m_123342_() - check.m_123342_();
                    int dz = waterPos.m_123343_() - check.m_123343_();
                    // The source has to sit at or below the water, within the configured radii.
                    if (Math.abs(dx) <= hRadius && Math.abs(dz) <= hRadius && dy >= 0 && dy <= vRadius) {
                        double dist = waterPos.m_123331_(check);
                        // Strict less-than keeps the first source found on a tie, in
                        // x-then-y-then-z scan order from the negative corner.
                        if (dist < nearestDist) {
                            nearestDist = dist;
                            nearest = type.cast(be);
                        }
                    }
                }
            }
        }
        return nearest;
    }

    public static boolean consumeFromSource(WaterSourceBlockEntity source, Level level) {
        int perDrink = ThirstConfig.LITERS_PER_DRINK.get();
        // When consumeLiters reports failure, the source block is destroyed and the caller gets
        // false; true means the liters were taken.
        if (!source.consumeLiters(perDrink)) {
            source.destroySourceBlock(level);
            return false;
        }
        return true;
    }
}
