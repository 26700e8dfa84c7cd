/*
 * Tests drinking from water in worlds built by WaterWorld. Key presses, aiming and crouching drive
 * the HUD hints and the timed drinks, while DrinkWaterPacket is sent directly to check the
 * server's result for each kind of source. Each test starts its own world with a chosen thirst and
 * places cauldrons, rain collectors or water-source blocks. It then reads the thirst, the cauldron
 * level, the litres, the action bar and the drawn HUD text.
 */
package com.torvibex.bar.susuzluksistemi;

import static org.junit.jupiter.api.Assertions.*;

import com.torvibex.bar.HudState;
import com.torvibex.bar.block.ModBlocks;
import com.torvibex.bar.block.entity.RainCollectorBlockEntity;
import com.torvibex.bar.block.entity.WaterSourceBlockEntity;
import com.torvibex.bar.item.ModItems;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.effect.ModEffects;
import com.torvibex.bar.susuzluksistemi.network.packet.DrinkWaterPacket;
import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper.SourceType;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/** Drinking with G and the water HUD, then the rules they rest on. */
class DrinkingJobsTest extends WaterWorld {
    /**
     * Derived from AT. The tests place water-source blocks here, and their kind then changes both
     * the hint and the outcome for water at AT, so each test clears this spot again.
     */
    static final BlockPos BELOW = AT.m_7495_();

    /**
     * Sends the packet without pressing G, crouching or waiting, so the assertions see only how
     * the receiving side handles that position and source type.
     */
    private static void drink(Host g, BlockPos p, SourceType type) { send(g, new DrinkWaterPacket(p, type)); }

    /**
     * Places a clean or dirty source block and sets the capacity of its block entity. A capacity
     * of 0 is shown as "Water: unlimited" (see the end of the litres-colour test).
     */
    private static WaterSourceBlockEntity source(Host g, BlockPos p, boolean clean, int liters) {
        set(g, p, (clean ? ModBlocks.TEMIZ_SU_KAYNAGI : ModBlocks.KIRLI_SU_KAYNAGI).get());
        WaterSourceBlockEntity be = (WaterSourceBlockEntity) g.level.m_7702_(p);
        be.setCapacityLiters(liters);
        return be;
    }

    /**
     * Rain is switched on and 1200 ticks pass, so the collector holds water.
     * eachWaterSourceGivesItsOutcome expects one drink to leave it at 0 litres.
     */
    private static RainCollectorBlockEntity rainCollector(Host g, BlockPos p) {
        set(g, p, ModBlocks.YAGMUR_TOPLAYICI.get());
        g.level.world().raining = true;
        g.tick(1200);
        return (RainCollectorBlockEntity) g.level.m_7702_(p);
    }

    @Test
    void crouchingPlayerDrinksACleanCauldronWithG() {
        Host g = start(50);
        cauldron(g, AT, 3, true);
        g.sneak(true);
        g.aim(AT, Direction.UP);
        press(g, G);
        assertTrue(hud(g).contains("Drinking clean cauldron water...|"), hud(g));
        pass(g, 5000);
        int gain = thirst(g).getThirst() - 50;
        assertTrue(gain >= 6 && gain <= 12, "gain " + gain);
        assertEquals(2, level(g, AT));
        assertEquals("Clean cauldron water +" + gain + " thirst", g.actionBar());
        assertEquals((50 + gain) / 20f, HudState.thirstLevel);
    }

    @Test
    void theHudHintsAtTheWaterUnderTheCrosshairAndShowsASourcesLitres() {
        Host g = start(50);
        rainCollector(g, AT);
        g.hold(InteractionHand.MAIN_HAND, pouch(ModItems.SU_KESESI_15, 0, false));
        g.sneak(true);
        g.aim(AT, Direction.UP);
        assertTrue(hud(g).contains("[G] Drink rain water|[X] Fill the pouch"), hud(g));
        source(g, BELOW, true, 8);
        g.aim(BELOW, Direction.UP);
        assertTrue(hud(g).contains("Water: 8 / 8 L"), hud(g));
    }

