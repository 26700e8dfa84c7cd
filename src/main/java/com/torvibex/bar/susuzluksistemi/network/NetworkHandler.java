/*
 * Sets up the mod's single Forge SimpleChannel and registers each packet type on it, with small
 * wrappers for sending to the server or to one player. Each message gets its id from a shared
 * counter in registration order, so both sides must run register() in the same way for the ids to
 * match. register() has to run before any of these packets are sent.
 */
package com.torvibex.bar.susuzluksistemi.network;

import com.torvibex.bar.susuzluksistemi.network.packet.DrinkFromPouchPacket;
import com.torvibex.bar.susuzluksistemi.network.packet.DrinkWaterPacket;
import com.torvibex.bar.susuzluksistemi.network.packet.FillWaterPouchPacket;
import com.torvibex.bar.susuzluksistemi.network.packet.OpenCauldronScreenPacket;
import com.torvibex.bar.susuzluksistemi.network.packet.OpenRainCollectorScreenPacket;
import com.torvibex.bar.susuzluksistemi.network.packet.SetSourceLitersPacket;
import com.torvibex.bar.susuzluksistemi.network.packet.SyncCauldronWaterPacket;
import com.torvibex.bar.susuzluksistemi.network.packet.ThirstSyncPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler
{

    /**
     * Both acceptance predicates compare the remote version to this string, so a peer with any
     * other version is not accepted.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("craftbornbar", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * The counter goes up after each use, so the eight registrations get ids 0 through 7; calling
     * register() again would keep counting instead of reusing them.
     */
    private static int packetId = 0;

    public static void register()
    {
        // The first five registrations give no direction, so the channel does not limit which side
        // they may travel to.
        INSTANCE.registerMessage(packetId++,
                DrinkWaterPacket.class,
                DrinkWaterPacket::toBytes, DrinkWaterPacket::new, DrinkWaterPacket::handle);

        INSTANCE.registerMessage(packetId++,
                ThirstSyncPacket.class,
                ThirstSyncPacket::toBytes, ThirstSyncPacket::new, ThirstSyncPacket::handle);

        INSTANCE.registerMessage(packetId++,
                SetSourceLitersPacket.class,
                SetSourceLitersPacket::toBytes, SetSourceLitersPacket::new, SetSourceLitersPacket::handle);

        INSTANCE.registerMessage(packetId++,
                FillWaterPouchPacket.class,
                FillWaterPouchPacket::toBytes, FillWaterPouchPacket::new, FillWaterPouchPacket::handle);

        INSTANCE.registerMessage(packetId++,
                DrinkFromPouchPacket.class,
                DrinkFromPouchPacket::toBytes, DrinkFromPouchPacket::new, DrinkFromPouchPacket::handle);

        // The last three registrations are limited to server-to-client delivery.
        INSTANCE.registerMessage(
                packetId++, OpenCauldronScreenPacket.class,
                OpenCauldronScreenPacket::toBytes,
                OpenCauldronScreenPacket::new,
                OpenCauldronScreenPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        INSTANCE.registerMessage(
                packetId++,
                SyncCauldronWaterPacket.class,
                SyncCauldronWaterPacket::toBytes,
                SyncCauldronWaterPacket::new,
                SyncCauldronWaterPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        INSTANCE.registerMessage(
                packetId++,
                OpenRainCollectorScreenPacket.class,
                OpenRainCollectorScreenPacket::toBytes,
                OpenRainCollectorScreenPacket::new,
                OpenRainCollectorScreenPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }

    /**
     * Used by client code such as the pouch fill tick handler to send its FillWaterPouchPacket.
     */
    public static <MSG> void sendToServer(MSG msg)
    {
        INSTANCE.sendToServer(msg);
    }

    public static <MSG> void sendToPlayer(ServerPlayer player, MSG msg)
    {
        // The target player is wrapped in a supplier because PacketDistributor.PLAYER takes one.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
