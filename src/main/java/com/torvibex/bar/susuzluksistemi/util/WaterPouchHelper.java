/*
 * Decides whether water taken from a source counts as CLEAN or DIRTY, using WaterSourceHelper's
 * cauldron, pollution and purification checks.
 */
package com.torvibex.bar.susuzluksistemi.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class WaterPouchHelper {

    private WaterPouchHelper() {
    }

    public enum FillWaterQuality {
        CLEAN,
        DIRTY
    }

    public static FillWaterQuality getQualityAt(Level level, BlockPos waterPos, WaterSourceHelper.SourceType sourceType) {
        // Cauldrons use only their own clean flag. Other sources are DIRTY unless purified, and
        // pollution is checked first, so water that is neither polluted nor purified ends up
        // DIRTY.
        if (sourceType == WaterSourceHelper.SourceType.CAULDRON) {
            return WaterSourceHelper.isCauldronWaterClean(level, waterPos)
                    ? FillWaterQuality.CLEAN
                    : FillWaterQuality.DIRTY;
        }
        if (WaterSourceHelper.isPollutedWater(level, waterPos)) {
            return FillWaterQuality.DIRTY;
        }
        if (WaterSourceHelper.isPurifiedWater(level, waterPos)) {
            return FillWaterQuality.CLEAN;
        }
        return FillWaterQuality.DIRTY;
    }
}
