/*
 * Checks the edge cases behind the water features, reusing the host helpers and AT from
 * WaterBlocksJobsTest. It covers how far a clean source's purity reaches and how pollution
 * overrides it, how saved source NBT is read, the litres each block level stands for, and what a
 * furnace leaves alone. It also covers which inputs the purify recipe rejects and whether its
 * client copy matches the server's, who may break sources, how the litre screen clamps input, and
 * when the rain collector gains water. Most tests clear what they placed at the end by putting
 * Blocks.f_50016_ there.
 */
package com.torvibex.bar.block;

import static com.torvibex.bar.block.WaterBlocksJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torvibex.bar.block.entity.RainCollectorBlockEntity;
import com.torvibex.bar.block.entity.WaterSourceBlockEntity;
import com.torvibex.bar.item.ModItems;
import com.torvibex.bar.recipe.PouchPurifyRecipe;
import com.torvibex.bar.susuzluksistemi.water.PollutedWaterRegistry;
import com.torvibex.bar.susuzluksistemi.water.PurifiedWaterRegistry;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The rules, branches and error paths the water blocks and their items rest on, through the host. */
class WaterBlocksRulesTest {
    /**
     * The empty stack, for clicking with a bare hand.
     */
    private static final ItemStack NOTHING = ItemStack.f_41583_;

    private static void water(Host game, BlockPos... at) {
        for (BlockPos pos : at) put(game, pos, Blocks.f_49990_.m_49966_());
    }

    private static boolean pure(Host game, BlockPos pos) { return PurifiedWaterRegistry.isPure(game.level, pos); }

    @Test
    void sourceBoxesReachOnlyUpwardAndPollutionWinsOverPurity() {
        Host game = game();
        // Offsets from the clean source at (10, 62, 10): the corner at (+5, +2, −5) is within
        // reach, while +6 along x, +3 up and one block down are all outside it. The polluted
        // source goes at +1 along x.
        BlockPos clean = new BlockPos(10, 62, 10), corner = clean.m_7918_(5, 2, -5), polluted = clean.m_7918_(1, 0, 0);
        water(game, corner, clean.m_7918_(6, 0, 0), clean.m_7918_(0, 3, 0), clean.m_7918_(0, -1, 0));
        put(game, clean, ModBlocks.TEMIZ_SU_KAYNAGI.get().m_49966_());
        assertEquals(List.of(true, false, false, false), List.of(pure(game, corner),
                pure(game, clean.m_7918_(6, 0, 0)), pure(game, clean.m_7918_(0, 3, 0)), pure(game, clean.m_7918_(0, -1, 0))));

        // A polluted source next to it marks the same corner polluted, and the corner then reads
        // as not pure.
        put(game, polluted, ModBlocks.KIRLI_SU_KAYNAGI.get().m_49966_());
        assertTrue(PollutedWaterRegistry.isPolluted(game.level, corner));
        assertFalse(pure(game, corner));
        // Removing and re-placing the clean source does not make the corner pure again while the
        // polluted source stays.
        put(game, clean, Blocks.f_50016_.m_49966_());
        put(game, clean, ModBlocks.TEMIZ_SU_KAYNAGI.get().m_49966_());
        assertFalse(pure(game, corner), "a clean source placed later leaves polluted water alone");

        // Once the polluted source is removed, the corner is no longer polluted.
        put(game, polluted, Blocks.f_50016_.m_49966_());
        assertFalse(PollutedWaterRegistry.isPolluted(game.level, corner));
        put(game, clean, Blocks.f_50016_.m_49966_());
    }

    @Test
    void sourceLitersAndCapacityLoadFromNbt() {
        Host game = game();
        put(game, AT, ModBlocks.KIRLI_SU_KAYNAGI.get().m_49966_());
        WaterSourceBlockEntity source = (WaterSourceBlockEntity) game.level.m_7702_(AT);
        // Saved tag against expected capacity/remaining: an empty tag gives -1/-1, a capacity
        // alone sets remaining to the same value, a remaining of -1 is read as the full 10, and 10
        // with 3 keeps 3.
        String[] expected = {"-1/-1", "10/10", "10/10", "10/3"};
        int[][] saved = {{}, {10}, {10, -1}, {10, 3}};
        for (int i = 0; i < saved.length; i++) {
            CompoundTag tag = new CompoundTag();
            if (saved[i].length > 0) tag.m_128405_("CapacityLiters", saved[i][0]);
            if (saved[i].length > 1) tag.m_128405_("RemainingLiters", saved[i][1]);
            // The same block entity object is reloaded each round, so every expected pair comes
            // from that round's tag alone.
            game.loadBlockEntity(AT, tag);
            assertEquals(expected[i], source.getCapacityLiters() + "/" + source.getRemainingLiters());
        }
        put(game, AT, Blocks.f_50016_.m_49966_());
    }