    @Test
    void theGKeyAnswersWhyADrinkCannotStart() {
        Host g = start(50);
        g.pressKey(G);
        assertTrue(hud(g).endsWith("Crouch to drink"), hud(g));
        g.sneak(true);
        g.aimAtNothing();
        g.pressKey(G);
        assertTrue(hud(g).endsWith("Look at the water"), hud(g));
        g.aim(BELOW, Direction.UP);
        g.pressKey(G);
        assertTrue(hud(g).endsWith("There is no water here"), hud(g));
        cauldron(g, new BlockPos(3, 64, 2), 1, false);
        // The cauldron is at x = 3, but the aim goes to x = 0, so the hint asks the player to look
        // at the cauldron.
        g.aim(new BlockPos(0, 64, 2), Direction.UP);
        g.pressKey(G);
        assertTrue(hud(g).endsWith("Look at the cauldron"), hud(g));
        BlockPos far = new BlockPos(4, 64, 0); // centre 4.03 blocks away
        cauldron(g, far, 1, false);
        g.aim(far, Direction.UP);
        g.pressKey(G);
        // A distance of 4.03 is expected to be reported as 5 against a limit of 4.
        assertTrue(hud(g).endsWith("Too far: 5 blocks (at most 4)"), hud(g));
    }

    @Test
    void aDrinkIsCancelledByMovingStandingUpLosingTheWaterOrASecondPress() {
        Host g = start(50);
        String[] reasons = {"you moved", "you stood up", "the water is gone", null};
        for (int i = 0; i < reasons.length; i++) {
            g.sneak(false);
            g.moveTo(0.5, 64, 0.5);
            cauldron(g, AT, 3, false);
            g.sneak(true);
            press(g, G);
            g.moveTo(0.75, 64, 0.75); // 0.25 on each axis keeps the drink
            g.tick();
            assertTrue(hud(g).contains("Drinking dirty cauldron water..."), hud(g));
            switch (i) {
                // A further 0.1 on x puts the player 0.35 from the start, past the 0.25 that still
                // kept the drink.
                case 0 -> g.moveTo(0.85, 64, 0.75);
                case 1 -> g.sneak(false);
                case 2 -> set(g, AT, Blocks.f_50016_);
                default -> g.pressKey(G);
            }
            g.tick();
            assertTrue(hud(g).endsWith(reasons[i] == null ? "Drinking cancelled" : "Drinking cancelled: " + reasons[i]), hud(g));
        }
    }

    @Test
    void eachWaterSourceGivesItsOutcome() {
        Host g = start(50); // dirty cauldron: sick, 3 thirst lost, a level used
        cauldron(g, AT, 3, false);
        drink(g, AT, SourceType.CAULDRON);
        assertEquals("Dirty cauldron water made you sick", g.actionBar());
        assertTrue(g.player.m_21023_(ModEffects.DIARRHEA.get()));
        assertEquals(47, thirst(g).getThirst());
        assertEquals(2, level(g, AT));

        g = start(100); // clean cauldron at full thirst: refused, nothing used
        cauldron(g, AT, 3, true);
        drink(g, AT, SourceType.CAULDRON);
        assertEquals("You are not thirsty", g.actionBar());
        assertEquals(3, level(g, AT));

        g = start(50); // rain collector: a litre used
        RainCollectorBlockEntity collector = rainCollector(g, AT);
        drink(g, AT, SourceType.RAIN_COLLECTOR);
        assertEquals("Rain water +" + (thirst(g).getThirst() - 50) + " thirst", g.actionBar());
        assertEquals(0, collector.getLiters());

        g = start(50); // purified water while sick: half the gain, the source's litres spent
        set(g, AT, Blocks.f_49990_);
        WaterSourceBlockEntity clean = source(g, BELOW, true, 10);
        g.player.m_7292_(new MobEffectInstance(ModEffects.DIARRHEA.get(), 1800, 0, false, true));
        drink(g, AT, SourceType.NATURAL_WATER);
        // Removing every non-digit from "Purified water +N thirst (less while sick)" leaves N.
        // Thirst then rises by only N / 2, so N = 9 gives 50 + 4 = 54.
        int base = Integer.parseInt(g.actionBar().replaceAll("\\D", ""));
        assertEquals("Purified water +" + base + " thirst (less while sick)", g.actionBar());
        assertEquals(50 + base / 2, thirst(g).getThirst());
        // The capacity was 10 and is now 8, so this drink took 2 litres from the source under the
        // water.
        assertEquals(8, clean.getRemainingLiters());
        set(g, BELOW, Blocks.f_50016_); // the mod's water marks are static: cleared with the source

        g = start(50); // polluted water: sick, 3 thirst lost, the source's litres spent
        set(g, AT, Blocks.f_49990_);
        WaterSourceBlockEntity polluted = source(g, BELOW, false, 10);
        drink(g, AT, SourceType.NATURAL_WATER);
        assertEquals("Polluted water made you sick", g.actionBar());
        assertTrue(g.player.m_21023_(ModEffects.DIARRHEA.get()));
        assertEquals(47, thirst(g).getThirst());
        assertEquals(8, polluted.getRemainingLiters());
        set(g, BELOW, Blocks.f_50016_);

        g = start(50); // outdoor water, lucky: thirst gained, the water block taken
        // A chance of 1.0 forces the clean outcome, and 0.0 at the next case forces the dirty one.
        ThirstConfig.OUTDOOR_WATER_CLEAN_CHANCE.set(1.0);
        set(g, AT, Blocks.f_49990_);
        drink(g, AT, SourceType.NATURAL_WATER);
        assertEquals("The water was clean +" + (thirst(g).getThirst() - 50) + " thirst", g.actionBar());
        // A clean drink of outdoor water removes the water block at AT. A dirty one leaves it in
        // place.
        assertSame(Blocks.f_50016_, g.level.m_8055_(AT).m_60734_());

        g = start(50); // outdoor water, unlucky: sick, thirst kept, the water stays
        ThirstConfig.OUTDOOR_WATER_CLEAN_CHANCE.set(0.0);
        set(g, AT, Blocks.f_49990_);
        drink(g, AT, SourceType.NATURAL_WATER);
        assertEquals("The water was dirty and made you sick", g.actionBar());
        assertTrue(g.player.m_21023_(ModEffects.DIARRHEA.get()));
        assertEquals(50, thirst(g).getThirst());
        assertSame(Blocks.f_49990_, g.level.m_8055_(AT).m_60734_());
    }

