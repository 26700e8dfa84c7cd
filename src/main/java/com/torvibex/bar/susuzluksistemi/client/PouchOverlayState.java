/*
 * Static state for a single pouch-filling session. start records the wall-clock start, starting
 * X/Z, target block, source type and hand. cancel clears only the filling flag and the source
 * type, leaving the other fields at their last values.
 */
package com.torvibex.bar.susuzluksistemi.client;

import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;

/**
 * Su kesesi doldurma state'i.
 */
public class PouchOverlayState {
    public static boolean isFilling = false;
    public static long fillStart = 0;
    public static long fillDuration = 4000; // ms
    public static double startX = 0;
    public static double startZ = 0;
    public static BlockPos targetPos = BlockPos.f_121853_;
    public static WaterSourceHelper.SourceType sourceType = WaterSourceHelper.SourceType.NONE;
    public static InteractionHand hand = InteractionHand.MAIN_HAND;

    public static void start(double px, double pz, BlockPos bpos, WaterSourceHelper.SourceType type, InteractionHand h) {
        isFilling = true;
        fillStart = System.currentTimeMillis();
        startX = px;
        startZ = pz;
        targetPos = bpos.m_7949_();
        sourceType = type;
        hand = h;
    }

    public static void cancel() {
        isFilling = false;
        sourceType = WaterSourceHelper.SourceType.NONE;
    }

    public static float getProgress() {
        if (!isFilling) return 0;
        // With the default 4000 ms, 1000 ms elapsed gives 0.25, capped at 1.0. fillDuration stays
        // 4000 unless other code assigns it.
        return Math.min(1.0f, (float)(System.currentTimeMillis() - fillStart) / fillDuration);
    }

    public static boolean isFinished() {
        // Requires isFilling, so a stale fillStart after cancel never reports finished.
        return isFilling && System.currentTimeMillis() - fillStart >= fillDuration;
    }
}
