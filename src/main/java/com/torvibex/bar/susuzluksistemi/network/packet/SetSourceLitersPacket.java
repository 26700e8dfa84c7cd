/*
 * Sent by a client to set the liter capacity of a water source block, with the server checking the
 * sender again before applying it. The handler needs a sending player, an admin pickaxe in either
 * hand and the player within range of the block. It then writes the capacity to the
 * WaterSourceBlockEntity, calls the level's block update and sends the player a message.
 */
package com.torvibex.bar.susuzluksistemi.network.packet;

import com.torvibex.bar.block.entity.WaterSourceBlockEntity;
import com.torvibex.bar.item.AdminWaterLifePickaxeItem;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class SetSourceLitersPacket {

    private final BlockPos pos;
    private final int liters;

    public SetSourceLitersPacket(BlockPos pos, int liters) {
        this.pos = pos;
        this.liters = liters;
    }

    public SetSourceLitersPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        // Liters travel as a plain int through readInt and writeInt, so zero and negative values
        // arrive unchanged; the handler treats them as unlimited.
        this.liters = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(liters);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // With no sending player there is no one to check, so the packet is dropped.
            if (player == null) return;
            // Only a player holding the admin pickaxe, as when the screen opened, may set liters.
            if (!AdminWaterLifePickaxeItem.isAdminPickaxe(player.m_21205_())
                    && !AdminWaterLifePickaxeItem.isAdminPickaxe(player.m_21206_())) return;
            // squared distance: 8 blocks, the game's own reach limit for using a block
            if (player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) > 64.0) return;
            BlockEntity be = player.m_9236_().m_7702_(pos);
            // Any other block entity, or none at pos, ends the handler with nothing changed.
            if (!(be instanceof WaterSourceBlockEntity source)) return;
            source.setCapacityLiters(liters);
            player.m_9236_().m_7260_(pos, be.m_58900_(), be.m_58900_(), 3);
            // A value of 0 or below picks the unlimited-source message. Otherwise, for example 500
            // shows the applied message with the argument "500 L".
            player.m_5661_(liters <= 0
                    ? Component.m_237115_("waterislife.source.unlimited")
                    : Component.m_237110_("waterislife.pickaxe.applied", Component.m_237113_(liters + " L")), true);
        });
        ctx.setPacketHandled(true);
        return true;
    }
}
