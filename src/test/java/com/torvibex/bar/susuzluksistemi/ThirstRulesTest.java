/*
 * Pins the numeric rules behind thirst. These are the drain timers and their environment
 * multipliers, the thresholds for effects, the jump and hurt counters, clamping on respawn, milk
 * messages and bar colours. Most tests count ticks until a point is lost, changing one
 * ThirstConfig value or world condition at a time. The helpers from ThirstJobsTest build the
 * worlds and read thirst and the bar.
 */
package com.torvibex.bar.susuzluksistemi;

import static com.torvibex.bar.susuzluksistemi.ThirstJobsTest.bar;
import static com.torvibex.bar.susuzluksistemi.ThirstJobsTest.give;
import static com.torvibex.bar.susuzluksistemi.ThirstJobsTest.thirst;
import static com.torvibex.bar.susuzluksistemi.ThirstJobsTest.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvibex.bar.HudState;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.effect.ModEffects;
import com.torvibex.bar.susuzluksistemi.network.packet.DrinkWaterPacket;
import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper.SourceType;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics.Op;
import net.minecraft.client.main.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

/** The rules the thirst system rests on: drain timers, thresholds, counters, respawn, milk and bar colours. */
class ThirstRulesTest {
    @AfterEach
    void resetHud() { HudState.thirstLevel = 5.0f; }

    /** Ticks until the player loses a point. */
    private static int ticksToLose(Host game) {
        // Counts ticks until thirst falls below its starting value, for up to 20000 ticks. It
        // returns -1 if thirst never falls, which no assertion here expects.
        int start = thirst(game.player).getThirst();
        for (int t = 1; t <= 20000; t++) {
            game.tick();
            if (thirst(game.player).getThirst() < start) return t;
        }
        return -1;
    }

    /** A world where the normal timer's base is 100 ticks. */
    private static Host drainWorld(ResourceKey<Level> dimension, Holder<Biome> biome, boolean rain) {
        Host game = Host.startWorld(dimension, biome);
        game.join("Steve");
        // Set after join, so the assertions below can read each multiplier straight off a base of
        // 100.
        ThirstConfig.NORMAL_DRAIN_TICKS.set(100);
        game.level.world().raining = rain;
        return game;
    }

    /**
     * Uses the dimension that gives the plain 100 ticks. The nether cases pass theirs to
     * drainWorld directly.
     */
    private static int normalDrain(Holder<Biome> biome, boolean rain) { return ticksToLose(drainWorld(Level.f_46428_, biome, rain)); }

    @Test
    void theEnvironmentScalesTheNormalTimer() {
        // 100 ticks divided by nether 1.8, hot 1.5, cold 0.85, rain 0.9 (defaults).
        assertEquals(100, normalDrain(Biomes.PLAINS, false));
        // Each expected count is 100 divided by the multiplier with the fraction dropped. 100 /
        // 1.8 = 55.6 gives 55, 100 / 1.5 = 66.7 gives 66, 100 / 0.85 = 117.6 gives 117, and 100 /
        // 0.9 = 111.1 gives 111.
        assertEquals(55, ticksToLose(drainWorld(Level.f_46429_, Biomes.PLAINS, false)));
        assertEquals(66, normalDrain(Biomes.DESERT, false));
        // Biomes with temperatures 0.5 and 0.95 count as hot here, while 0.5 with the frozen flag
        // and 0.2 count as cold.
        assertEquals(66, normalDrain(Biomes.biome("badlands", 0.5F, false), false));
        assertEquals(66, normalDrain(Biomes.biome("warm", 0.95F, false), false));
        assertEquals(117, normalDrain(Biomes.SNOWY_PLAINS, false));
        assertEquals(117, normalDrain(Biomes.biome("frozen_river", 0.5F, false), false));
        assertEquals(117, normalDrain(Biomes.biome("chilly", 0.2F, false), false));
        assertEquals(111, normalDrain(Biomes.PLAINS, true));
        // Rain in a snowy biome gives the cold timer alone, so the rain multiplier is not added on
        // top.
        assertEquals(117, normalDrain(Biomes.SNOWY_PLAINS, true));
        Host game = drainWorld(Level.f_46428_, Biomes.PLAINS, true);
        // A block placed above the player at y 70 shelters it, and the timer is back to 100.
        game.level.m_7731_(new BlockPos(0, 70, 0), Blocks.f_50256_.m_49966_(), 3);
        assertEquals(100, ticksToLose(game));
        // Multipliers compound, but never below 0.1 (cold 0.1 x rain 0.1) ...
        game = drainWorld(Level.f_46428_, Biomes.biome("cold_hills", 0.5F, true), true);
        ThirstConfig.COLD_BIOME_DRAIN_MULTIPLIER.set(0.1);
        ThirstConfig.RAIN_DRAIN_MULTIPLIER.set(0.1);
        // 0.1 × 0.1 = 0.01 would give 10000 ticks, but the product stops at 0.1, giving 1000.
        assertEquals(1000, ticksToLose(game));
        // ... and no timer runs under 20 ticks (nether 5 x hot 5).
        game = drainWorld(Level.f_46429_, Biomes.NETHER_WASTES, false);
        ThirstConfig.NETHER_DRAIN_MULTIPLIER.set(5.0);
        ThirstConfig.HOT_BIOME_DRAIN_MULTIPLIER.set(5.0);
        // 5 × 5 = 25 would give 4 ticks, but it is raised to 20.
        assertEquals(20, ticksToLose(game));
    }

