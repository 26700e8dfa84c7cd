/*
 * Drains a server player's thirst from several independent sources and maps the result to status
 * effects. In the END phase of each tick, three timers (normal, sprint, diarrhea) count ticks and
 * each takes 1 thirst when it reaches its threshold. applyThresholdEffects then updates weakness,
 * slowness, nausea and dehydration, and syncIfChanged pushes the value. Jumps and hurt events
 * drain separately and sync at once. All counters are static maps keyed by player UUID and shared
 * by the handlers; clearPlayer drops them on logout.
 */
package com.torvibex.bar.susuzluksistemi.event;

import com.torvibex.bar.susuzluksistemi.capability.ThirstCapability;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.effect.ModEffects;
import com.torvibex.bar.susuzluksistemi.util.ThirstEnvironmentHelper;
import com.torvibex.bar.susuzluksistemi.util.ThirstSyncHelper;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SusuzlukTickEvent {

    // Her oyuncu için ayrı sayaçlar
    private static final HashMap<UUID, Integer> NORMAL_TIMER = new HashMap<>();
    /**
     * Unlike DIARRHEA_TIMER, this entry is kept when m_20142_ turns false, so partial progress
     * carries into the next sprint.
     */
    private static final HashMap<UUID, Integer> SPRINT_TIMER  = new HashMap<>();
    private static final HashMap<UUID, Integer> DIARRHEA_TIMER = new HashMap<>();
    /**
     * Jumps since the last jump drain, reset to 0 when the configured count is reached.
     */
    private static final HashMap<UUID, Integer> JUMP_COUNTER  = new HashMap<>();
    // Hasar kaynaklı susuzluk kaybı için son hasar zamanı
    private static final HashMap<UUID, Long> DAMAGE_COOLDOWN = new HashMap<>();

    // ═══════════════════════════════════════════
    //  ANA DÖNGÜ — Her tick çalışır
    // ═══════════════════════════════════════════
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        UUID uuid = player.m_20148_();
        // The environment multiplier scales only the normal and sprint intervals; the diarrhea
        // interval is read from config unscaled.
        float envMult = ThirstEnvironmentHelper.getDrainSpeedMultiplier(player);
        int normalTicks = ThirstEnvironmentHelper.scaledDrainTicks(ThirstConfig.NORMAL_DRAIN_TICKS.get(), envMult);
        int sprintTicks = ThirstEnvironmentHelper.scaledDrainTicks(ThirstConfig.SPRINT_DRAIN_TICKS.get(), envMult);

        player.getCapability(ThirstCapability.THIRST).ifPresent(thirst -> {

            int current = thirst.getThirst();

            // ── Normal hareket ──────────────────────────────────────────
            int normalTimer = NORMAL_TIMER.getOrDefault(uuid, 0) + 1;
            // Uses >= so that a threshold shrinking below an already higher timer still fires:
            // timer 150 with the threshold dropping to 100 drains on the next tick.
            if (normalTimer >= normalTicks) {
                normalTimer = 0;
                // Thirst is not lowered below 0 here, but the timer still resets at 0.
                if (current > 0) {
                    thirst.setThirst(current - 1);
                    // current is read back from the store rather than computed as current - 1, so
                    // it reflects what setThirst kept.
                    current = thirst.getThirst();
                }
            }
            NORMAL_TIMER.put(uuid, normalTimer);

            // ── Koşma ───────────────────────────────────────────────────
            if (player.m_20142_()) {
                int sprintTimer = SPRINT_TIMER.getOrDefault(uuid, 0) + 1;
                if (sprintTimer >= sprintTicks) {
                    sprintTimer = 0;
                    // Reads the store again because the normal drain may already have lowered it
                    // this tick; one tick can take up to 3 thirst when all three timers fire.
                    if (thirst.getThirst() > 0) {
                        thirst.setThirst(thirst.getThirst() - 1);
                        current = thirst.getThirst();
                    }
                }
                SPRINT_TIMER.put(uuid, sprintTimer);
            }

            // ── Diyare (ishal) — ekstra susuzluk kaybı ──────────────────
            if (player.m_21023_(ModEffects.DIARRHEA.get())) {
                int diarrheaTimer = DIARRHEA_TIMER.getOrDefault(uuid, 0) + 1;
                int diarrheaTicks = ThirstConfig.DIARRHEA_DRAIN_TICKS.get();
                if (diarrheaTimer >= diarrheaTicks) {
                    diarrheaTimer = 0;
                    if (thirst.getThirst() > 0) {
                        thirst.setThirst(thirst.getThirst() - 1);
                        current = thirst.getThirst();
                    }
                }
                DIARRHEA_TIMER.put(uuid, diarrheaTimer);
            } else {
                // Dropping the entry restarts the count from 0 the next time the effect appears.
                DIARRHEA_TIMER.remove(uuid);
            }

            // ── Eşik efektleri ──────────────────────────────────────────
            applyThresholdEffects(player, current);
            // Called every tick; whether anything is sent is left to syncIfChanged.
            ThirstSyncHelper.syncIfChanged(player, thirst.getThirst());
        });
    }

    // ═══════════════════════════════════════════
    //  SIÇRAMA (JUMP)
    // ═══════════════════════════════════════════
    @SubscribeEvent
    public static void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!ThirstConfig.JUMP_DRAIN_ENABLED.get()) return;

        UUID uuid = player.m_20148_();
        int count = JUMP_COUNTER.getOrDefault(uuid, 0) + 1;
        int required = ThirstConfig.JUMPS_PER_THIRST_LOSS.get();

        // With JUMPS_PER_THIRST_LOSS at 5, jumps one to four store 1 to 4, and the fifth stores 0
        // and takes 1 thirst; a setting of 0 or 1 makes every jump drain.
        if (count >= required) {
            JUMP_COUNTER.put(uuid, 0);
            player.getCapability(ThirstCapability.THIRST).ifPresent(t -> {
                if (t.getThirst() > 0) {
                    t.setThirst(t.getThirst() - 1);
                    // Synced at once rather than left to the next tick's syncIfChanged.
                    ThirstSyncHelper.sync(player, t.getThirst());
                }
            });
        } else {
            JUMP_COUNTER.put(uuid, count);
        }
    }

    // ═══════════════════════════════════════════
    //  HASAR ALINCA
    // ═══════════════════════════════════════════
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        UUID uuid = player.m_20148_();
        // Wall-clock milliseconds, so the 5000 ms window follows real time, not server ticks.
        long now = System.currentTimeMillis();

        // 5 saniye içinde birden fazla hasar → bir kez say
        if (DAMAGE_COOLDOWN.containsKey(uuid) && now - DAMAGE_COOLDOWN.get(uuid) < 5000) return;

        // The timestamp is stored even at 0 thirst; hits at 0, 3000 and 6000 ms drain at 0 and
        // 6000 only, because the skipped hit does not move the window.
        DAMAGE_COOLDOWN.put(uuid, now);
        player.getCapability(ThirstCapability.THIRST).ifPresent(t -> {
            if (t.getThirst() > 0) {
                t.setThirst(t.getThirst() - 1);
                ThirstSyncHelper.sync(player, t.getThirst());
            }
        });
    }

    // ═══════════════════════════════════════════
    //  SUSUZLUK EŞİK EFEKTLERİ
    // ═══════════════════════════════════════════
    private static void applyThresholdEffects(ServerPlayer player, int current) {
        // 30 ve altı → Weakness
        if (current <= 30) {
            // Adds a 120-tick instance only when none is present; since this runs every tick, a
            // new one follows as soon as the old one ends while thirst stays at or below 30.
            if (!player.m_21023_(MobEffects.f_19613_)) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 0, false, false));
            }
        } else {
            // Above the threshold, this removes the effect every tick, whatever gave it, including
            // potions or MilkCleanseEvent's sources; only nausea stays while diarrhea runs.
            player.m_21195_(MobEffects.f_19613_);
        }

        // 20 ve altı → Slowness
        if (current <= 20) {
            if (!player.m_21023_(MobEffects.f_19597_)) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 0, false, false));
            }
        } else {
            // Removed every tick while thirst is above 20, whatever gave it.
            player.m_21195_(MobEffects.f_19597_);
        }

        // 10 ve altı → Nausea
        if (current <= 10) {
            if (!player.m_21023_(MobEffects.f_19604_)) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0, false, false));
            }
        } else if (!player.m_21023_(ModEffects.DIARRHEA.get())) {
            // Nausea is left alone while diarrhea is active; clearing it here would cancel what
            // DiarrheaEffect adds.
            player.m_21195_(MobEffects.f_19604_);
        }

        // 0 → Özel Dehydration efekti
        if (current <= 0) {
            if (!player.m_21023_(ModEffects.DEHYDRATION.get())) {
                // 999999 ticks keeps the effect on until thirst rises above 0 and the else branch
                // removes it; unlike the other thresholds, this passes true as the last
                // constructor flag.
                player.m_7292_(new MobEffectInstance(ModEffects.DEHYDRATION.get(), 999999, 0, false, true));
            }
        } else {
            if (player.m_21023_(ModEffects.DEHYDRATION.get())) {
                player.m_21195_(ModEffects.DEHYDRATION.get());
            }
        }
    }

    // ─── Oyuncu ayrılınca sayaçları temizle ────────────────────────────
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        clearPlayer(event.getEntity().m_20148_());
    }

    /**
     * Also clears ThirstSyncHelper's per-player entry, so a returning player starts with every
     * counter at 0 and no damage window.
     */
    public static void clearPlayer(UUID uuid) {
        NORMAL_TIMER.remove(uuid);
        SPRINT_TIMER.remove(uuid);
        DIARRHEA_TIMER.remove(uuid);
        JUMP_COUNTER.remove(uuid);
        DAMAGE_COOLDOWN.remove(uuid);
        ThirstSyncHelper.clearPlayer(uuid);
    }
}
