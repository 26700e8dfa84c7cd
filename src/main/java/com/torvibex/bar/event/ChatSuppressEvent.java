package com.torvibex.bar.event;

import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Szerver oldalon elnyomja a játékosok chat üzeneteit.
 */
@Mod.EventBusSubscriber(modid = "craftbornbar")
public class ChatSuppressEvent {

    /**
     * Runs at highest priority and cancels every server chat message from every player, with no
     * exceptions.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onServerChat(ServerChatEvent event) {
        // Minden játékos chat üzenetet lemondunk
        event.setCanceled(true);
    }
}