    @Test
    void sprintAndDiarrheaTimers() {
        Host game = world(Biomes.PLAINS);
        game.sprint(true);
        assertEquals(450, ticksToLose(game));
        // Sprint progress carries over a pause.
        game.tick(200);
        game.sprint(false);
        game.tick(100);
        game.sprint(true);
        assertEquals(250, ticksToLose(game));
        // Diarrhea keeps its own 1200 ticks in a hot biome, and starts over with each new case.
        game = world(Biomes.DESERT);
        ThirstConfig.NORMAL_DRAIN_TICKS.set(72000);
        give(game.player, ModEffects.DIARRHEA.get(), 2000);
        assertEquals(1200, ticksToLose(game));
        game.tick(800);
        give(game.player, ModEffects.DIARRHEA.get(), 2000);
        assertEquals(1200, ticksToLose(game));
    }

    @Test
    void thresholdEffectsComeAndGoAtTheirBoundaries() {
        Host game = world(Biomes.PLAINS);
        List<MobEffect> effects = List.of(MobEffects.f_19613_, MobEffects.f_19597_, MobEffects.f_19604_, ModEffects.DEHYDRATION.get());
        // Each pair is a thirst value and the number of effects expected, taken in list order. At
        // 30 or below there is one, at 20 or below two, at 10 or below three, and at 0 all four.
        // Going back up to 100 clears them all, and 15 brings back two.
        int[][] cases = {{31, 0}, {30, 1}, {21, 1}, {20, 2}, {11, 2}, {10, 3}, {1, 3}, {0, 4}, {100, 0}, {15, 2}};
        for (int[] c : cases) {
            thirst(game.player).setThirst(c[0]);
            game.tick();
            for (int i = 0; i < 4; i++) assertEquals(i < c[1], game.player.m_21023_(effects.get(i)), c[0] + " " + effects.get(i));
        }
        // The 120-tick effects are given again while thirst stays low.
        game.tick(150);
        // 150 ticks outlast the 120-tick effects, so both still being present shows they were
        // given again.
        assertTrue(game.player.m_21023_(MobEffects.f_19613_) && game.player.m_21023_(MobEffects.f_19597_));
        // Above 10, the nausea of a dirty drink stays for its 300 ticks with its diarrhea; alone, it goes.
        thirst(game.player).setThirst(50);
        WaterWorld.cauldron(game, WaterWorld.AT, 3, false);
        WaterWorld.send(game, new DrinkWaterPacket(WaterWorld.AT, SourceType.CAULDRON));
        game.tick(298);
        assertTrue(game.player.m_21023_(MobEffects.f_19604_) && game.player.m_21023_(ModEffects.DIARRHEA.get()));
        game.player.m_21195_(ModEffects.DIARRHEA.get());
        game.tick();
        assertFalse(game.player.m_21023_(MobEffects.f_19604_));
    }

