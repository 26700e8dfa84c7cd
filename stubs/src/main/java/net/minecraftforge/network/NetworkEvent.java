// Stand-in for Forge's NetworkEvent (host class): the context a message handler gets.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean handled) { this.packetHandled = handled; }

        /** Server work waits for the next server tick; client work runs on the client thread, which this is. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            if (direction == NetworkDirection.PLAY_TO_SERVER) {
                return sender.m_284548_().m_7654_().submit(work);
            }
            Minecraft.m_91087_().m_6937_(work);
            return CompletableFuture.completedFuture(null);
        }
    }
}
