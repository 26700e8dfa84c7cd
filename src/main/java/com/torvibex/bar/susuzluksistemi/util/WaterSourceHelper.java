/*
 * Finds and classifies drinkable water: cauldrons with a positive fill, rain collectors holding
 * water, and Blocks.f_49990_ blocks. findDrinkSource tries these in a fixed order around the
 * looked-at block, and the nearby scans test or count a box around a center. On a ServerLevel,
 * pollution and purification come from registries; on other levels they come from scans for the
 * KIRLI_SU_KAYNAGI and TEMIZ_SU_KAYNAGI blocks. consumeCauldronWater lowers a cauldron's fill and
 * clears its registry entry once it is empty.
 */
package com.torvibex.bar.susuzluksistemi.util;

import com.torvibex.bar.block.ModBlocks;
import com.torvibex.bar.block.entity.RainCollectorBlockEntity;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.water.CauldronWaterRegistry;
import com.torvibex.bar.susuzluksistemi.water.PollutedWaterRegistry;
import com.torvibex.bar.susuzluksistemi.water.PurifiedWaterRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class WaterSourceHelper {

    public enum SourceType {
        NONE,
        CAULDRON,
        NATURAL_WATER,
        RAIN_COLLECTOR
    }

    public record DrinkSource(SourceType type, BlockPos pos) {
    }

    private WaterSourceHelper() {
    }

    /**
     * True only for Blocks.f_152476_ whose LayeredCauldronBlock.f_153514_ value is above 0.
     */
    public static boolean isWaterCauldron(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_() == Blocks.f_152476_ && state.m_61143_(LayeredCauldronBlock.f_153514_) > 0;
    }

    /**
     * Cauldrons take priority. All four candidates (lookedPos, its m_7494_ and m_7495_ neighbours,
     * and the neighbour toward the hit's m_82434_) are checked for a cauldron first. The rain
     * collector is then tested at lookedPos only, and natural water last. The returned position is
     * where the match was found, which may not be lookedPos.
     */
    public static DrinkSource findDrinkSource(Level level, BlockPos lookedPos, BlockHitResult hit) {
        if (isWaterCauldron(level, lookedPos)) {
            return new DrinkSource(SourceType.CAULDRON, lookedPos);
        }
        if (isWaterCauldron(level, lookedPos.m_7494_())) {
            return new DrinkSource(SourceType.CAULDRON, lookedPos.m_7494_());
        }
        if (isWaterCauldron(level, lookedPos.m_7495_())) {
            return new DrinkSource(SourceType.CAULDRON, lookedPos.m_7495_());
        }
        if (isWaterCauldron(level, lookedPos.m_121945_(hit.m_82434_()))) {
            return new DrinkSource(SourceType.CAULDRON, lookedPos.m_121945_(hit.m_82434_()));
        }
        if (isRainCollectorWithWater(level, lookedPos)) {
            return new DrinkSource(SourceType.RAIN_COLLECTOR, lookedPos);
        }
        BlockPos waterPos = findNaturalWaterPos(level, lookedPos, hit);
        if (waterPos != null) {
            return new DrinkSource(SourceType.NATURAL_WATER, waterPos);
        }
        return new DrinkSource(SourceType.NONE, lookedPos);
    }

    /**
     * Needs both the YAGMUR_TOPLAYICI block and a RainCollectorBlockEntity at pos that reports
     * hasWater.
     */
    public static boolean isRainCollectorWithWater(Level level, BlockPos pos) {
        if (!level.m_8055_(pos).m_60713_(ModBlocks.YAGMUR_TOPLAYICI.get())) {
            return false;
        }
        if (level.m_7702_(pos) instanceof RainCollectorBlockEntity entity) {
            return entity.hasWater();
        }
        return false;
    }

    /**
     * Uses the same four candidates in the same order as the cauldron checks. It returns null when
     * none of them is Blocks.f_49990_, and findDrinkSource turns that into NONE.
     */
    public static BlockPos findNaturalWaterPos(Level level, BlockPos pos, BlockHitResult hit) {
        if (level.m_8055_(pos).m_60734_() == Blocks.f_49990_) return pos;
        if (level.m_8055_(pos.m_7494_()).m_60734_() == Blocks.f_49990_) return pos.m_7494_();
        if (level.m_8055_(pos.m_7495_()).m_60734_() == Blocks.f_49990_) return pos.m_7495_();
        BlockPos relative = pos.m_121945_(hit.m_82434_());
        if (level.m_8055_(relative).m_60734_() == Blocks.f_49990_) return relative;
        return null;
    }

    /**
     * Scans a box 2*radius+1 wide in x and z but only three layers tall: radius 2 checks 75
     * blocks, and radius 0 checks center's column of three. A negative radius checks nothing and
     * returns false.
     */
    public static boolean hasNearbyNaturalWater(Level level, BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (level.m_8055_(center.m_7918_(x, y, z)).m_60734_() == Blocks.f_49990_) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean hasNearbyWaterCauldron(Level level, BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (isWaterCauldron(level, center.m_7918_(x, y, z))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scans the same box but counts every match instead of stopping, so radius 1 returns at most
     * 27.
     */
    public static int countNearbyNaturalWaterBlocks(Level level, BlockPos center, int radius) {
        int count = 0;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (level.m_8055_(center.m_7918_(x, y, z)).m_60734_() == Blocks.f_49990_) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public static boolean isPollutedWater(Level level, BlockPos waterPos) {
        if (level instanceof ServerLevel) {
            return PollutedWaterRegistry.isPolluted(level, waterPos);
        }
        return isWithinPollutedSourceRange(level, waterPos);
    }

    /**
     * Pollution is checked first, so a position that is both polluted and marked pure reads as not
     * purified.
     */
    public static boolean isPurifiedWater(Level level, BlockPos waterPos) {
        if (isPollutedWater(level, waterPos)) {
            return false;
        }
        if (level instanceof ServerLevel) {
            return PurifiedWaterRegistry.isPure(level, waterPos);
        }
        return isWithinCleanSourceRange(level, waterPos);
    }

    /**
     * Visits a fixed cube 8 blocks out in every direction (4913 block reads) looking for
     * KIRLI_SU_KAYNAGI. If reading the config throws IllegalStateException, the defaults of 5 and
     * 2 stay in place. Radii above 8 act like 8, because sources farther away are never visited.
     */
    public static boolean isWithinPollutedSourceRange(Level level, BlockPos waterPos) {
        int search = 8;
        int hRadius = 5;
        int vRadius = 2;
        try {
            hRadius = ThirstConfig.CLEAN_SOURCE_HORIZONTAL_RADIUS.get();
            vRadius = ThirstConfig.CLEAN_SOURCE_VERTICAL_RADIUS.get();
        } catch (IllegalStateException ignored) {
        }

        for (int x = -search; x <= search; x++) {
            for (int y = -search; y <= search; y++) {
                for (int z = -search; z <= search; z++) {
                    BlockPos sourcePos = waterPos.m_7918_(x, y, z);
                    if (level.m_8055_(sourcePos).m_60713_(ModBlocks.KIRLI_SU_KAYNAGI.get())
                            && isWaterInPurifyBox(waterPos, sourcePos, hRadius, vRadius)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same scan, defaults and box test as the polluted check, but looks for
     * TEMIZ_SU_KAYNAGI.
     */
    public static boolean isWithinCleanSourceRange(Level level, BlockPos waterPos) {
        int search = 8;
        int hRadius = 5;
        int vRadius = 2;
        try {
            hRadius = ThirstConfig.CLEAN_SOURCE_HORIZONTAL_RADIUS.get();
            vRadius = ThirstConfig.CLEAN_SOURCE_VERTICAL_RADIUS.get();
        } catch (IllegalStateException ignored) {
        }

        for (int x = -search; x <= search; x++) {
            for (int y = -search; y <= search; y++) {
                for (int z = -search; z <= search; z++) {
                    BlockPos sourcePos = waterPos.m_7918_(x, y, z);
                    if (level.m_8055_(sourcePos).m_60713_(ModBlocks.TEMIZ_SU_KAYNAGI.get())
                            && isWaterInPurifyBox(waterPos, sourcePos, hRadius, vRadius)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The box is centered on the source horizontally but only reaches upward from it. With hRadius
     * 5, vRadius 2 and a source at y 60, water at y 60 to 62 within 5 in x and z passes, while y
     * 59 fails because dy is negative.
     */
    private static boolean isWaterInPurifyBox(BlockPos waterPos, BlockPos sourcePos, int hRadius, int vRadius) {
        int dx = waterPos.m_123341_() - sourcePos.m_123341_();
        int dy = waterPos.m_123342_() - sourcePos.m_123342_();
        int dz = waterPos.m_123343_() - sourcePos.m_123343_();
        return Math.abs(dx) <= hRadius && Math.abs(dz) <= hRadius && dy >= 0 && dy <= vRadius;
    }

    /**
     * Checks on the server that pos still holds the expected kind of source. NONE always gives
     * false.
     */
    public static boolean serverValidateSource(Level level, BlockPos pos, SourceType expected, int minNaturalWaterBlocks) {
        return switch (expected) {
            case CAULDRON -> isWaterCauldron(level, pos);
            case NATURAL_WATER -> level.m_8055_(pos).m_60734_() == Blocks.f_49990_;
            case RAIN_COLLECTOR -> isRainCollectorWithWater(level, pos);
            default -> false;
        };
    }

    /**
     * Returns 0 for any block other than Blocks.f_152476_, so callers can read 0 as no water.
     */
    public static int getCauldronWaterLevel(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() != Blocks.f_152476_) return 0;
        return state.m_61143_(LayeredCauldronBlock.f_153514_);
    }

    public static boolean isCauldronWaterClean(Level level, BlockPos pos) {
        if (!isWaterCauldron(level, pos)) return false;
        return CauldronWaterRegistry.isClean(level, pos);
    }

    /**
     * Does nothing unless pos holds Blocks.f_152476_. A fill of 3 becomes 2. A fill of 1 or lower
     * replaces the block with Blocks.f_50256_'s default state and, on a ServerLevel, clears the
     * CauldronWaterRegistry entry for pos.
     */
    public static void consumeCauldronWater(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() != Blocks.f_152476_) return;
        int levelValue = state.m_61143_(LayeredCauldronBlock.f_153514_);
        if (levelValue <= 1) {
            level.m_7731_(pos, Blocks.f_50256_.m_49966_(), 3);
            if (level instanceof ServerLevel server) {
                CauldronWaterRegistry.clear(server, pos);
            }
        } else {
            level.m_7731_(pos, state.m_61124_(LayeredCauldronBlock.f_153514_, levelValue - 1), 3);
        }
    }
}
