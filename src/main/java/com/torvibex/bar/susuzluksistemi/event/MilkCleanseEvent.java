package com.torvibex.bar.susuzluksistemi.event;

import com.torvibex.bar.susuzluksistemi.capability.ThirstCapability;
import com.torvibex.bar.susuzluksistemi.effect.ModEffects;
import com.torvibex.bar.susuzluksistemi.util.ThirstSyncHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MilkCleanseEvent {

    @SubscribeEvent
    public static void onDrinkMilk(LivingEntityUseItemEvent.Tick event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Reacts on the drink's last tick, just before the game finishes the bucket, so only a
        // finished drink counts and the effects it cures can still be seen here.
        if (event.getItem().m_41720_() != Items.f_42455_ || event.getDuration() != 1) return; // MILK_BUCKET

        // Set only for diarrhea, dehydration and f_19604_. Removing weakness, slowness or poison
        // alone still shows the "normal" message.
        boolean cleansed = false;

        // Diyare temizle
        if (player.m_21023_(ModEffects.DIARRHEA.get())) {
            player.m_21195_(ModEffects.DIARRHEA.get());
            cleansed = true;
        }

        // Dehidrasyon temizle
        if (player.m_21023_(ModEffects.DEHYDRATION.get())) {
            player.m_21195_(ModEffects.DEHYDRATION.get());
            cleansed = true;
        }

        // Vanilla negatif etkileri de temizle
        if (player.m_21023_(MobEffects.f_19604_)) { // NAUSEA
            player.m_21195_(MobEffects.f_19604_);
            cleansed = true;
        }
        // If thirst is still 30 or below, the next tick in SusuzlukTickEvent adds weakness again,
        // and slowness at 20 or below.
        if (player.m_21023_(MobEffects.f_19613_)) { // WEAKNESS
            player.m_21195_(MobEffects.f_19613_);
        }
        if (player.m_21023_(MobEffects.f_19597_)) { // SLOWNESS
            player.m_21195_(MobEffects.f_19597_);
        }
        if (player.m_21023_(MobEffects.f_19614_)) { // POISON
            player.m_21195_(MobEffects.f_19614_);
        }

        // Susuzluğa küçük bonus ver (temiz içecek etkisi)
        player.getCapability(ThirstCapability.THIRST).ifPresent(t -> {
            // Adds 20 thirst for each finished drink, and syncs right away instead of waiting for
            // the next tick's change check.
            t.addThirst(20);
            ThirstSyncHelper.sync(player, t.getThirst());
        });

        // Mesaj
        String msgKey = cleansed ? "waterislife.milk.cleansed" : "waterislife.milk.normal";
        player.m_5661_(Component.m_237115_(msgKey), true);

        // Only the main-hand swing is shown, even when the milk is held in the off hand.
        player.m_6674_(InteractionHand.MAIN_HAND); // eli salla
    }
}
