/*
 * Carries a block position and liter count from the server to a client and, on the client, opens a
 * RainCollectorScreen built from them. The buffer constructor reads the two fields in the same
 * order toBytes writes them, so the two must change together.
 */
package com.torvibex.bar.susuzluksistemi.network.packet;

import com.torvibex.bar.client.screen.RainCollectorScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class OpenRainCollectorScreenPacket {

    private final BlockPos pos;
    private final int liters;

    public OpenRainCollectorScreenPacket(BlockPos pos, int liters) {
        this.pos = pos;
        this.liters = liters;
    }

    public OpenRainCollectorScreenPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.liters = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.m_130130_(liters);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // The work is queued with enqueueWork. The nested supplier means the RainCollectorScreen
        // lambda runs only when DistExecutor finds Dist.CLIENT, so on a server this does nothing.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> Minecraft.m_91087_().m_91152_(new RainCollectorScreen(pos, liters))));
        ctx.setPacketHandled(true);
        return true;
    }
}
