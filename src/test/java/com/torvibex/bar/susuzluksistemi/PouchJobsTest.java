/*
 * Tests the water pouch: drinking with C, filling with X while crouched, and the item's tooltip,
 * use messages and bar. The key tests go through the HUD and timers. DrinkFromPouchPacket and
 * FillWaterPouchPacket are sent directly to check the server's answers. Each check reads the
 * litres and quality of the held stack.
 */
package com.torvibex.bar.susuzluksistemi;

import static org.junit.jupiter.api.Assertions.*;

import com.torvibex.bar.block.ModBlocks;
import com.torvibex.bar.block.entity.WaterSourceBlockEntity;
import com.torvibex.bar.item.ModItems;
import com.torvibex.bar.item.WaterPouchItem;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.effect.ModEffects;
import com.torvibex.bar.susuzluksistemi.network.packet.DrinkFromPouchPacket;
import com.torvibex.bar.susuzluksistemi.network.packet.FillWaterPouchPacket;
import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper.SourceType;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

/** Drinking from a pouch with C, filling it with X and the pouch item, then their rules. */
class PouchJobsTest extends WaterWorld {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Puts a new pouch in the main hand and returns the stack the player actually holds, so later
     * asserts see what the drink or fill did to it.
     */
    private static ItemStack held(Host g, int liters, boolean dirty) {
        g.hold(MAIN, pouch(ModItems.SU_KESESI_15, liters, dirty));
        return g.player.m_21120_(MAIN);
    }

    private static void fill(Host g, BlockPos p, SourceType type) { send(g, new FillWaterPouchPacket(p, type, MAIN)); }

    /**
     * Formats the stack as litres plus quality, for example "10 clean", so one assert covers both.
     */
    private static String water(ItemStack s) { return WaterPouchItem.getLiters(s) + (WaterPouchItem.isDirty(s) ? " dirty" : " clean"); }

    @Test
    void cDrinksFromTheHeldPouch() {
        Host g = start(50);
        ItemStack s = held(g, 15, false);
        press(g, C);
        assertTrue(hud(g).contains("Drinking from the pouch..."), hud(g));
        pass(g, 5000);
        int gain = thirst(g).getThirst() - 50;
        assertTrue(gain >= 6 && gain <= 12, "gain " + gain);
        assertEquals("You drank from the pouch +" + gain + " thirst", g.actionBar());
        assertEquals("10 clean", water(s));
    }

    @Test
    void crouchingWithXFillsThePouchFromACauldron() {
        Host g = start(50);
        ThirstConfig.POUCH_FILL_DURATION_MS.set(1000);
        cauldron(g, AT, 3, true);
        ItemStack s = held(g, 0, false);
        g.sneak(true);
        press(g, X);
        assertTrue(hud(g).contains("Filling the pouch..."), hud(g));
        pass(g, 1000);
        assertEquals("15 clean", water(s));
        assertEquals(2, level(g, AT));
        assertEquals("Filled 15 L of clean water", g.actionBar());
    }

