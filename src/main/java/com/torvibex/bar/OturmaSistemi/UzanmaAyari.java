/*
 * Toggles a player between lying down and standing. A static map keyed by player UUID keeps the
 * state across calls, so a present entry means the last call laid the player down and the next
 * call stands them up.
 */
package com.torvibex.bar.OturmaSistemi;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

public class UzanmaAyari {


    private static final HashMap<UUID, Boolean> LYING = new HashMap<>();

    public static void toggleLay(Player player, ServerLevel level) {
        UUID id = player.getUUID();

        // In both branches the pose is set before refreshDimensions, so the player's hitbox is
        // recomputed for the new pose rather than the old one.
        if (LYING.containsKey(id)) {
            // Yataktan kalk
            LYING.remove(id);
            player.setSleepingPos(null);
            player.setPose(Pose.STANDING);
            player.refreshDimensions();
        } else {
            // Yataydaki pozisyona al
            LYING.put(id, true);
            player.setPose(Pose.SLEEPING);
            // The sleeping position is the block the player currently occupies, so they lie where
            // they stand rather than at a bed.
            player.setSleepingPos(player.blockPosition());
            player.refreshDimensions();
            // Canı yeniden ayarla
            player.setHealth(player.getHealth());
        }
    }
}
