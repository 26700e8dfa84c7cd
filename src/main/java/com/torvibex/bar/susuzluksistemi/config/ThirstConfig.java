/*
 * Builds a Forge config spec in a static initializer, with thirst settings grouped under drain,
 * environment and drinking. Each setting has a default and an allowed range, and other code reads
 * it through the static handle's get(). Values are available only after Forge loads the config, so
 * the client helpers catch IllegalStateException and return fixed fallbacks.
 */
package com.torvibex.bar.susuzluksistemi.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ThirstConfig {
    public static final ForgeConfigSpec SPEC;

    // === SUSAMA ===
    public static final ForgeConfigSpec.IntValue NORMAL_DRAIN_TICKS;
    public static final ForgeConfigSpec.IntValue SPRINT_DRAIN_TICKS;

    // === SU ICME ===
    public static final ForgeConfigSpec.IntValue DRINK_COOLDOWN_MS;
    public static final ForgeConfigSpec.IntValue CLEAN_WATER_MIN_GAIN;
    public static final ForgeConfigSpec.IntValue CLEAN_WATER_MAX_GAIN;
    public static final ForgeConfigSpec.DoubleValue OUTDOOR_WATER_CLEAN_CHANCE;    // 0.20
    public static final ForgeConfigSpec.DoubleValue OUTDOOR_WATER_POISON_CHANCE;   // 0.80
    public static final ForgeConfigSpec.IntValue MIN_NATURAL_WATER_BLOCKS;
    public static final ForgeConfigSpec.IntValue CLEAN_SOURCE_HORIZONTAL_RADIUS;
    public static final ForgeConfigSpec.IntValue CLEAN_SOURCE_VERTICAL_RADIUS;

    // === ITEM/LITRE ICME ===
    public static final ForgeConfigSpec.IntValue LITERS_PER_DRINK;

    // === SU KESESI ===
    public static final ForgeConfigSpec.IntValue POUCH_FILL_LITERS;
    public static final ForgeConfigSpec.IntValue POUCH_LITERS_PER_DRINK;
    public static final ForgeConfigSpec.IntValue POUCH_FILL_DURATION_MS;

    // === ZIPLAMA ===
    public static final ForgeConfigSpec.BooleanValue JUMP_DRAIN_ENABLED;
    public static final ForgeConfigSpec.IntValue JUMPS_PER_THIRST_LOSS; // Kac ziplamada 1 thirst kaybedilir

    // === ISHAL ===
    public static final ForgeConfigSpec.IntValue DIARRHEA_DRAIN_TICKS; // Kac tick'te 1 thirst azalir (ishalli)

    // === BIYOM ===
    public static final ForgeConfigSpec.DoubleValue HOT_BIOME_DRAIN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue COLD_BIOME_DRAIN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue NETHER_DRAIN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue RAIN_DRAIN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue HOT_BIOME_TEMPERATURE;
    public static final ForgeConfigSpec.DoubleValue COLD_BIOME_TEMPERATURE;

    public static final ForgeConfigSpec.DoubleValue DIARRHEA_DRINK_GAIN_MULTIPLIER;


    static {
        // Each push nests the following keys under that section, for example
        // drain.normalDrainTicks, until the matching pop.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // === SUSAMA ===
        b.push("drain");
        // At 20 ticks per second, 1800 ticks is 90 s per point. Draining the full 100 points
        // therefore takes 180000 ticks, or 150 minutes, before any multiplier.
        NORMAL_DRAIN_TICKS = b.comment("Normal susama: kac tick'te 1 thirst azalir (20 tick = 1 sn, 1800 = 1.5 dk)")
                .defineInRange("normalDrainTicks", 1800, 100, 72000);
        // 450 ticks is 22.5 s per point, four times the normal rate.
        SPRINT_DRAIN_TICKS = b.comment("Kosarken ek susama: kac tick'te 1 thirst azalir")
                .defineInRange("sprintDrainTicks", 450, 20, 72000);
        JUMP_DRAIN_ENABLED = b.comment("Ziplamada susuzluk azalsin mi")
                .define("jumpDrainEnabled", true);
        // The lower bound of 1 keeps the jump count from ever being zero.
        JUMPS_PER_THIRST_LOSS = b.comment("Kac ziplamada 1 thirst kaybedilir")
                .defineInRange("jumpsPerThirstLoss", 10, 1, 100);
        // === ISHAL ===
        DIARRHEA_DRAIN_TICKS = b.comment("Ishal varken kac tick'te 1 thirst azalir (1200 = 60 sn)")
                .defineInRange("diarrheaDrainTicks", 1200, 20, 72000);
        b.pop();

        // === BIYOM ===
        b.push("environment");
        // All four multipliers are limited to 0.1 through 5.0.
        HOT_BIOME_DRAIN_MULTIPLIER = b.comment("Sicak biyom/nether susama carpani (>1 = daha hizli susama)")
                .defineInRange("hotBiomeDrainMultiplier", 1.5, 0.1, 5.0);
        COLD_BIOME_DRAIN_MULTIPLIER = b.comment("Soguk biyom susama carpani (<1 = daha yavas susama)")
                .defineInRange("coldBiomeDrainMultiplier", 0.85, 0.1, 5.0);
        NETHER_DRAIN_MULTIPLIER = b.comment("Nether boyutu ek susama carpani")
                .defineInRange("netherDrainMultiplier", 1.8, 0.1, 5.0);
        RAIN_DRAIN_MULTIPLIER = b.comment("Yagmur altinda susama carpani (<1 = daha yavas)")
                .defineInRange("rainDrainMultiplier", 0.9, 0.1, 5.0);
        // The hot and cold thresholds are ranged independently, so the spec itself does not keep
        // the hot value above the cold value.
        HOT_BIOME_TEMPERATURE = b.comment("Bu sicaklik ve uzeri biyomlar 'sicak' sayilir")
                .defineInRange("hotBiomeTemperature", 0.95, 0.0, 2.0);
        COLD_BIOME_TEMPERATURE = b.comment("Bu sicaklik ve alti biyomlar 'soguk' sayilir")
                .defineInRange("coldBiomeTemperature", 0.20, 0.0, 2.0);
        b.pop();

        // === SU ICME ===
        b.push("drinking");
        DRINK_COOLDOWN_MS = b.comment("Su icme bekleme suresi (ms)")
                .defineInRange("drinkCooldownMs", 4500, 1000, 60000);
        // Both gains share the range 1 through 50 and are checked separately, so the spec allows a
        // minimum above the maximum. The two outdoor chances below are likewise not made to sum to
        // 1.
        CLEAN_WATER_MIN_GAIN = b.defineInRange("cleanWaterMinGain", 6, 1, 50);
        CLEAN_WATER_MAX_GAIN = b.defineInRange("cleanWaterMaxGain", 12, 1, 50);
        OUTDOOR_WATER_CLEAN_CHANCE = b.comment("Dis/dogal su: temiz icme sansi (0.20 = %%20)")
                .defineInRange("outdoorWaterCleanChance", 0.2, 0.0, 1.0);
        OUTDOOR_WATER_POISON_CHANCE = b.comment("Dis su: zehirlenme sansi (0.80 = %%80, toplam 100)")
                .defineInRange("outdoorWaterPoisonChance", 0.8, 0.0, 1.0);
        MIN_NATURAL_WATER_BLOCKS = b.comment("(Eski ayar - artik kullanilmiyor) Tek su blogundan icilebilir")
                .defineInRange("minNaturalWaterBlocks", 1, 1, 64);
        CLEAN_SOURCE_HORIZONTAL_RADIUS = b.comment("Temiz su kaynagi: yatay temizleme yaricapi (blok)")
                .defineInRange("cleanSourceHorizontalRadius", 5, 1, 16);
        CLEAN_SOURCE_VERTICAL_RADIUS = b.comment("Temiz su kaynagi: yukari dogru temizleme yuksekligi (blok)")
                .defineInRange("cleanSourceVerticalRadius", 2, 0, 8);
        // LITERS_PER_DRINK applies to sourced water, while the pouch has its own per-drink amount.
        LITERS_PER_DRINK = b.comment("Kaynakli sudan her iciste tuketilen litre")
                .defineInRange("litersPerDrink", 2, 1, 100);
        // With the defaults, one 15-liter fill at 5 liters per drink gives 3 drinks.
        POUCH_FILL_LITERS = b.comment("Kese doldurma: her dolumda eklenen litre")
                .defineInRange("pouchFillLiters", 15, 1, 100);
        POUCH_LITERS_PER_DRINK = b.comment("Keseden her iciste harcanan litre")
                .defineInRange("pouchLitersPerDrink", 5, 1, 50);
        // The default matches the 4000 ms fallback in clientPouchFillDurationMs and the initial
        // PouchOverlayState.fillDuration.
        POUCH_FILL_DURATION_MS = b.comment("Kese doldurma suresi (ms)")
                .defineInRange("pouchFillDurationMs", 4000, 1000, 30000);
        // The range is 0.0 through 1.0, so this can only reduce a gain. For example, a gain of 12
        // at 0.5 becomes 6.
        DIARRHEA_DRINK_GAIN_MULTIPLIER = b.comment("Ishal varken su icince kazanc carpani (0.5 = yarisi)")
                .defineInRange("diarrheaDrinkGainMultiplier", 0.5, 0.0, 1.0);
        b.pop();

        // build runs after every define and after the last pop, so SPEC holds all the values
        // above.
        SPEC = b.build();
    }

    // === CLIENT-SAFE HELPER METHODS ===

    /**
     * Client tarafinda guvenli config erisimi.
     * Config henuz yuklenmemisse sabit bir yedek deger doner.
     */
    public static int clientPouchFillDurationMs() {
        // get() throws IllegalStateException before the config is loaded, and the catch turns that
        // into a fixed fallback.
        try {
            return POUCH_FILL_DURATION_MS.get();
        } catch (IllegalStateException e) {
            return 4000; // 4 saniye
        }
    }

    /**
     * Uses the same fallback pattern, but its fallback is 4 while the spec default is 1, so the
     * result before and after loading differs.
     */
    public static int clientMinNaturalWaterBlocks() {
        try {
            return MIN_NATURAL_WATER_BLOCKS.get();
        } catch (IllegalStateException e) {
            return 4;
        }
    }
}
