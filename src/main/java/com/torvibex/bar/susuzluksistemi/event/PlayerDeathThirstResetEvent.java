/*
 * Runs on each respawn of a ServerPlayer, rewrites the stored thirst and pushes the new value
 * through ThirstSyncHelper right away instead of leaving it to the tick handler.
 */
package com.torvibex.bar.susuzluksistemi.event;

import com.torvibex.bar.susuzluksistemi.capability.ThirstCapability;
import com.torvibex.bar.susuzluksistemi.util.ThirstSyncHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Oyuncu yeniden doğunca susuzluk yarıya düşürülür ve 20-60 aralığında tutulur.
 */
@Mod.EventBusSubscriber
public class PlayerDeathThirstResetEvent {

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        player.getCapability(ThirstCapability.THIRST).ifPresent(thirst -> {
            int current = thirst.getThirst();
            // Integer division, then a clamp: 150 gives 75 then 60, 90 gives 45, 25 gives 12 then
            // 20, and 0 gives 20, so a fully dry player respawns with 20.
            int afterDeath = Math.max(20, Math.min(60, current / 2)); // %50 azalt, en az 20 en fazla 60
            thirst.setThirst(afterDeath);
            ThirstSyncHelper.sync(player, thirst.getThirst());
        });
    }
}