    @Test
    void theServerChecksTheSourceAndDistanceBeforeTheCooldown() {
        Host g = start(50);
        g.moveTo(0.5, 64.5, 0.5);
        drink(g, AT, SourceType.CAULDRON);
        assertEquals("There is no water to drink here", g.actionBar());
        BlockPos edge = new BlockPos(5, 64, 0), beyond = new BlockPos(5, 64, 1);
        cauldron(g, edge, 3, false);
        cauldron(g, beyond, 3, false);
        drink(g, beyond, SourceType.CAULDRON);
        assertEquals("The water is too far away", g.actionBar());
        drink(g, edge, SourceType.CAULDRON);
        assertEquals("Dirty cauldron water made you sick", g.actionBar());
        drink(g, edge, SourceType.CAULDRON);
        assertEquals("Wait 5 s before drinking again", g.actionBar());
        assertEquals(2, level(g, edge));
        assertEquals(3, level(g, beyond));
    }

    @Test
    void theHudHintFollowsTheSourceKindAndLitresTurnRedAtAQuarter() {
        Host g = start(50);
        cauldron(g, AT, 3, true);
        g.sneak(true);
        assertTrue(hud(g).endsWith("[G] Drink clean cauldron water"), hud(g));
        g.sneak(false);
        cauldron(g, AT, 3, false);
        g.sneak(true);
        assertTrue(hud(g).endsWith("[G] Drink dirty cauldron water"), hud(g));
        set(g, AT, Blocks.f_49990_);
        assertTrue(hud(g).endsWith("[G] Drink (the water may be dirty)"), hud(g));
        source(g, BELOW, true, 8);
        assertTrue(hud(g).endsWith("[G] Drink purified water"), hud(g));
        WaterSourceBlockEntity be = source(g, BELOW, false, 8);
        assertTrue(hud(g).endsWith("[G] Drink polluted water"), hud(g));
        g.hold(InteractionHand.OFF_HAND, pouch(ModItems.SU_KESESI_15, 1, false));
        // With a pouch in the off hand, the bracketed hints for the pouch, the source and filling
        // must lie on three distinct y values.
        assertEquals(3, g.drawHud().ops.stream().filter(o -> "text".equals(o.kind()) && o.text().startsWith("[")).mapToInt(o -> o.y()).distinct().count(),
                "the pouch, source and fill hints each on a row of their own: " + hud(g));
        g.sneak(false);
        assertTrue(hud(g).endsWith("[C] Drink from the pouch"), hud(g));

        g.aim(BELOW, Direction.UP);
        be.consumeLiters(5);
        // 3 of 8 litres (37.5 %) stays cyan, 2 of 8 (exactly a quarter) turns red, and an
        // unlimited source stays cyan.
        assertEquals(0x55DDFF, litres(g, "Water: 3 / 8 L"));
        be.consumeLiters(1);
        assertEquals(0xFF5555, litres(g, "Water: 2 / 8 L"));
        be.setCapacityLiters(0);
        assertEquals(0x55DDFF, litres(g, "Water: unlimited"));
        set(g, BELOW, Blocks.f_50016_);
    }

    /**
     * Draws one HUD frame and returns the colour of the first text op that matches exactly.
     * orElseThrow fails the test if no such text was drawn.
     */
    private static int litres(Host g, String text) {
        GuiGraphics gfx = g.drawHud();
        return gfx.ops.stream().filter(o -> text.equals(o.text())).findFirst().orElseThrow().color();
    }
}
