// Stand-in for Forge's ServerChatEvent (host class): a chat line typed by a player, on the server.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ServerChatEvent extends Event {
    private final ServerPlayer player;
    private final String message;
    private Component component;

    public ServerChatEvent(ServerPlayer player, String message, Component component) {
        this.player = player;
        this.message = message;
        this.component = component;
    }

    public ServerPlayer getPlayer() { return player; }
    public String getRawText() { return message; }
    public Component getMessage() { return component; }
    public void setMessage(Component message) { this.component = message; }
}
