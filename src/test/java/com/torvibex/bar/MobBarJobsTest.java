/*
 * Tests the bar drawn over living entities in a plains world with one player at (0.5, 64, 0.5)
 * facing +z, comparing each drawn line as row offset, text and hex colour. The tests cover the
 * name, health, sight and elite lines, the two chat commands that switch the bars, how another
 * player's health stays hidden until a player hurts them, the order in which a status is chosen,
 * the width of each sight cone, and which entities get no bar. Mobs come from small Mob
 * subclasses, so only their marker interfaces and entity ids vary.
 */
package com.torvibex.bar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

class MobBarJobsTest {
    /**
     * Foe implements Enemy; its EntityType id in the minecraft namespace picks the icon on the
     * name line, as the status test shows for wither, wither_skeleton and enderman.
     */
    static class Foe extends Mob implements Enemy {
        Foe(String id, Level level) { super(new EntityType<>(new ResourceLocation("minecraft", id), 0.6F, 1.95F), level); }
    }
    /**
     * Calm is both an Enemy and a NeutralMob, so it shows which status wins: the status test
     * expects Saldırgan for it.
     */
    static class Calm extends Foe implements NeutralMob { Calm(String id, Level level) { super(id, level); } }
    /**
     * Neutral implements only NeutralMob, which gives the Nötr status.
     */
    static class Neutral extends Mob implements NeutralMob {
        Neutral(String id, Level level) { super(new EntityType<>(new ResourceLocation("minecraft", id), 0.6F, 1.95F), level); }
    }

    private static Host game() {
        Host game = Host.startWorld(Biomes.PLAINS);
        game.join("Steve");
        return game;
    }

    /** Puts the mob, named Bob, at (x, 64, z) in front of the player (at 0.5, 64, 0.5 facing +z), turned yRot. */
    private static <T extends LivingEntity> T spawn(Host game, T mob, double x, double z, float yRot) {
        mob.setPos(x, 64, z);
        mob.setYRot(yRot);
        mob.setCustomName(Component.literal("Bob"));
        game.level.addFreshEntity(mob);
        return mob;
    }

    /** Each line drawn over the entity as "row text colour". */
    private static List<String> bar(Host game, LivingEntity entity) {
        // Integer.toHexString gives lower-case hex without leading zeros, the form the expected
        // strings use.
        return game.drawEntity(entity).stream().map(o -> o.y() + " " + o.text() + " " + Integer.toHexString(o.color())).toList();
    }

    @Test
    void aMobInViewShowsNameHpAndWhetherItSeesYouAndTheCommandsToggleTheBars() {
        Host game = game();
        Foe zombie = spawn(game, new Foe("zombie", game.level), 0.5, 5.5, 0);
        // Health 7 shows as 35%, so the default maximum is 20; the ten-cell bar fills floor(3.5) =
        // 3 cells. At yRot 0 the mob faces the same way as the player, away from it, so the sight
        // text is Fark Etmedi.
        zombie.setHealth(7);
        assertEquals(List.of("-12 🧟 Bob ff5555", "0 §e███§7░░░░░░░ §b35% ffffff", "10 §c☠ Saldırgan   §7👁 Fark Etmedi dddddd"),
                bar(game, zombie));

        // Turned to 180 it faces the player and the sight text becomes Seni Görüyor; with max
        // health 40, 7/40 = 17.5% is shown truncated as 17% with one cell in §c, and an ELITE line
        // appears at row -22.
        zombie.setYRot(180);
        zombie.setMaxHealth(40);
        assertEquals(List.of("-12 🧟 Bob ff0000", "0 §c█§7░░░░░░░░░ §b17% ffffff",
                "10 §c☠ Saldırgan   §4⚠ Seni Görüyor dddddd", "-22 §d✦ ELITE ff55ff"), bar(game, zombie));
        // Ten ticks later only the name colour has changed, to ffffff.
        game.tick(10);
        assertEquals("-12 🧟 Bob ffffff", bar(game, zombie).get(0));

        // Both commands flip one shared switch: either one turns the bars back on after the other
        // turned them off, and the replies alternate §c and §a in the order typed.
        game.typeChat("/MobCanBarınıKapat");
        assertEquals(List.of(), bar(game, zombie));
        game.typeChat("/ToggleMobHealthBar");
        assertEquals(4, bar(game, zombie).size());
        game.typeChat("/ToggleMobHealthBar");
        assertEquals(List.of(), bar(game, zombie));
        game.typeChat("/MobCanBarınıKapat");
        assertEquals(List.of("§cMob Can Barı Kapatıldı!", "§aMob Health Bar Enabled!", "§cMob Health Bar Disabled!",
                "§aMob Can Barı Açıldı!"), game.chat());
        assertEquals(4, bar(game, zombie).size());
    }

