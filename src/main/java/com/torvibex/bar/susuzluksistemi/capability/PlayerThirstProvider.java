/*
 * Attaches thirst to players through Forge capabilities: each Player entity gets a new provider
 * holding its own PlayerThirst, and lookups return it only for the THIRST key. The nested ModBus
 * listener runs on the mod bus, while the attach listener runs on the game bus.
 */
package com.torvibex.bar.susuzluksistemi.capability;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

/**
 * Gives each player its own PlayerThirst when the player is created, and registers IThirst so
 * ThirstCapability.THIRST resolves.
 */
@Mod.EventBusSubscriber(modid = "craftbornbar")
public class PlayerThirstProvider implements ICapabilityProvider {
    private static final ResourceLocation ID = new ResourceLocation("craftbornbar", "thirst");

    private final PlayerThirst thirst = new PlayerThirst();
    /**
     * Built once per provider, so every lookup on the same player yields the same PlayerThirst.
     */
    private final LazyOptional<IThirst> optional = LazyOptional.of(() -> thirst);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Any capability other than THIRST gets an empty LazyOptional, and side is ignored.
        return ThirstCapability.THIRST.orEmpty(cap, optional);
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Other entities get nothing, so thirst lookups on them come back empty.
        if (event.getObject() instanceof Player) {
            event.addCapability(ID, new PlayerThirstProvider());
        }
    }

    @Mod.EventBusSubscriber(modid = "craftbornbar", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus {
        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
            event.register(IThirst.class);
        }
    }
}
