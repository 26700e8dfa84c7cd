/*
 * Tests the thirst system through the host's events: tick drain, jump and hurt losses, the drawn
 * HUD bar, effects from low thirst and diarrhea, respawn, and milk. Helpers start a one-player
 * world, read the player's thirst capability and slice the thirst bar's ops out of a drawn frame.
 * ThirstRulesTest reuses these helpers through static imports.
 */
package com.torvibex.bar.susuzluksistemi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvibex.bar.HudState;
import com.torvibex.bar.susuzluksistemi.capability.IThirst;
import com.torvibex.bar.susuzluksistemi.capability.ThirstCapability;
import com.torvibex.bar.susuzluksistemi.effect.ModEffects;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics.Op;
import net.minecraft.client.main.Host;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

/** The thirst system, each part through the host's events. */
class ThirstJobsTest {
    static Host world(Holder<Biome> biome) {
        Host game = Host.startWorld(biome);
        game.join("Steve");
        return game;
    }

    /**
     * Returns null if the player has no thirst capability, so a missing one fails at the first
     * getThirst.
     */
    static IThirst thirst(Player player) { return player.getCapability(ThirstCapability.THIRST).orElse(null); }

    static void give(LivingEntity player, MobEffect effect, int ticks) { player.m_7292_(new MobEffectInstance(effect, ticks)); }

    /** The thirst bar of a new HUD frame: from its label to its percentage text. */
    static List<Op> bar(Host game) {
        // Scans from the "Thirst" label to the next text op after it, which is the percentage,
        // inclusive. If either is missing, ops.get throws and the test fails.
        List<Op> ops = game.drawHud().ops;
        int from = 0;
        while (!"Thirst".equals(ops.get(from).text())) from++;
        int to = from + 1;
        while (!ops.get(to).kind().equals("text")) to++;
        return ops.subList(from, to + 1);
    }

    static String percent(Host game) {
        List<Op> bar = bar(game);
        // The last op of the slice is the percentage text, for example "99%".
        return bar.get(bar.size() - 1).text();
    }

    @AfterEach
    void resetHud() { HudState.thirstLevel = 5.0f; }

    @Test
    void serverTicksDrainThirstAndTheClientShowsIt() {
        Host game = world(Biomes.PLAINS);
        game.tick(1799);
        assertEquals(100, thirst(game.player).getThirst());
        game.tick();
        assertEquals(99, thirst(game.player).getThirst());
        assertEquals("99%", percent(game));
    }

    @Test
    void everyTenthJumpAndAHurtTakeAPoint() {
        Host game = world(Biomes.PLAINS);
        for (int i = 0; i < 9; i++) game.jump();
        assertEquals(100, thirst(game.player).getThirst());
        game.jump();
        assertEquals(99, thirst(game.player).getThirst());
        game.hurt(game.player, 1.0F, null);
        game.hurt(game.player, 1.0F, null);
        assertEquals(98, thirst(game.player).getThirst());
        assertEquals("98%", percent(game));
    }

    @Test
    void theHudBarShowsTheSyncedThirst() {
        Host game = world(Biomes.PLAINS);
        thirst(game.player).setThirst(40);
        game.tick();
        List<Op> bar = bar(game);
        int white = 0xFFEEEEEE;
        assertEquals(white, bar.get(0).color());
        Op fill = bar.stream().filter(op -> op.kind().equals("fill") && op.color() == white).findFirst().orElseThrow();
        assertEquals(16, fill.x2() - fill.x());
        assertEquals(new Op("text", "40%", 66, fill.y() - 1, 84, fill.y() + 7, white), bar.get(bar.size() - 1));
    }

    @Test
    void dehydrationHurtsAndDiarrheaStopsSprintingWithParticles() {
        Host game = world(Biomes.PLAINS);
        give(game.player, ModEffects.DIARRHEA.get(), 100);
        game.sprint(true);
        game.tick(9);
        assertTrue(game.level.particlesSent.isEmpty());
        game.tick(31);
        assertEquals(4, game.level.particlesSent.size());
        assertTrue(game.localPlayer().m_20142_());
        game.tick();
        assertFalse(game.localPlayer().m_20142_());

        thirst(game.player).setThirst(0);
        game.tick(80);
        assertTrue(game.player.m_21023_(ModEffects.DEHYDRATION.get()));
        assertEquals(20.0F, game.localPlayer().m_21223_());
        game.tick();
        assertEquals(19.0F, game.localPlayer().m_21223_());
        game.tick(80);
        assertEquals(18.0F, game.localPlayer().m_21223_());
    }

    @Test
    void respawnHalvesTheThirstTheCloneCopied() {
        Host game = world(Biomes.PLAINS);
        thirst(game.player).setThirst(80);
        game.kill();
        game.respawn();
        // The fatal hit took a point: 79 copied, then halved.
        assertEquals(39, thirst(game.player).getThirst());
        assertEquals("39%", percent(game));
    }

    @Test
    void foodAndSaturationComeBackAfterDeath() {
        Host game = world(Biomes.PLAINS);
        FoodData food = game.player.m_36324_();
        food.m_38705_(7);
        food.m_38717_(1.5F);
        game.kill();
        game.respawn();
        assertEquals(7, game.player.m_36324_().m_38702_());
        assertEquals(1.5F, game.player.m_36324_().m_38722_());
    }

    @Test
    void milkCleansesAndAddsTwentyThirst() {
        Host game = world(Biomes.PLAINS);
        thirst(game.player).setThirst(50);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42455_));
        game.rightClick();
        game.tick(31);
        game.releaseUse();
        game.tick();
        assertEquals(50, thirst(game.player).getThirst(), "a drink let go before its end gives nothing");

        game.rightClick();
        game.tick(31);
        for (MobEffect effect : List.of(ModEffects.DIARRHEA.get(), ModEffects.DEHYDRATION.get(), MobEffects.f_19604_,
                MobEffects.f_19613_, MobEffects.f_19597_, MobEffects.f_19614_)) give(game.player, effect, 200);
        game.tick();
        assertTrue(game.player.getActiveEffects().isEmpty());
        assertEquals(70, thirst(game.player).getThirst());
        assertEquals("70%", percent(game));
        assertEquals("The milk cleansed you", game.actionBar());
    }
}
