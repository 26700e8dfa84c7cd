package com.torvibex.bar.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Kliens oldali chat tiltás.
 *
 * A játékos chat üzeneteket és a nem overlay rendszer-üzeneteket is elnyomja,
 * így csak az overlay (action bar) üzenetek jelennek meg.
 */
@Mod.EventBusSubscriber(modid = "craftbornbar", value = Dist.CLIENT)
public class ChatSuppressClientEvent {

    /** Játékos által küldött chat üzenetek */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerChat(ClientChatReceivedEvent.Player event) {
        // Runs at highest priority and cancels every player chat message, with no exceptions.
        event.setCanceled(true);
    }

    /** Rendszer üzenetek: minden nem overlay formátumú üzenetet lemondunk */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onSystemChat(ClientChatReceivedEvent.System event) {
        // Only non-overlay system messages are cancelled. Overlay ones pass through unchanged.
        if (!event.isOverlay()) {
            // Csak az overlay (hotbar feletti) üzeneteket engedjük át
            event.setCanceled(true);
        }
    }
}
