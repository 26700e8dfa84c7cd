package com.torvibex.bar.susuzluksistemi;

import com.torvibex.bar.item.ModItems;
import com.torvibex.bar.item.WaterPouchItem;
import com.torvibex.bar.susuzluksistemi.capability.IThirst;
import com.torvibex.bar.susuzluksistemi.capability.ThirstCapability;
import com.torvibex.bar.susuzluksistemi.client.DrinkOverlayState;
import com.torvibex.bar.susuzluksistemi.client.PouchOverlayState;
import com.torvibex.bar.susuzluksistemi.network.NetworkHandler;

import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.client.main.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;

/** Shared setup of the water tests: a world with a player, blocks, thirst, the HUD text. */
abstract class WaterWorld {
    static final int G = 71, C = 67, X = 88;
    static final BlockPos AT = new BlockPos(2, 64, 0);

    static Host start(int thirst) {
        Host g = Host.startWorld(Biomes.PLAINS);
        g.join("Steve");
        thirst(g).setThirst(thirst);
        return g;
    }

    static IThirst thirst(Host g) { return g.player.getCapability(ThirstCapability.THIRST).resolve().get(); }

    static void set(Host g, BlockPos p, Block b) { g.level.m_7731_(p, b.m_49966_(), 3); }

    /** A water cauldron filled by a right-click with the clean water bucket or a water bucket. */
    static void cauldron(Host g, BlockPos p, int level, boolean clean) {
        set(g, p, Blocks.f_50256_);
        g.hold(InteractionHand.MAIN_HAND, new ItemStack(clean ? ModItems.TEMIZ_SU_KOVASI.get() : Items.f_42447_));
        g.aim(p, Direction.UP);
        g.rightClick();
        g.tick();
        g.hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        g.level.m_7731_(p, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, level), 3);
    }

    /** A pouch with its water; liters below 0 leave it as made, with no water tag. */
    static ItemStack pouch(Supplier<Item> item, int liters, boolean dirty) {
        ItemStack s = new ItemStack(item.get());
        if (liters >= 0) WaterPouchItem.setWater(s, liters, dirty);
        return s;
    }

    static int level(Host g, BlockPos p) {
        return g.level.m_8055_(p).m_60734_() == Blocks.f_152476_ ? g.level.m_8055_(p).m_61143_(LayeredCauldronBlock.f_153514_) : 0;
    }

    /** A key press, then a tick that runs what it started. */
    static void press(Host g, int key) {
        g.pressKey(key);
        g.tick();
    }

    /** A packet as the channel carries it, then the server tick that runs its work. */
    static void send(Host g, Object packet) {
        NetworkHandler.sendToServer(packet);
        g.tick();
    }

    /** Real time passes at 20 ticks a second; one more tick lets the server run what the client sent last. */
    static void pass(Host g, long millis) {
        g.tickFor(millis);
        g.tick();
    }

    static String hud(Host g) {
        return g.drawHud().ops.stream().filter(o -> o.kind().equals("text")).map(o -> o.text())
                .distinct().collect(Collectors.joining("|"));
    }

    /** The drink and fill state and the HUD message are the mod's static client state: none is left running. */
    @BeforeEach
    @AfterEach
    void stopDrinkingAndFilling() {
        DrinkOverlayState.cancelDrinking(null);
        PouchOverlayState.cancel();
        DrinkOverlayState.message = "";
        DrinkOverlayState.msgEndTime = 0;
    }
}
