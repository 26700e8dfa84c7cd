/*
 * Encodes thirst as a varint in toBytes and decodes it in the buffer constructor. handle queues
 * the update on the main thread and runs it only on the client dist.
 */
package com.torvibex.bar.susuzluksistemi.network.packet;

import com.torvibex.bar.HudState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client thirst value; the client hands it to HudState for the thirst bar.
 */
public class ThirstSyncPacket {
    private final int thirst;

    public ThirstSyncPacket(int thirst) {
        this.thirst = thirst;
    }

    public ThirstSyncPacket(FriendlyByteBuf buf) {
        // Reads the varint that toBytes writes; the two must stay in step.
        this.thirst = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(thirst);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> HudState.setThirst(thirst)));
        // Marked handled at once, before the queued work runs.
        ctx.setPacketHandled(true);
        return true;
    }
}
