/*
 * Copies per-player state from the old player object to its replacement when PlayerEvent.Clone
 * fires. Thirst is carried over on every clone. The two FoodData values are copied only when the
 * clone was not caused by death.
 */
package com.torvibex.bar.susuzluksistemi.event;

import com.torvibex.bar.susuzluksistemi.capability.ThirstCapability;

import net.minecraft.world.food.FoodData;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "craftbornbar")
public class OyuncuCloneEvent {

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        // Eski oyuncunun capability'lerine erişebilmek için yeniden canlandır
        event.getOriginal().reviveCaps();

        // Susuzluk
        event.getOriginal().getCapability(ThirstCapability.THIRST).ifPresent(oldStore -> {
            // Both capabilities must be present; if either is absent, nothing is copied and no
            // error is raised.
            event.getEntity().getCapability(ThirstCapability.THIRST).ifPresent(newStore -> {
                newStore.setThirst(oldStore.getThirst());
            });
        });

        // Yemek seviyesi + saturation
        if (!event.isWasDeath()) {
            FoodData oldFood = event.getOriginal().m_36324_();
            FoodData newFood = event.getEntity().m_36324_();
            newFood.m_38705_(oldFood.m_38702_());
            newFood.m_38717_(oldFood.m_38722_());
        }

        // Reverses reviveCaps on the original, so any read of the old capabilities must stay above
        // this line.
        event.getOriginal().invalidateCaps();
    }
}
