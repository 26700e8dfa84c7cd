/*
 * Starts a plains world with one player and adds a listener for server chat events to the Forge
 * event bus. It then sends a typed chat line, an incoming player chat and two messages straight to
 * the player, the second with true as its flag. The test expects no chat event, an empty chat log,
 * and only the flagged text on the action bar.
 */
package com.torvibex.bar.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Host;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;

class ChatJobsTest {
    @Test
    void chatAndSystemMessagesAreHiddenWhileTheActionBarShows() {
        Host game = Host.startWorld(Biomes.PLAINS);
        game.join("Steve");
        List<String> reached = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(ServerChatEvent.class, e -> reached.add(e.getRawText()));
        game.typeChat("hello");
        game.mc.receivePlayerChat(Component.literal("<Alex> hi"), UUID.randomUUID());
        game.player.m_5661_(Component.literal("Welcome"), false);
        game.player.m_5661_(Component.literal("Above the hotbar"), true);
        assertEquals(List.of(), reached);
        assertEquals(List.of(), game.chat());
        assertEquals("Above the hotbar", game.actionBar());
    }
}
