/*
 * Server-side handling of a request to drink from the water pouch held in one of the player's
 * hands. The client builds the packet with the hand, toBytes writes it, and the buffer constructor
 * reads it back on the server. handle then checks the held item, the stored liters and the
 * configured cost per drink. Only then does it change thirst, take liters from the pouch and sync
 * the new thirst value to the player.
 */
package com.torvibex.bar.susuzluksistemi.network.packet;

import com.torvibex.bar.item.WaterPouchItem;
import com.torvibex.bar.susuzluksistemi.capability.ThirstCapability;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.effect.ModEffects;
import com.torvibex.bar.susuzluksistemi.util.ThirstSyncHelper;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class DrinkFromPouchPacket {

    /**
     * The only payload; it selects which of the player's hands should hold the pouch.
     */
    private final InteractionHand hand;

    public DrinkFromPouchPacket(InteractionHand hand) {
        this.hand = hand;
    }

    /**
     * Reads the hand from the place where toBytes writes it, so the two must stay in step.
     */
    public DrinkFromPouchPacket(FriendlyByteBuf buf) {
        this.hand = buf.m_130066_(InteractionHand.class);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130068_(hand);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender means there is no server player to act on, so the packet is dropped.
            if (player == null) return;

            ItemStack stack = player.m_21120_(hand);
            // Only the item type is checked here; the static WaterPouchItem helpers below work on
            // the stack itself.
            if (!(stack.m_41720_() instanceof WaterPouchItem pouch)) return;

            int liters = WaterPouchItem.getLiters(stack);
            if (liters <= 0) {
                player.m_5661_(Component.m_237115_("waterislife.pouch.empty"), true);
                return;
            }

            int cost = ThirstConfig.POUCH_LITERS_PER_DRINK.get();
            // A pouch holding fewer liters than one drink costs is refused rather than partly
            // drunk: with a cost of 2 and 1 liter left, nothing changes.
            if (liters < cost) {
                player.m_5661_(Component.m_237115_("waterislife.pouch.not_enough"), true);
                return;
            }

            player.getCapability(ThirstCapability.THIRST).ifPresent(thirst -> {
                boolean dirty = WaterPouchItem.isDirty(stack);

                // Dirty water skips the full-thirst check, so it is drunk even at 100. Thirst
                // drops by 2 but never below 0, so 1 becomes 0.
                if (dirty) {
                    player.m_7292_(new MobEffectInstance(ModEffects.DIARRHEA.get(), 1200, 0, false, true));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0, false, true));
                    thirst.setThirst(Math.max(0, thirst.getThirst() - 2));
                    player.m_5661_(Component.m_237115_("waterislife.pouch.drink_dirty"), true);
                } else {
                    // Clean water at 100 or more is refused before any liters are taken, because
                    // this return leaves the lambda ahead of consumeLiters.
                    if (thirst.getThirst() >= 100) {
                        player.m_5661_(Component.m_237115_("waterislife.drink.full"), true);
                        return;
                    }
                    // Math.max(1, …) keeps the random bound at least 1 even if the configured
                    // maximum is below the minimum; with min 5 and max 10 the bound is 6.
                    int gain = ThirstConfig.CLEAN_WATER_MIN_GAIN.get()
                            + player.m_217043_().m_188503_(
                            Math.max(1, ThirstConfig.CLEAN_WATER_MAX_GAIN.get() - ThirstConfig.CLEAN_WATER_MIN_GAIN.get() + 1));
                    thirst.addThirst(gain);
                    player.m_5661_(Component.m_237110_("waterislife.pouch.drink_clean", "+" + gain), true);
                }

                // Liters are taken and thirst is synced on both the dirty and the clean path,
                // after thirst has already been changed.
                WaterPouchItem.consumeLiters(stack, cost);
                ThirstSyncHelper.sync(player, thirst.getThirst());
            });
        });
        // The packet is marked handled at once, while the queued work runs later on the main
        // server thread.
        context.setPacketHandled(true);
        return true;
    }
}
