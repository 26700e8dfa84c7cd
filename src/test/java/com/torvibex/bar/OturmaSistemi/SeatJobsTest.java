/*
 * Tests the sit, stand-up and lie-down chat commands for a player at (3.2, 70, -1.7) in a plains
 * world. /otur seats the player on a gravity-free, invulnerable armor stand at the centre of the
 * block, /kalk or sneaking gets them up at that centre, and /uzan switches a sleeping pose on and
 * off. Positions are rounded to six decimals before they are compared.
 */
package com.torvibex.bar.OturmaSistemi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.biome.Biomes;

class SeatJobsTest {
    private static Host game() {
        Host game = Host.startWorld(Biomes.PLAINS);
        game.join("Steve");
        game.moveTo(3.2, 70, -1.7);
        return game;
    }

    private static void assertAt(double x, double y, double z, Entity e) {
        assertEquals(List.of(x, y, z), List.of(e.getX(), e.getY(), e.getZ()).stream().map(v -> Math.round(v * 1e6) / 1e6).toList());
    }

    private static long stands(Host game) {
        // Only stands that are not yet removed are counted, so a discarded stand still in the
        // entity list does not count.
        return game.level.getAllEntities().stream().filter(e -> e instanceof ArmorStand && !e.isRemoved()).count();
    }

    @Test
    void oturSeatsOnAnInvisibleStandAndKalkStandsUpWhereTheySat() {
        Host game = game();
        // Yaw 90 and pitch 30: the seat takes the yaw but keeps a pitch of 0.
        game.look(90, 30);
        game.typeChat("/otur");
        ArmorStand seat = (ArmorStand) game.player.getVehicle();
        assertTrue(seat.m_20145_() && seat.isNoGravity() && seat.isInvulnerable());
        // The stand sits at the block centre (3.5, -1.5) and 1.7 below the player's feet: 70 − 1.7
        // = 68.3.
        assertAt(3.5, 68.3, -1.5, seat);
        assertEquals(List.of(90F, 0F), List.of(seat.getYRot(), seat.getXRot()));
        // The hint appears in the action bar only after a tick.
        game.tick();
        assertEquals("§3Shift'e basarak kalkabilirsin", game.actionBar());

        game.typeChat("/kalk");
        assertFalse(game.player.isPassenger());
        assertTrue(seat.isRemoved());
        // Standing up puts the player at the block centre at the original height of 70, not back
        // at (3.2, -1.7).
        assertAt(3.5, 70, -1.5, game.player);
        // Run from the console, where there is no player, each of the three commands answers with
        // a §c line.
        for (String command : List.of("otur", "kalk", "uzan")) {
            assertTrue(game.consoleCommand(command).get(0).startsWith("§c"), command);
        }
    }

    @Test
    void sneakingStandsUpAndASecondOturAddsNoStand() {
        Host game = game();
        game.typeChat("/otur");
        // A second /otur while seated adds no second stand.
        game.typeChat("/otur");
        assertEquals(1, stands(game));
        game.sneak(true);
        game.tick();
        assertFalse(game.player.isPassenger());
        assertEquals(0, stands(game));
        assertAt(3.5, 70, -1.5, game.player);
        game.sneak(false);
        game.moveTo(8, 70, 8);
        // When not seated, /kalk leaves the player where they are.
        game.typeChat("/kalk");
        assertAt(8, 70, 8, game.player);
    }

    @Test
    void uzanLaysThePlayerDownAtTheirBlockAndTheNextUzanStandsThemUp() {
        Host game = game();
        game.typeChat("/uzan");
        assertEquals(Pose.SLEEPING, game.player.getPose());
        // The sleeping position is the block the player stood in: (3.2, 70, -1.7) floors to (3,
        // 70, -2).
        assertEquals(new BlockPos(3, 70, -2), game.player.getSleepingPos().orElseThrow());
        // m_20206_ reads 0.2 while lying down and 1.8 after standing up again.
        assertEquals(0.2F, game.player.m_20206_());
        game.tick();
        // After one tick the client-side player shows the same pose.
        assertEquals(Pose.SLEEPING, game.localPlayer().getPose());

        game.typeChat("/uzan");
        assertEquals(Pose.STANDING, game.player.getPose());
        assertTrue(game.player.getSleepingPos().isEmpty());
        assertEquals(1.8F, game.player.m_20206_());
    }
}