    @Test
    void cauldronLevelsMapToLitersAndTheCleanBucketAddsOneLevelUpToThree() {
        Host game = game();
        put(game, AT, Blocks.f_50256_.m_49966_());
        use(game, AT, NOTHING);
        assertTrue(screenText(game).contains("|The cauldron is empty|"));
        // Level 1 of Blocks.f_152476_ reads 34 litres; levels 1, 2 and 3 show 34, 68 and 100.
        put(game, AT, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 1));
        use(game, AT, NOTHING);
        assertTrue(screenText(game).contains("|Dirty water|34 / 100 L|"));

        // In creative the clean bucket is not used up; on the dirty level-1 block it adds one
        // level and makes the water clean, 68 litres.
        game.setGameMode(GameType.CREATIVE);
        use(game, AT, new ItemStack(ModItems.TEMIZ_SU_KOVASI.get()));
        assertSame(ModItems.TEMIZ_SU_KOVASI.get(), game.player.m_21205_().m_41720_(), "creative keeps the bucket");
        use(game, AT, NOTHING);
        assertTrue(screenText(game).contains("|Clean water|68 / 100 L|"));
        // Two more buckets bring it to level 3 and no higher.
        use(game, AT, new ItemStack(ModItems.TEMIZ_SU_KOVASI.get()));
        use(game, AT, new ItemStack(ModItems.TEMIZ_SU_KOVASI.get()));
        assertEquals(3, game.level.m_8055_(AT).m_61143_(LayeredCauldronBlock.f_153514_));
        use(game, AT, NOTHING);
        assertTrue(screenText(game).contains("|Clean water|100 / 100 L|"));
        put(game, AT, Blocks.f_50016_.m_49966_());
    }

    @Test
    void furnaceIgnoresUnlitFurnacesOtherItemsAndCleanOrEmptyPouchesAndDropsTheBucketWhenFull() {
        Host game = game();
        put(game, AT, furnace(false));
        // An unlit furnace leaves Items.f_42447_ in the hand.
        use(game, AT, new ItemStack(Items.f_42447_));
        assertSame(Items.f_42447_, game.player.m_21205_().m_41720_());
        put(game, AT, furnace(true));
        // On a lit furnace, Items.f_42446_, a clean pouch and a dirty but empty pouch all come
        // back unchanged (compared by toString, so count and item both count), and no action bar
        // message is set.
        for (ItemStack held : List.of(new ItemStack(Items.f_42446_), pouch(20, false), pouch(0, true))) {
            use(game, AT, held);
            assertEquals(held.toString(), game.player.m_21205_().toString());
        }
        assertNull(game.actionBar());

        // All 36 main inventory slots hold a stack of 16, so there is no free slot for the cleaned
        // bucket; the main-hand Items.f_42446_ is ignored, the off-hand Items.f_42447_ is used up,
        // and the result is dropped.
        for (int slot = 0; slot < 36; slot++) game.player.m_150109_().items.set(slot, new ItemStack(Items.f_42446_, 16));
        game.hold(InteractionHand.OFF_HAND, new ItemStack(Items.f_42447_));
        game.sneak(true);
        use(game, AT, new ItemStack(Items.f_42446_, 16));
        assertTrue(game.player.m_21206_().m_41619_());
        assertEquals("1 craftbornbar:temiz_su_kovasi", game.droppedItems().get(0).toString());
    }

    @Test
    void recipeMatchesOnlyDirtyPouchesWithWaterAndSurvivesTheNetwork() {
        Host game = game();
        PouchPurifyRecipe recipe = (PouchPurifyRecipe) game.server.recipes.get(new ResourceLocation("craftbornbar", "pouch_purify"));
        // A clean pouch, a dirty empty pouch and Items.f_42447_ are each rejected.
        for (ItemStack input : List.of(pouch(20, false), pouch(0, true), new ItemStack(Items.f_42447_))) {
            assertFalse(recipe.m_5818_(slot -> input, game.level), input.toString());
        }
        // The client's copy of the recipe must give the same four values through its getters (an
        // empty string, CookingBookCategory.MISC, 0.1F and 200), the same 5-item ingredient and
        // the same output.
        PouchPurifyRecipe copy = (PouchPurifyRecipe) game.clientRecipes.get(recipe.getId());
        assertEquals(List.of("", CookingBookCategory.MISC, 0.1F, 200),
                List.of(copy.m_6076_(), copy.m_245534_(), copy.m_43750_(), copy.m_43753_()));
        assertEquals(5, copy.m_7527_().get(0).getItems().size());
        assertEquals(recipe.m_8043_(null).toString(), copy.m_8043_(null).toString());
        // A dirty 7-litre pouch also matches on the client copy.
        assertTrue(copy.m_5818_(slot -> pouch(7, true), game.level));
    }

    @Test
    void onlyTheAdminPickaxeBreaksSourcesWhileAnyHandBreaksTheCollector() {
        Host game = game();
        BlockPos collector = AT.m_7918_(0, 0, 2);
        put(game, AT, ModBlocks.KIRLI_SU_KAYNAGI.get().m_49966_());
        put(game, collector, ModBlocks.YAGMUR_TOPLAYICI.get().m_49966_());
        // Breaking the polluted source fails in survival and in creative alike, and the block
        // stays.
        assertFalse(game.breakBlock(AT));
        game.setGameMode(GameType.CREATIVE);
        assertFalse(game.breakBlock(AT), "the break event is cancelled even in creative");
        assertSame(ModBlocks.KIRLI_SU_KAYNAGI.get(), game.level.m_8055_(AT).m_60734_());

        game.setGameMode(GameType.SURVIVAL);
        // The collector breaks without the pickaxe; the source only breaks once the pickaxe is
        // held.
        assertTrue(game.breakBlock(collector));
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ADMIN_WATER_LIFE_PICKAXE.get()));
        assertTrue(game.breakBlock(AT));
        // Drops are listed in break order: the collector first, then the source.
        assertEquals("[1 craftbornbar:yagmur_toplayici, 1 craftbornbar:kirli_su_kaynagi]", game.droppedItems().toString());
    }

    @Test
    void literScreenSendsThirtyForEmptyTextClampsTypedValuesAndOffersUnlimited() {
        Host game = game();
        put(game, AT, ModBlocks.TEMIZ_SU_KAYNAGI.get().m_49966_());
        WaterSourceBlockEntity source = (WaterSourceBlockEntity) game.level.m_7702_(AT);
        // Typed text, button and expected capacity: empty text sends 30, 0 is raised to 1, 99999
        // is lowered to 9999, and Unlimited stores -1 whatever was typed.
        String[][] cases = {{"", "Apply", "30"}, {"0", "Apply", "1"}, {"99999", "Apply", "9999"}, {"", "Unlimited", "-1"}};
        for (String[] c : cases) {
            use(game, AT, new ItemStack(ModItems.ADMIN_WATER_LIFE_PICKAXE.get()));
            game.pressKey(259);
            game.pressKey(259);
            game.typeText(c[0]);
            game.clickWidget(c[1]);
            game.tick();
            assertEquals(c[2], String.valueOf(source.getCapacityLiters()), c[0] + " " + c[1]);
        }
        // Only the last case's message is left in the action bar.
        assertEquals("Source set to unlimited", game.actionBar());
        put(game, AT, Blocks.f_50016_.m_49966_());
    }

    @Test
    void rainCollectorFillsOnlyUnderOpenRainAndStopsAtTwenty() {
        Host game = game();
        game.level.world().raining = true;
        // Four collectors two blocks apart along z: one under open sky, one with a solid block
        // above it, one in a column forced to desert, and one loaded already holding 20 litres.
        BlockPos covered = AT.m_7918_(0, 0, 2), desert = AT.m_7918_(0, 0, 4), full = AT.m_7918_(0, 0, 6);
        for (BlockPos pos : List.of(AT, covered, desert, full)) put(game, pos, ModBlocks.YAGMUR_TOPLAYICI.get().m_49966_());
        put(game, covered.m_7494_(), new Block(BlockBehaviour.Properties.m_284310_()).m_49966_());
        // The biome override is keyed by the column at y 0.
        game.level.world().biomeOverrides.put(new BlockPos(desert.m_123341_(), 0, desert.m_123343_()), Biomes.DESERT);
        CompoundTag saved = new CompoundTag();
        saved.m_128350_("StoredLiters", 20);
        game.loadBlockEntity(full, saved);
        // 1200 ticks of rain give the open collector exactly 1 litre. The next 1200 dry ticks add
        // nothing, the covered and desert collectors stay at 0, and the full one stays at 20.
        game.tick(1200);
        game.level.world().raining = false;
        game.tick(1200);
        StringBuilder liters = new StringBuilder();
        for (BlockPos pos : List.of(AT, covered, desert, full)) liters.append(((RainCollectorBlockEntity) game.level.m_7702_(pos)).getLiters()).append(' ');
        assertEquals("1 0 0 20 ", liters.toString());
    }
}
