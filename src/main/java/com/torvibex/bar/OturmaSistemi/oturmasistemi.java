/*
 * Adds the /otur (sit) and /kalk (stand) server commands and a per-player tick handler that work
 * on top of OturmaAyari's seats. The static @SubscribeEvent methods only receive events after
 * register() puts the class on the Forge event bus. The SITTING map marks players who ran /otur.
 * The tick handler clears that mark when the player holds shift or is no longer riding, and each
 * tick it shows an action-bar hint to anyone still marked.
 */
package com.torvibex.bar.OturmaSistemi;

import com.mojang.brigadier.CommandDispatcher;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class oturmasistemi {
    private static final HashMap<UUID, Boolean> SITTING = new HashMap<>();

    public static void register() {
        MinecraftForge.EVENT_BUS.register(oturmasistemi.class);
    }

    @SubscribeEvent
    public static void onCommand(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.literal("otur")
                .executes(ctx -> {
                    Player player = ctx.getSource().getPlayerOrException();
                    // Commands run on the server, so the player's level is cast to the ServerLevel
                    // that sit() needs.
                    ServerLevel level = (ServerLevel) player.level();
                    OturmaAyari.sit(player, level);
                    // The mark is set even when sit() returns early because the player already
                    // rides something. The hint then stays until they stop riding.
                    SITTING.put(player.getUUID(), true);
                    // Returning 1 reports one successful execution to Brigadier.
                    return 1;
                }));

        dispatcher.register(Commands.literal("kalk")
                .executes(ctx -> {
                    Player player = ctx.getSource().getPlayerOrException();
                    OturmaAyari.stand(player);
                    SITTING.remove(player.getUUID());
                    return 1;
                }));
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (player.level().isClientSide()) {
            return; // Sadece sunucu tarafında çalışsın
        }

        // This runs on every tick that shift is held. stand() does nothing when the player has no
        // seat entry.
        if (player.isShiftKeyDown()) {
            OturmaAyari.stand(player);
            SITTING.remove(player.getUUID());
        }

        // A player no longer riding, such as after leaving or losing the seat, gets no hint.
        if (!player.isPassenger()) {
            SITTING.remove(player.getUUID());
        }

        if (SITTING.containsKey(player.getUUID())) {
            // The true flag sends the text to the action bar instead of chat. It is resent each
            // tick to keep it visible.
            player.displayClientMessage(Component.literal("§3Shift'e basarak kalkabilirsin"), true);

        }
    }
}
