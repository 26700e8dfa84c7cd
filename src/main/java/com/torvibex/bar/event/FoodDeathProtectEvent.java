/*
 * Carries two food values across a server player's death. On LivingDeathEvent, m_38702_ and
 * m_38722_ are stored under the player's UUID. On respawn, if a food entry exists, both entries
 * are removed and written back through m_38705_ and m_38717_. The maps are static, so a later
 * death overwrites an entry that has not been used yet.
 */
package com.torvibex.bar.event;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "craftbornbar")
public class FoodDeathProtectEvent {

    /** Halál előtt mentett éhség/telítettség UUID-ra keyelve */
    private static final HashMap<UUID, Integer> SAVED_FOOD        = new HashMap<>();
    /**
     * Both maps use the same key, but only SAVED_FOOD decides whether a restore happens.
     */
    private static final HashMap<UUID, Float>   SAVED_SATURATION  = new HashMap<>();

    // ─────────────────────────────────────────────────────────────────────────
    //  Halálkor: éhség/telítettség mentése
    // ─────────────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        FoodData food = player.m_36324_();
        SAVED_FOOD.put(player.m_20148_(),       food.m_38702_());
        SAVED_SATURATION.put(player.m_20148_(), food.m_38722_());
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Respawn után: mentett értékek visszaállítása
    // ─────────────────────────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        UUID uuid = player.m_20148_();
        // With no saved entry, the respawn leaves the player's food values untouched.
        if (!SAVED_FOOD.containsKey(uuid)) return;

        int   savedFood = SAVED_FOOD.remove(uuid);
        // If the saturation entry is missing, 0.0f is written back. Both entries are cleared here
        // so they cannot be applied twice.
        float savedSat  = SAVED_SATURATION.getOrDefault(uuid, 0.0f);
        SAVED_SATURATION.remove(uuid);

        FoodData food = player.m_36324_();
        food.m_38705_(savedFood);
        food.m_38717_(savedSat);
    }
}
