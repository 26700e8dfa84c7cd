/*
 * Runs a whole session through Host to check the HUD: each test starts a plains world with Steve,
 * sets player state, ticks, draws a frame and inspects the recorded ops by kind, text, position
 * and colour. Panel tests type an edit command into chat, click rows located from their label text
 * and close the panel with key 256, the escape key. The show flags read through HudState are
 * static, so a click made earlier in a test carries into its later checks.
 */
package com.torvibex.bar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics.Op;
import net.minecraft.client.main.Host;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biomes;

class HudJobsTest {
    /**
     * SWORD has 100 durability, so the Damage tag set by sword() drives its bar; STONE has no
     * durability and stacks.
     */
    private static final Item STONE = new Item(new Item.Properties()), SWORD = new Item(new Item.Properties().durability(100));

    private static Host game() {
        Host game = Host.startWorld(Biomes.PLAINS);
        game.join("Steve");
        return game;
    }

    private static Op find(List<Op> ops, String kind, String text) {
        // Yields null rather than failing, so tests can assert that an element is absent.
        return ops.stream().filter(o -> o.kind().equals(kind) && Objects.equals(o.text(), text)).findFirst().orElse(null);
    }

    private static ItemStack sword(int damage) {
        ItemStack stack = new ItemStack(SWORD);
        stack.m_41784_().m_128405_("Damage", damage);
        return stack;
    }

    /** Sets health and food, ticks so the client sees them, and draws a HUD frame. */
    private static List<Op> frame(Host game, float health, int food) {
        game.player.setHealth(health);
        game.player.m_36324_().m_38705_(food);
        game.tick();
        return game.drawHud().ops;
    }

    /** Clicks the panel row whose label reads so; the row box starts 6 left of and 3 above its label. */
    private static boolean clickRow(Host game, String label, int dx, int dy) {
        Op text = find(game.drawScreen().ops, "text", label);
        // dx and dy offset from the box corner, e.g. a label at (50, 40) with dx 1 and dy 1 clicks
        // (45, 38); the result says whether a row was hit.
        return game.click(text.x() - 6 + dx, text.y() - 3 + dy);
    }

    @Test
    void aHudFrameReplacesTheVanillaHotbarBarsAndArmourWithTheMods() {
        Host game = game();
        game.player.m_150109_().setItem(0, new ItemStack(STONE, 5));
        game.player.m_150109_().setItem(1, sword(25));
        game.player.m_150109_().f_35975_.set(3, new ItemStack(STONE));
        game.hold(InteractionHand.OFF_HAND, new ItemStack(STONE));
        // With the default max of 20, health 14 and food 13 give the 70% and 65% texts checked
        // below.
        List<Op> ops = frame(game, 14, 13);

        List<String> shown = ops.stream().filter(o -> o.kind().equals("overlay")).map(Op::text).toList();
        for (String id : List.of("hotbar", "experience_bar", "item_name", "player_health", "food_level", "armor_level")) {
            assertFalse(shown.contains("minecraft:" + id), id);
        }
        assertTrue(shown.contains("minecraft:crosshair"));
        // hotbar right-aligned at x 305, y 224; armour column at x 401, helmet on top, off-hand above the hotbar
        for (int[] at : new int[][] {{305, 224}, {317, 224}, {401, 164}, {401, 212}}) {
            // Slots 0 and 1 sit 12 apart; the helmet from armour index 3 is at y 164 and the
            // off-hand item at y 212.
            assertTrue(ops.stream().anyMatch(o -> o.kind().equals("item") && o.x() == at[0] && o.y() == at[1]), at[0] + "," + at[1]);
        }
        assertTrue(ops.contains(new Op("fill", null, 306, 235, 315, 237, 0xFFCC6600)));
        assertTrue(ops.contains(new Op("fill", null, 318, 235, 327, 236, 0x99FFFFFF)));
        // The sword's 25 damage leaves 75 of 100, above six tenths, so its bar is green.
        assertTrue(ops.contains(new Op("fill", null, 318, 237, 324, 238, 0xFF55FF55)));
        assertEquals(0xFFAA00, find(ops, "text", "5").color());
        assertTrue(ops.contains(new Op("entity", "Steve", 341, 184, 377, 220, 0xFFFFFFFF)));

        assertEquals(0xFF22CC44, find(ops, "text", "Health").color());
        assertEquals(0xFF22CC44, find(ops, "text", "70%").color());
        // Bar fills start at x 21, and widths of 28 and 26 pixels are 70% and 65% of 40.
        assertTrue(ops.contains(new Op("fill", null, 21, 203, 49, 207, 0xFF22CC44)));
        assertEquals(0xFFFF8800, find(ops, "text", "Hunger").color());
        assertTrue(ops.contains(new Op("fill", null, 21, 226, 47, 230, 0xFFFF8800)));
        assertEquals(0xFFFF8800, find(ops, "text", "65%").color());

        Map<GameType, Integer> modes = Map.of(GameType.SURVIVAL, 0xFF55FF55, GameType.CREATIVE, 0xFFFFAA00,
                GameType.ADVENTURE, 0xFF5599FF, GameType.SPECTATOR, 0xFFAAAAAA);
        Map<GameType, String> labels = Map.of(GameType.SURVIVAL, "Hayatta Kalma", GameType.CREATIVE, "Yaratıcı",
                GameType.ADVENTURE, "Macera", GameType.SPECTATOR, "İzleyici");
        // Each of the four modes gets its own label and colour, drawn fresh after every switch.
        for (GameType mode : GameType.values()) {
            game.setGameMode(mode);
            assertEquals(modes.get(mode), find(game.drawHud().ops, "text", labels.get(mode)).color(), mode.name());
        }
    }