    @Test
    void jumpAndHurtCountersAndTheirReset() {
        Host game = world(Biomes.PLAINS);
        // The jump count starts over even with no point left to take.
        thirst(game.player).setThirst(0);
        for (int i = 0; i < 10; i++) game.jump();
        thirst(game.player).setThirst(50);
        for (int i = 0; i < 9; i++) game.jump();
        game.hurt(game.player, 1.0F, null);
        assertEquals(49, thirst(game.player).getThirst());
        // Logging out clears the jump count and the hurt cooldown of that player.
        UUID id = game.player.m_20148_();
        game.leave();
        game.join("Steve").setUUID(id);
        // If the 9 earlier jumps were kept, 5 more would pass 10. No loss proves the count was
        // cleared, and the immediate hurt point proves the cooldown was cleared too.
        for (int i = 0; i < 5; i++) game.jump();
        assertEquals(100, thirst(game.player).getThirst());
        game.hurt(game.player, 1.0F, null);
        assertEquals(99, thirst(game.player).getThirst());
        // The hurt cooldown runs out after 5 s.
        game.tickFor(5000);
        game.hurt(game.player, 1.0F, null);
        assertEquals(98, thirst(game.player).getThirst());
        // Disabling jump drain stops losses from 10 jumps. A count of 1 per loss then takes a
        // point on the very next jump.
        ThirstConfig.JUMP_DRAIN_ENABLED.set(false);
        for (int i = 0; i < 10; i++) game.jump();
        assertEquals(98, thirst(game.player).getThirst());
        ThirstConfig.JUMP_DRAIN_ENABLED.set(true);
        ThirstConfig.JUMPS_PER_THIRST_LOSS.set(1);
        game.jump();
        assertEquals(97, thirst(game.player).getThirst());
    }

    @Test
    void respawnClampsAndALivingCloneKeepsFood() {
        Host game = world(Biomes.PLAINS);
        thirst(game.player).setThirst(31);
        game.kill();
        game.respawn();
        assertEquals(20, thirst(game.player).getThirst());
        // Leaving the End: no death, so food and saturation are copied too.
        thirst(game.player).setThirst(90);
        game.player.m_36324_().m_38705_(7);
        game.player.m_36324_().m_38717_(1.5F);
        game.respawn();
        assertEquals(45, thirst(game.player).getThirst());
        assertEquals(7, game.player.m_36324_().m_38702_());
        assertEquals(1.5F, game.player.m_36324_().m_38722_());
    }

    @Test
    void milkSaysItCleansedOnlyForDiarrheaDehydrationOrNausea() {
        Host game = world(Biomes.PLAINS);
        List<MobEffect> effects = List.of(ModEffects.DIARRHEA.get(), ModEffects.DEHYDRATION.get(), MobEffects.f_19604_,
                MobEffects.f_19613_, MobEffects.f_19597_, MobEffects.f_19614_);
        for (int i = 0; i < effects.size(); i++) {
            game.hold(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42455_));
            game.rightClick();
            game.tick(31);
            give(game.player, effects.get(i), 200);
            game.tick();
            assertTrue(game.player.getActiveEffects().isEmpty());
            assertEquals(i < 3 ? "The milk cleansed you" : "The milk quenched your thirst", game.actionBar(), "" + i);
        }
    }

    @Test
    void diarrheaMayAddShortNausea() {
        // On a mob: a player above 10 thirst loses any nausea at the end of the same tick.
        Host game = world(Biomes.PLAINS);
        Mob mob = new Mob(new EntityType<>(new ResourceLocation("minecraft", "zombie"), 0.6F, 1.95F), game.level) {};
        game.level.addFreshEntity(mob);
        give(mob, ModEffects.DIARRHEA.get(), 3000);
        int longest = 0;
        for (int t = 0; t < 3000; t++) {
            game.tick();
            if (mob.m_21023_(MobEffects.f_19604_)) longest = Math.max(longest, mob.getEffect(MobEffects.f_19604_).getDuration());
        }
        assertEquals(100, longest);
    }

    @Test
    void theBarColourFollowsTheLevel() {
        Host game = world(Biomes.PLAINS);
        // The bar is blue at 50 and above, white from 25 to 49, and red below 25.
        int[][] cases = {{50, 0xFF2299FF}, {49, 0xFFEEEEEE}, {25, 0xFFEEEEEE}, {24, 0xFFCC2222}, {2, 0xFFCC2222}};
        for (int[] c : cases) {
            thirst(game.player).setThirst(c[0]);
            game.tick();
            assertEquals(c[1], bar(game).get(0).color(), "" + c[0]);
        }
        // Under 3 points the fill is too thin to draw.
        List<Op> bar = bar(game);
        // At 2 thirst the label is red, but no red fill op is drawn while the text still reads
        // "2%".
        assertTrue(bar.stream().noneMatch(op -> op.kind().equals("fill") && op.color() == 0xFFCC2222));
        assertEquals("2%", bar.get(bar.size() - 1).text());
    }
}