    @Test
    void thePouchShowsItsWaterInUseHintsTooltipAndBar() {
        Host g = start(50);
        ItemStack s = held(g, 0, false);
        g.rightClick();
        assertEquals("The pouch is empty", g.actionBar());
        WaterPouchItem.setWater(s, 10, true);
        g.rightClick();
        assertEquals("Press C to drink", g.actionBar());
        assertEquals(List.of("Water Pouch (15 L)", "Water: 10 / 15 L", "Dirty water", "[C] Drink", "[X] Fill while crouching at water"),
                s.m_41651_(g.player, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
        assertTrue(s.m_150947_());
        assertEquals(9, s.m_150948_());
        assertEquals(0xFF884422, s.m_150949_());
    }

    @Test
    void pouchDrinksAnswerEachCase() {
        Host g = start(100);
        held(g, 0, false);
        g.pressKey(C);
        assertTrue(hud(g).endsWith("The pouch is empty"));
        held(g, 15, false);
        press(g, C);
        g.pressKey(C);
        assertTrue(hud(g).endsWith("Drinking cancelled"));
        press(g, C);
        held(g, 0, false);
        g.tick();
        assertTrue(hud(g).endsWith("The pouch is empty"), hud(g));

        ItemStack s = held(g, 3, false);
        send(g, new DrinkFromPouchPacket(MAIN));
        assertEquals("Not enough water in the pouch", g.actionBar());
        s = held(g, 15, false);
        send(g, new DrinkFromPouchPacket(MAIN));
        assertEquals("You are not thirsty", g.actionBar());
        assertEquals("15 clean", water(s));
        s = held(g, 15, true);
        send(g, new DrinkFromPouchPacket(MAIN));
        assertEquals("The pouch water was dirty", g.actionBar());
        assertEquals("10 dirty", water(s));
        assertEquals(98, thirst(g).getThirst());
        assertTrue(g.player.m_21023_(ModEffects.DIARRHEA.get()));
    }

    @Test
    void theXKeyNeedsAPouchAndACrouchAndAFillIsCancelledLikeADrink() {
        Host g = start(50);
        ThirstConfig.POUCH_FILL_DURATION_MS.set(1000);
        cauldron(g, AT, 3, true);
        g.pressKey(X);
        assertTrue(hud(g).endsWith("Hold a water pouch"));
        ItemStack s = held(g, 0, false);
        g.pressKey(X);
        assertTrue(hud(g).endsWith("Crouch to fill the pouch"));
        for (int i = 0; i < 4; i++) {
            g.moveTo(0.5, 64, 0.5);
            g.sneak(true);
            press(g, X);
            assertTrue(hud(g).contains("Filling the pouch..."));
            switch (i) {
                case 0 -> g.pressKey(X);
                case 1 -> g.sneak(false);
                case 2 -> g.moveTo(0.85, 64, 0.5);
                default -> set(g, AT, Blocks.f_50016_);
            }
            g.tick();
            assertFalse(hud(g).contains("Filling the pouch..."));
        }
        assertTrue(hud(g).endsWith("The water is gone"));
        pass(g, 1000);
        assertEquals("0 clean", water(s));
    }

    @Test
    void theServerCapsTheFillRefusesMixingAndKeepsTheSourcesQuality() {
        Host g = start(50);
        cauldron(g, AT, 1, true);
        ItemStack s = held(g, 10, false);
        fill(g, AT, SourceType.CAULDRON);
        assertEquals("Filled 5 L of clean water", g.actionBar());
        assertEquals("15 clean", water(s));
        assertSame(Blocks.f_50256_, g.level.m_8055_(AT).m_60734_());
        cauldron(g, AT, 3, true);
        held(g, 15, false);
        fill(g, AT, SourceType.CAULDRON);
        assertEquals("The pouch is full", g.actionBar());
        s = held(g, 5, true);
        fill(g, AT, SourceType.CAULDRON);
        assertEquals("Clean and dirty water do not mix", g.actionBar());
        assertEquals("5 dirty", water(s));
        assertEquals(3, level(g, AT));

        set(g, AT, Blocks.f_49990_);
        BlockPos below = AT.m_7495_();
        // Round 0 has no source block under the water, so the fill is dirty. Rounds 1 and 2 place
        // a clean and then a dirty source. Each fill of 15 litres takes 2 litres from a 10-litre
        // source.
        String[] expected = {"15 dirty", "15 clean", "15 dirty"};
        for (int i = 0; i < 3; i++) {
            if (i > 0) set(g, below, (i == 1 ? ModBlocks.TEMIZ_SU_KAYNAGI : ModBlocks.KIRLI_SU_KAYNAGI).get());
            WaterSourceBlockEntity source = (WaterSourceBlockEntity) g.level.m_7702_(below);
            if (source != null) source.setCapacityLiters(10);
            s = held(g, 0, false);
            fill(g, AT, SourceType.NATURAL_WATER);
            assertEquals(expected[i], water(s));
            if (source != null) assertEquals(8, source.getRemainingLiters());
        }
        set(g, below, Blocks.f_50016_); // the mod's water marks are static: cleared with the source
    }

    @Test
    void thePouchItemShowsEmptyCleanAndEpicPouches() {
        ItemStack empty = pouch(ModItems.SU_KESESI_15, -1, false), clean = pouch(ModItems.SU_KESESI_35, 20, false);
        assertEquals(List.of("Water Pouch (15 L)", "Water: 0 / 15 L", "Empty", "[X] Fill while crouching at water"), lines(empty));
        assertFalse(empty.m_150947_());
        assertEquals("Clean water", lines(clean).get(2));
        assertEquals(7, clean.m_150948_());
        assertEquals(0xFF2299FF, clean.m_150949_());
        assertEquals("Epic pouch: 100 L", lines(pouch(ModItems.SU_KESESI_EPIK, 0, false)).get(1));
    }

    /**
     * Passes a null player, since these stacks are never held in a world.
     */
    private static List<String> lines(ItemStack s) {
        return s.m_41651_(null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }
}