    @Test
    void hudeditOpensThePanelWhereClickingThirstHidesTheThirstBarAndEscCloses() {
        Host game = game();
        game.typeChat("/hudedit");
        // The first click hides Thirst; escape then leaves no screen, and the next frame has no
        // Thirst text.
        assertTrue(clickRow(game, "Thirst", 1, 1));
        game.pressKey(256);
        assertNull(game.mc.f_91080_);
        assertNull(find(game.drawHud().ops, "text", "Thirst"));

        game.typeChat("/baredit");
        // A second click turns Thirst back on, drawn in its blue.
        clickRow(game, "Thirst", 1, 1);
        game.pressKey(256);
        assertEquals(0xFF2299FF, find(game.drawHud().ops, "text", "Thirst").color());
        game.typeChat("/bardüzenle");
        assertInstanceOf(HudToggleScreen.class, game.mc.f_91080_);
        // While the panel is open, only vanilla overlay ops are recorded.
        assertTrue(game.drawHud().ops.stream().allMatch(o -> o.kind().equals("overlay")), "nothing draws under a screen");
    }

    @Test
    void eachPanelRowHidesItsOwnElementOnly() {
        Host game = game();
        game.player.m_150109_().setItem(0, new ItemStack(STONE));
        game.player.m_150109_().f_35975_.set(3, new ItemStack(STONE));
        game.hold(InteractionHand.OFF_HAND, new ItemStack(STONE));
        Map<String, Predicate<Op>> marks = new LinkedHashMap<>();
        // Each element is recognised by an op only it emits, such as items at y 224 for the
        // hotbar.
        for (String bar : List.of("Health", "Hunger", "Thirst")) marks.put(bar, o -> bar.equals(o.text()));
        marks.put("Hotbar", o -> o.kind().equals("item") && o.y() == 224);
        marks.put("Armor", o -> o.kind().equals("item") && o.y() == 164);
        marks.put("Off hand", o -> o.kind().equals("item") && o.y() == 212);
        marks.put("Player", o -> o.kind().equals("entity"));
        marks.put("Game mode", o -> "Hayatta Kalma".equals(o.text()));
        for (String row : marks.keySet()) {
            // Pass 0 hides the row's element and checks that every other element still shows; pass
            // 1 clicks the same row again, so all elements show before the next row.
            for (int pass = 0; pass < 2; pass++) {
                game.typeChat("/hudedit");
                clickRow(game, row, 2, 2);
                game.pressKey(256);
                List<Op> ops = game.drawHud().ops;
                for (var mark : marks.entrySet()) {
                    boolean hidden = pass == 0 && mark.getKey().equals(row);
                    assertEquals(!hidden, ops.stream().anyMatch(mark.getValue()), row + " -> " + mark.getKey());
                }
            }
        }
    }

    @Test
    void panelRowsAreHitInclusiveOfTheirEdgesAndNotInTheGaps() {
        Host game = game();
        game.typeChat("/hudedit");
        // The hunger box reaches 132 right and 14 down from its corner, with both edges inside;
        // this click and the one at (0, 0) toggle hunger off and then on.
        assertTrue(clickRow(game, "Hunger", 132, 14));
        assertFalse(HudState.showHunger);
        assertTrue(clickRow(game, "Hunger", 0, 0));
        assertTrue(HudState.showHunger);
        // One past either edge, or one before the corner, hits nothing and leaves the flags alone.
        for (int[] miss : new int[][] {{133, 0}, {-1, 0}, {0, 15}}) {
            assertFalse(clickRow(game, "Hunger", miss[0], miss[1]), miss[0] + "," + miss[1]);
        }
        assertTrue(HudState.showHealth && HudState.showHunger && HudState.showThirst);
    }

    @Test
    void barColoursChangeAtHalfAndAQuarterAndDurabilityAboveSixAndThreeTenths() {
        Host game = game();
        // Each case holds health and food, their two colours, sword damage and bar colour: 10 of
        // 20 is half and keeps the top colour, 5 is a quarter and takes the middle one, and 4 goes
        // red; damage 39 leaves 61 (green), 40 leaves 60 (yellow) and 70 leaves 30 (red).
        int[][] cases = {{10, 0xFF22CC44, 0xFFFF8800, 39, 0xFF55FF55}, {5, 0xFFEEEEEE, 0xFFFFCC00, 40, 0xFFFFFF55},
                {4, 0xFFCC2222, 0xFFCC2222, 70, 0xFFFF5555}};
        for (int[] c : cases) {
            game.player.m_150109_().setItem(0, sword(c[3]));
            List<Op> ops = frame(game, c[0], c[0]);
            assertEquals(c[1], find(ops, "text", "Health").color(), "health " + c[0]);
            assertEquals(c[2], find(ops, "text", "Hunger").color(), "food " + c[0]);
            // The durability fill is matched by its top edge at y 237.
            assertTrue(ops.stream().anyMatch(o -> o.kind().equals("fill") && o.y() == 237 && o.color() == c[4]), "damage " + c[3]);
        }
    }
}
