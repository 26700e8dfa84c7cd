/*
 * Holds the client's view of which cauldron positions are clean; CauldronWaterRegistry.isClean
 * reads it whenever the level is not a ServerLevel.
 */
package com.torvibex.bar.susuzluksistemi.water;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

public final class CauldronClientCache {
    private static final Map<BlockPos, Boolean> CLEAN = new ConcurrentHashMap<>();

    private CauldronClientCache() {}

    public static boolean isClean(BlockPos pos) {
        return Boolean.TRUE.equals(CLEAN.get(pos.m_7949_()));
    }

    /**
     * Only clean positions are stored, so false removes the entry and isClean then reads the
     * absence as not clean.
     */
    public static void setClean(BlockPos pos, boolean clean) {
        BlockPos key = pos.m_7949_();
        if (clean) {
            CLEAN.put(key, true);
        } else {
            CLEAN.remove(key);
        }
    }

    public static void clear() {
        CLEAN.clear();
    }
}
