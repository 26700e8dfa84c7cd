/*
 * Server-side handling of a request to fill the pouch in a given hand from a block at a given
 * position. After checking the type byte, the server-side source validation and a 5-block reach,
 * handle reads the liters already in the pouch. It takes clean or dirty from WaterPouchHelper,
 * adds up to the configured fill amount and then draws water from the cauldron or a nearby source
 * block entity. A bad type, failed validation or being too far ends the request silently, while
 * problems with the pouch send a message.
 */
package com.torvibex.bar.susuzluksistemi.network.packet;

import com.torvibex.bar.block.entity.WaterSourceBlockEntity;
import com.torvibex.bar.item.WaterPouchItem;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.util.WaterPouchHelper;
import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper;
import com.torvibex.bar.susuzluksistemi.water.WaterSourceBlockFinder;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class FillWaterPouchPacket {
    private final BlockPos waterPos;
    private final byte sourceTypeId;
    /**
     * Written last and read last, after the position and the type byte.
     */
    private final InteractionHand hand;

    public FillWaterPouchPacket(BlockPos waterPos, WaterSourceHelper.SourceType type, InteractionHand hand) {
        this.waterPos = waterPos;
        this.sourceTypeId = (byte) type.ordinal();
        this.hand = hand;
    }

    public FillWaterPouchPacket(FriendlyByteBuf buf) {
        this.waterPos = buf.m_130135_();
        this.sourceTypeId = buf.readByte();
        this.hand = buf.m_130066_(InteractionHand.class);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(waterPos);
        buf.writeByte(sourceTypeId);
        buf.m_130068_(hand);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null)
                return;

            WaterSourceHelper.SourceType[] types = WaterSourceHelper.SourceType.values();
            // Guards the array index. A signed byte can be negative, so both bounds are checked.
            if (sourceTypeId < 0 || sourceTypeId >= types.length)
                return;
            WaterSourceHelper.SourceType type = types[sourceTypeId];
            if (!WaterSourceHelper.serverValidateSource(player.m_9236_(), waterPos, type,
                    ThirstConfig.MIN_NATURAL_WATER_BLOCKS.get()))
                return;

            // Measured to the block centre, as in the drink packet.
            double distSq = player.m_20275_(
                    waterPos.m_123341_() + 0.5,
                    waterPos.m_123342_() + 0.5,
                    waterPos.m_123343_() + 0.5);
            // squared distance: 5 blocks
            if (distSq > 25.0)
                return;

            ItemStack stack = player.m_21120_(hand);
            if (!(stack.m_41720_() instanceof WaterPouchItem pouch))
                return;

            int max = pouch.getMaxCapacity();
            int current = WaterPouchItem.getLiters(stack);
            // A full pouch is refused before any quality lookup or water consumption.
            if (current >= max) {
                player.m_5661_(Component.m_237115_("waterislife.pouch.full"), true);
                return;
            }

            WaterPouchHelper.FillWaterQuality quality = WaterPouchHelper.getQualityAt(player.m_9236_(), waterPos, type);
            boolean dirty = quality == WaterPouchHelper.FillWaterQuality.DIRTY;

            // An empty pouch takes either quality, but a pouch that already holds water only takes
            // more of the same quality, so clean and dirty are never mixed.
            if (current > 0 && WaterPouchItem.isDirty(stack) != dirty) {
                player.m_5661_(Component.m_237115_("waterislife.pouch.mix_blocked"), true);
                return;
            }

            int fillAmount = ThirstConfig.POUCH_FILL_LITERS.get();
            // Fills only up to capacity: with max 10, current 8 and a fill amount of 4, it adds 2,
            // and the message shows 2.
            int added = Math.min(fillAmount, max - current);
            WaterPouchItem.setWater(stack, current + added, dirty);

            // Only cauldrons and natural water give up water here; other source types fill the
            // pouch without anything being drawn from them.
            if (type == WaterSourceHelper.SourceType.CAULDRON) {
                WaterSourceHelper.consumeCauldronWater(player.m_9236_(), waterPos);
            } else if (type == WaterSourceHelper.SourceType.NATURAL_WATER) {
                // For natural water the nearest clean source block entity is drawn from first, and
                // a polluted one only when no clean one is found. With neither, nothing is
                // consumed.
                WaterSourceBlockEntity clean = WaterSourceBlockFinder.findNearestCleanSource(player.m_9236_(), waterPos);
                if (clean != null) {
                    WaterSourceBlockFinder.consumeFromSource(clean, player.m_9236_());
                } else {
                    WaterSourceBlockEntity polluted = WaterSourceBlockFinder.findNearestPollutedSource(player.m_9236_(),
                            waterPos);
                    if (polluted != null) {
                        WaterSourceBlockFinder.consumeFromSource(polluted, player.m_9236_());
                    }
                }
            }

            player.m_5661_(Component.m_237110_(
                    dirty ? "waterislife.pouch.filled_dirty" : "waterislife.pouch.filled_clean", added), true);
        });
        context.setPacketHandled(true);
        return true;
    }
}
