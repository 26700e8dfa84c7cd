/*
 * Registers three client-side commands, "bardüzenle", "baredit" and "hudedit", when
 * RegisterClientCommandsEvent fires. None of them takes arguments. Each one calls openPanel and
 * returns 1, and openPanel passes the creation of a new HudToggleScreen to m_6937_ as a Runnable.
 */
package com.torvibex.bar.command;

import com.torvibex.bar.HudToggleScreen;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "craftbornbar", value = Dist.CLIENT)
public class BarduzenleCommand {

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        // The three registrations differ only in their literal. Any change to what the commands do
        // belongs in openPanel, where it then applies to all three.
        dispatcher.register(
            Commands.m_82127_("bardüzenle")
                .executes(context -> {
                    openPanel();
                    return 1;
                })
        );
        
        dispatcher.register(
            Commands.m_82127_("baredit")
                .executes(context -> {
                    openPanel();
                    return 1;
                })
        );
        
        dispatcher.register(
            Commands.m_82127_("hudedit")
                .executes(context -> {
                    openPanel();
                    return 1;
                })
        );
    }
    
    private static void openPanel() {
        Minecraft mc = Minecraft.m_91087_();
        // The screen is not set directly inside the command callback. Instead it is built and
        // passed to m_91152_ within the Runnable handed to m_6937_.
        mc.m_6937_(() -> {
            mc.m_91152_(new HudToggleScreen());
        });
    }
}