    @Test
    void anotherPlayersHpShowsOnlyAfterDamageBetweenPlayers() {
        Host game = game();
        // Players get the ⚔ icon, and until one player damages another the health line reads Can:
        // ? instead of a bar.
        ServerPlayer alex = spawn(game, new ServerPlayer(game.level, "Alex"), 0.5, 5.5, 0);
        ServerPlayer bill = spawn(game, new ServerPlayer(game.level, "Bill"), 2.5, 5.5, 0);
        assertEquals(List.of("-12 ⚔ Alex 55aaff", "0 §7Can: ? ffffff", "10 §c👁 Seni Görüyor dddddd"), bar(game, alex));

        // Damage from a mob, and damage with no attacker, both leave the health hidden.
        game.hurt(alex, 2, spawn(game, new Foe("zombie", game.level), 0.5, 4, 0));
        game.hurt(alex, 2, null);
        assertEquals("0 §7Can: ? ffffff", bar(game, alex).get(1));

        // Only damage from another player reveals it: 20 − 2 − 2 − 4.5 = 11.5 shows as 11 HP with
        // floor(5.75) = 5 cells in §e, and the attacker's full 20 HP is now shown too, in §a.
        game.hurt(alex, 4.5F, bill);
        assertEquals("0 §e█████§7░░░░░ §b11 HP ffffff", bar(game, alex).get(1));
        assertEquals("0 §a██████████§7 §b20 HP ffffff", bar(game, bill).get(1));
    }

    @Test
    void statusGoesBossThenEnemyThenNeutralThenFriendly() {
        Host game = game();
        Level level = game.level;
        // The mobs follow the order of the status checks: the wither id gives BOSS, an Enemy gives
        // Saldırgan even when it is also neutral, NeutralMob alone gives Nötr, and any other Mob
        // gives Dost.
        List<LivingEntity> mobs = List.of(new Foe("wither", level), new Foe("wither_skeleton", level), new Calm("enderman", level),
                new Neutral("wolf", level), new Mob(new EntityType<>(new ResourceLocation("minecraft", "cow"), 0.9F, 1.4F), level) {});
        List<String> expected = List.of("-12 👾 Bob aa00ff", "10 §5✦ BOSS", "-12 💀 Bob ff5555", "10 §c☠ Saldırgan",
                "-12 🔮 Bob ff5555", "10 §c☠ Saldırgan",
                "-12 🐺 Bob ffff55", "10 §e◆ Nötr", "-12 🐄 Bob 55ff55", "10 §a❤ Dost");
        for (int i = 0; i < mobs.size(); i++) {
            List<String> lines = bar(game, spawn(game, mobs.get(i), 0.5, 5.5, 0));
            assertEquals(expected.get(2 * i), lines.get(0));
            // Only the start of the status line is compared, because the sight part after the
            // three spaces depends on facing and is tested separately.
            assertTrue(lines.get(2).startsWith(expected.get(2 * i + 1) + "   §7👁"), lines.get(2));
        }
    }

    @Test
    void aMobSeesYouInAConeThatNarrowsFromBossToEnemyToOthers() {
        Host game = game();
        // Each case gives a mob, a yaw and whether it should see the player. At yaw 180 a mob
        // faces the player directly, so the added angle is how far it looks away: a boss still
        // sees at 65°, an Enemy at 50° but not at 65°, and other mobs at 35° but not at 50°.
        Object[][] cases = {{new Foe("wither", game.level), 180 + 65F, true}, {new Foe("husk", game.level), 180 + 65F, false},
                {new Foe("husk", game.level), 180 + 50F, true}, {new Neutral("llama", game.level), 180 + 50F, false},
                {new Neutral("llama", game.level), 180 + 35F, true}};
        for (Object[] c : cases) {
            List<String> lines = bar(game, spawn(game, (Mob) c[0], 0.5, 5.5, (Float) c[1]));
            assertEquals(c[2], lines.get(2).contains("Seni Görüyor"), c[0].getClass().getSimpleName() + " " + c[1]);
        }
    }

    @Test
    void barsOnlyShowOverLivingVisibleMobsNearAndInFrontOfThePlayer() {
        Host game = game();
        // This solid block at (2, 65, 4) lies on the line from the player to (4.5, 8.5), so that
        // mob is hidden by the block and not by distance or angle.
        game.level.m_7731_(new BlockPos(2, 65, 4), new Block(BlockBehaviour.Properties.m_284310_()).m_49966_(), 3);
        Foe dead = spawn(game, new Foe("husk", game.level), 0.5, 4.5, 0);
        dead.setHealth(0);
        Foe hidden = spawn(game, new Foe("husk", game.level), 0.5, 4.5, 0);
        hidden.setInvisible(true);
        // In order: dead, invisible, 15 blocks ahead, behind the player, behind the block, about
        // 48° to the side, and an armor stand, which is not a Mob.
        List<LivingEntity> none = List.of(dead, hidden, spawn(game, new Foe("husk", game.level), 0.5, 15.5, 0),
                spawn(game, new Foe("husk", game.level), 0.5, -4.5, 0), spawn(game, new Foe("husk", game.level), 4.5, 8.5, 0),
                spawn(game, new Foe("husk", game.level), 5.5, 5, 0),
                spawn(game, new ArmorStand(EntityType.ARMOR_STAND, game.level), 0.5, 4.5, 0));
        for (LivingEntity e : none) assertEquals(List.of(), bar(game, e), e.getX() + "," + e.getZ());
        // Checked from the other side, 14 blocks straight ahead and about 39° to the side at (4.5,
        // 5.5) both still show all three lines.
        assertEquals(3, bar(game, spawn(game, new Foe("husk", game.level), 0.5, 14.5, 0)).size());
        assertEquals(3, bar(game, spawn(game, new Foe("husk", game.level), 4.5, 5.5, 0)).size());
    }
}
