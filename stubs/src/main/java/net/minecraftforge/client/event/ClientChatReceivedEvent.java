// Stand-in for Forge's ClientChatReceivedEvent (host class): a chat line arriving at the client.
package net.minecraftforge.client.event;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

public class ClientChatReceivedEvent extends Event {
    private Component message;

    public ClientChatReceivedEvent(Component message) { this.message = message; }

    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }

    public static class Player extends ClientChatReceivedEvent {
        private final UUID sender;

        public Player(Component message, UUID sender) {
            super(message);
            this.sender = sender;
        }

        public UUID getSender() { return sender; }
    }

    public static class System extends ClientChatReceivedEvent {
        private final boolean overlay;

        public System(Component message, boolean overlay) {
            super(message);
            this.overlay = overlay;
        }

        public boolean isOverlay() { return overlay; }
    }
}
