/*
 * Message handled on the client that opens the cauldron water screen for a position, carrying the
 * liters and the clean flag. toBytes writes the fields and the buffer constructor reads them back
 * in the same order: position, liters, flag.
 */
package com.torvibex.bar.susuzluksistemi.network.packet;

import com.torvibex.bar.client.screen.CauldronWaterScreen;
import com.torvibex.bar.susuzluksistemi.water.CauldronClientCache;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class OpenCauldronScreenPacket {
    private final BlockPos pos;
    private final int liters;
    private final boolean clean;

    public OpenCauldronScreenPacket(BlockPos pos, int liters, boolean clean) {
        this.pos = pos;
        this.liters = liters;
        this.clean = clean;
    }

    /**
     * Must read in the same order that toBytes writes, or the liters and flag would be taken from
     * the wrong bytes.
     */
    public OpenCauldronScreenPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.liters = buf.m_130242_();
        this.clean = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.m_130130_(liters);
        buf.writeBoolean(clean);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The body runs only on the client distribution, so the client-only screen and Minecraft
        // classes are never touched on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // The cache is updated first, then the screen is built from the same pos, liters and
            // clean values.
            CauldronClientCache.setClean(pos, clean);
            Minecraft.m_91087_().m_91152_(new CauldronWaterScreen(pos, liters, clean));
        }));
        context.setPacketHandled(true);
        return true;
    }
}
