/*
 * Process-wide static state for drinking water: a timed overlay message and one drink session. The
 * session targets either a block or a pouch in a given hand. Each start method records a
 * wall-clock start time, and getProgress and isFinished measure the elapsed milliseconds against
 * drinkDuration. cancelDrinking resets the session flags and can show a reason.
 */
package com.torvibex.bar.susuzluksistemi.client;

import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;

/**
 * Su icme state'i.
 */
public class DrinkOverlayState {

    // === MESAJ (overlay) ===
    public static String message = "";
    public static int color = 0xFFFFFF;
    /**
     * msgEndTime is an absolute System.currentTimeMillis value. Its initial 0 lies in the past, so
     * shouldRenderMessage is false until showMessage is called.
     */
    public static long msgEndTime = 0;

    // === SU ICME ===
    public static boolean isDrinking = false;
    public static long drinkStart = 0;
    public static long drinkDuration = 5000; // ms
    /**
     * The starting horizontal position of the session. The no-crouch start leaves it at 0 while
     * pendingPositionInit is set.
     */
    public static double startX = 0, startZ = 0;
    public static BlockPos drinkTargetPos = BlockPos.f_121853_;
    public static WaterSourceHelper.SourceType drinkSourceType = WaterSourceHelper.SourceType.NONE;
    // Kesedenden icme durumu
    public static boolean drinkingFromPouch = false;
    public static InteractionHand pouchHand = InteractionHand.MAIN_HAND;

    public static void showMessage(String text, int col, long durationMs) {
        message = text;
        color = col;
        msgEndTime = System.currentTimeMillis() + durationMs;
    }

    public static boolean shouldRenderMessage() {
        return System.currentTimeMillis() <= msgEndTime;
    }

    public static boolean skipCrouchCheck = false;
    /**
     * Only startDrinkingNoCrouch sets these, to true and 5 ticks. startDrinking and cancelDrinking
     * clear them, and nothing in this class counts the ticks down.
     */
    public static boolean pendingPositionInit = false;
    public static int pendingPositionInitTicks = 0;

    // === METODLAR ===

    public static void startDrinking(double px, double pz, BlockPos targetPos, WaterSourceHelper.SourceType sourceType) {
        isDrinking = true;
        drinkingFromPouch = false;
        skipCrouchCheck = false;
        pendingPositionInit = false;
        drinkStart = System.currentTimeMillis();
        startX = px;
        startZ = pz;
        drinkTargetPos = targetPos.m_7949_();
        drinkSourceType = sourceType;
    }

    /** Egilme kontrolu olmadan icme baslatilir; baslangic konumu birkac tick sonra belirlenir. */
    public static void startDrinkingNoCrouch(BlockPos targetPos, WaterSourceHelper.SourceType sourceType) {
        isDrinking = true;
        drinkingFromPouch = false;
        skipCrouchCheck = true;
        pendingPositionInit = true;
        pendingPositionInitTicks = 5; // Birkac tick gerekli
        drinkStart = System.currentTimeMillis();
        startX = 0;
        startZ = 0;
        drinkTargetPos = targetPos.m_7949_();
        drinkSourceType = sourceType;
    }

    /** Kesedenden icme baslatilir. Blok hedefi yok — sadece el belirlenir. */
    public static void startPouchDrinking(InteractionHand hand, double px, double pz) {
        isDrinking = true;
        drinkingFromPouch = true;
        pouchHand = hand;
        drinkStart = System.currentTimeMillis();
        startX = px;
        startZ = pz;
        drinkSourceType = WaterSourceHelper.SourceType.NONE;
    }

    public static void cancelDrinking(String reason) {
        isDrinking = false;
        drinkingFromPouch = false;
        skipCrouchCheck = false;
        pendingPositionInit = false;
        pendingPositionInitTicks = 0;
        drinkStart = 0;
        drinkSourceType = WaterSourceHelper.SourceType.NONE;
        // A null reason cancels silently. Otherwise the reason shows in red (0xFF5555) for 2000
        // ms.
        if (reason != null) showMessage(reason, 0xFF5555, 2000);
    }

    public static float getProgress() {
        if (!isDrinking) return 0;
        long elapsed = System.currentTimeMillis() - drinkStart;
        // With the default 5000 ms, 2500 ms elapsed gives 0.5, and anything past 5000 ms stays
        // capped at 1.0. Outside a session the result is 0.
        return Math.min(1.0f, (float) elapsed / drinkDuration);
    }

    public static boolean isFinished() {
        if (!isDrinking) return false;
        // Shares the threshold with getProgress, so a session counts as finished exactly when its
        // progress first reaches 1.0, at 5000 ms with the default.
        return System.currentTimeMillis() - drinkStart >= drinkDuration;
    }
}
