/*
 * Sends a player's thirst value to that player's client and remembers the last value sent for each
 * UUID, so syncIfChanged can skip repeats. clearPlayer drops the entry, so the next syncIfChanged
 * call sends again.
 */
package com.torvibex.bar.susuzluksistemi.util;

import com.torvibex.bar.susuzluksistemi.network.NetworkHandler;
import com.torvibex.bar.susuzluksistemi.network.packet.ThirstSyncPacket;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public final class ThirstSyncHelper {

    private static final HashMap<UUID, Integer> LAST_SENT = new HashMap<>();

    private ThirstSyncHelper() {
    }

    public static void sync(ServerPlayer player, int thirst) {
        LAST_SENT.put(player.m_20148_(), thirst);
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new ThirstSyncPacket(thirst));
    }

    public static void syncIfChanged(ServerPlayer player, int thirst) {
        // The default of -1 means a player with no entry gets a send for any thirst except -1. For
        // example, a first call with 20 sends, and a second call with 20 does not.
        int last = LAST_SENT.getOrDefault(player.m_20148_(), -1);
        if (thirst != last) {
            sync(player, thirst);
        }
    }

    public static void clearPlayer(UUID uuid) {
        LAST_SENT.remove(uuid);
    }
}
