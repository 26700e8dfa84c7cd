/*
 * Makes /uzan toggle the calling player between lying and standing, passing the player and its
 * server level to UzanmaAyari.toggleLay. Nothing is registered until register() has subscribed the
 * class, so that call has to come before the server fires its command registration event.
 */
package com.torvibex.bar.OturmaSistemi;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Registers /uzan, which lays the player down or stands them back up through UzanmaAyari.
 */
public class UzansirtustuKomutu {

    public static void register() {
        MinecraftForge.EVENT_BUS.register(UzansirtustuKomutu.class);
    }

    @SubscribeEvent
    public static void onCommand(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.literal("uzan")
                .executes(ctx -> {
                    // Throws when the source is not a player, such as the console, so toggleLay
                    // only ever gets a player.
                    Player player = ctx.getSource().getPlayerOrException();
                    ServerLevel level = (ServerLevel) player.level();
                    UzanmaAyari.toggleLay(player, level);
                    return 1;
                }));
    }
}
