// Stand-in for Minecraft's ServerPlayer (host class): messages to it travel to its client.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.Connection;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public ServerLevel m_284548_() { return (ServerLevel) level; }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        // Only the player that Connection.player names gets the message, and messages to any other
        // player are dropped.
        if (Connection.player == this) Minecraft.m_91087_().receiveSystemMessage(message, actionBar);
    }

    @Override
    public void m_213846_(Component message) { m_5661_(message, false); }
}
