// Stand-in for Forge's SimpleChannel (host class): each message is encoded into a FriendlyByteBuf,
// decoded on the other side and handed to its handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.Connection;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final boolean accepted;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name, boolean accepted) {
        this.name = name;
        this.accepted = accepted;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(id, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        for (Message<?> m : messages.values()) {
            if (m.id() == id) throw new IllegalArgumentException("Duplicate message id " + id + " on " + name);
        }
        messages.put(type, new Message<>(id, encoder, decoder, handler, direction));
    }

    public <M> void sendToServer(M message) {
        if (Connection.player != null) deliver(message, NetworkDirection.PLAY_TO_SERVER, Connection.player);
    }

    /**
     * Only a target whose player is the local one gets the message here, while Forge sends to
     * every player the target selects, such as all players for PacketDistributor.ALL.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Only the player this JVM's client plays has a connection to receive it.
        if (target.player() != null && target.player() == Connection.player) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, net.minecraft.server.level.ServerPlayer sender) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        if (!accepted || m.direction().map(d -> d != direction).orElse(false)) return;
        // The message passes through an in-memory buffer straight to the handler on the calling
        // thread, unlike Forge, which sends it over the network to be handled on the receiving
        // side.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(m.id());
        m.encoder().accept(message, buf);
        int id = buf.m_130242_();
        Message<M> received = (Message<M>) messages.values().stream().filter(x -> x.id() == id).findFirst().orElseThrow();
        M decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        received.handler().accept(decoded, () -> context);
    }
}
