/*
 * Converts a cauldron's level property into liters and reads that property from the world,
 * returning 0 for any block other than Blocks.f_152476_.
 */
package com.torvibex.bar.susuzluksistemi.water;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class CauldronWaterHelper {
    public static final int MAX_LITERS = 100;
    public static final int LITERS_PER_LEVEL = 34;

    private CauldronWaterHelper() {}

    /**
     * Each level is worth 34 liters, capped at 100: level 1 gives 34, level 2 gives 68, and level
     * 3 gives 102, which is clamped to 100; zero or negative gives 0.
     */
    public static int levelToLiters(int cauldronLevel) {
        if (cauldronLevel <= 0) return 0;
        return Math.min(MAX_LITERS, cauldronLevel * LITERS_PER_LEVEL);
    }

    public static int getLitersAt(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() != Blocks.f_152476_) return 0;
        return levelToLiters(state.m_61143_(LayeredCauldronBlock.f_153514_));
    }

    /**
     * Returns the raw level property, where getLitersAt converts it to liters.
     */
    public static int getCauldronLevel(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() != Blocks.f_152476_) return 0;
        return state.m_61143_(LayeredCauldronBlock.f_153514_);
    }
}
