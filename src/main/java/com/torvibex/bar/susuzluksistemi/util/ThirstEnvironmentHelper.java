/*
 * Works out how fast a player's thirst drains from where they stand, then turns that speed into a
 * tick interval. getDrainSpeedMultiplier multiplies together config factors for the dimension, the
 * biome and rain. scaledDrainTicks divides a base interval by that result, so a larger multiplier
 * means fewer ticks between drains.
 */
package com.torvibex.bar.susuzluksistemi.util;

import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public final class ThirstEnvironmentHelper {

    private ThirstEnvironmentHelper() {
    }

    public static float getDrainSpeedMultiplier(ServerPlayer player) {
        float mult = 1f;
        Level level = player.m_9236_();
        // The nether factor applies only when the level's key equals Level.f_46429_, and it stacks
        // with the biome and rain factors below.
        if (level.m_46472_() == Level.f_46429_) {
            mult *= ThirstConfig.NETHER_DRAIN_MULTIPLIER.get().floatValue();
        }
        BlockPos pos = player.m_20183_();
        Holder<Biome> biomeHolder = level.m_204166_(pos);
        float temperature = biomeHolder.m_203334_().m_47554_();
        // Hot wins over cold: a biome that passes both tests gets only the hot factor. Each test
        // passes either on temperature or on the substrings of the biome key's name.
        if (temperature >= ThirstConfig.HOT_BIOME_TEMPERATURE.get().floatValue() || isHotBiomePath(biomeHolder)) {
            mult *= ThirstConfig.HOT_BIOME_DRAIN_MULTIPLIER.get().floatValue();
        } else if (temperature <= ThirstConfig.COLD_BIOME_TEMPERATURE.get().floatValue() || isColdBiomePath(biomeHolder)) {
            mult *= ThirstConfig.COLD_BIOME_DRAIN_MULTIPLIER.get().floatValue();
        }
        if (level.m_46758_(pos) && level.m_45527_(pos)) {
            mult *= ThirstConfig.RAIN_DRAIN_MULTIPLIER.get().floatValue();
        }
        // The floor of 0.1 keeps scaledDrainTicks from dividing by zero or a negative value when
        // given this result. For example, two factors of 0.5 give 0.25, which is returned
        // unchanged.
        return Math.max(0.1f, mult);
    }

    public static int scaledDrainTicks(int baseTicks, float speedMultiplier) {
        // The division truncates: a base of 200 at multiplier 1.5 gives 133, and at 0.1 gives
        // 2000. Results under 20 are raised to 20, so a base of 30 at multiplier 2 yields 20, not
        // 15.
        int scaled = (int) (baseTicks / speedMultiplier);
        return Math.max(20, scaled);
    }

    private static boolean isHotBiomePath(Holder<Biome> biomeHolder) {
        // Tests the string mapped from the holder's m_203543_ key for four substrings. An empty
        // Optional gives false.
        return biomeHolder.m_203543_()
                .map(ResourceKey::m_135782_)
                .map(ResourceLocation::m_135815_)
                .map(path -> path.contains("desert") || path.contains("savanna") || path.contains("badlands")
                        || path.contains("mesa"))
                .orElse(false);
    }

    private static boolean isColdBiomePath(Holder<Biome> biomeHolder) {
        return biomeHolder.m_203543_()
                .map(ResourceKey::m_135782_)
                .map(ResourceLocation::m_135815_)
                .map(path -> path.contains("snow") || path.contains("ice") || path.contains("frozen")
                        || path.contains("cold"))
                .orElse(false);
    }
}
