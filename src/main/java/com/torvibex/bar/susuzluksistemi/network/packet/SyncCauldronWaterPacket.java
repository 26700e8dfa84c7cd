/*
 * Tells a client whether the cauldron at a position holds clean water by storing the flag in
 * CauldronClientCache. The position and boolean are written and read in the same order. The cache
 * update runs inside enqueueWork, and only when DistExecutor reports Dist.CLIENT.
 */
package com.torvibex.bar.susuzluksistemi.network.packet;

import com.torvibex.bar.susuzluksistemi.water.CauldronClientCache;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncCauldronWaterPacket {

    private final BlockPos pos;
    private final boolean clean;

    public SyncCauldronWaterPacket(BlockPos pos, boolean clean) {
        this.pos = pos;
        this.clean = clean;
    }

    public SyncCauldronWaterPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.clean = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeBoolean(clean);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> CauldronClientCache.setClean(pos, clean)));
        ctx.setPacketHandled(true);
        return true;
    }
}
