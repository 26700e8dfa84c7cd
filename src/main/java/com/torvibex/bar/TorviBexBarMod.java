/*
 * Serves as the mod entry point. It hands the mod event bus to each content registrar, sets up
 * networking and registers ThirstConfig.SPEC as a server config. It then subscribes this instance
 * to the Forge game event bus and finally calls register on oturmasistemi and UzansirtustuKomutu.
 */
package com.torvibex.bar;

import com.torvibex.bar.OturmaSistemi.UzansirtustuKomutu;
import com.torvibex.bar.OturmaSistemi.oturmasistemi;
import com.torvibex.bar.block.ModBlockEntities;
import com.torvibex.bar.block.ModBlocks;
import com.torvibex.bar.item.ModCreativeTabs;
import com.torvibex.bar.item.ModItems;
import com.torvibex.bar.recipe.ModRecipes;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.effect.ModEffects;
import com.torvibex.bar.susuzluksistemi.network.NetworkHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(TorviBexBarMod.MODID)
public class TorviBexBarMod {
    /**
     * The HUD classes use this as their event subscriber mod id and texture namespace, so changing
     * it moves their resource paths.
     */
    public static final String MODID = "craftbornbar";

    public TorviBexBarMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modBus);
        ModBlockEntities.register(modBus);
        ModItems.register(modBus);
        ModRecipes.register(modBus);
        ModCreativeTabs.register(modBus);
        ModEffects.register(modBus);

        NetworkHandler.register();
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ThirstConfig.SPEC);

        MinecraftForge.EVENT_BUS.register(this);

        // Oturma sistemi
        oturmasistemi.register();
        
        // Uzan ve sırtüstü yat komutu
        UzansirtustuKomutu.register();
    }
}
