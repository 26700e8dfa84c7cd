/*
 * Runs one scenario per water feature through a host with a plains world and one player: filling
 * and pouring at AT and the water screen, boiling on a lit furnace, the pouch_purify recipe, the
 * clean source that marks nearby water pure and goes when drained, the admin pickaxe screen that
 * sets a source's litres, and the rain collector with its Drink button. WaterBlocksRulesTest
 * imports these static helpers and AT, so changing them affects both classes.
 */
package com.torvibex.bar.block;

import static org.junit.jupiter.api.Assertions.*;

import com.torvibex.bar.block.entity.WaterSourceBlockEntity;
import com.torvibex.bar.client.screen.CauldronWaterScreen;
import com.torvibex.bar.client.screen.RainCollectorScreen;
import com.torvibex.bar.client.screen.SourceLiterConfigScreen;
import com.torvibex.bar.item.ModItems;
import com.torvibex.bar.item.WaterPouchItem;
import com.torvibex.bar.recipe.PouchPurifyRecipe;
import com.torvibex.bar.susuzluksistemi.client.DrinkOverlayState;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.water.CauldronClientCache;
import com.torvibex.bar.susuzluksistemi.water.PurifiedWaterRegistry;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Cauldrons, furnace, pouch recipe, source blocks, admin pickaxe, rain collector: one test each. */
class WaterBlocksJobsTest {
    /**
     * Every single-block scenario here and in the rules tests builds at this one position.
     */
    static final BlockPos AT = new BlockPos(2, 64, 0);

    static Host game() {
        Host game = Host.startWorld(Biomes.PLAINS);
        game.join("Steve");
        return game;
    }

    static void put(Host game, BlockPos pos, BlockState state) { game.level.m_7731_(pos, state, 3); }

    /**
     * The stack is put in the main hand, aimed at the top face of pos and right-clicked, so any
     * change to the held item can be read from the main hand afterwards.
     */
    static void use(Host game, BlockPos pos, ItemStack held) {
        game.hold(InteractionHand.MAIN_HAND, held);
        game.aim(pos, Direction.UP);
        game.rightClick();
    }

    /**
     * Each text op is followed by '|', so an assertion can match consecutive lines such as "Dirty
     * water|100 / 100 L|", and a leading '|' fixes where a line starts.
     */
    static String screenText(Host game) {
        StringBuilder text = new StringBuilder();
        game.drawScreen().ops.stream().filter(op -> "text".equals(op.kind())).forEach(op -> text.append(op.text()).append('|'));
        return text.toString();
    }

    /**
     * Always a SU_KESESI_35 pouch; only the litres and the dirty flag vary.
     */
    static ItemStack pouch(int liters, boolean dirty) {
        ItemStack stack = new ItemStack(ModItems.SU_KESESI_35.get());
        WaterPouchItem.setWater(stack, liters, dirty);
        return stack;
    }

    /** A furnace as the game has it: using it opens its menu, so the click is taken on both sides. */
    static BlockState furnace(boolean lit) {
        Block furnace = new AbstractFurnaceBlock(BlockBehaviour.Properties.m_284310_()) {
            @Override
            public InteractionResult m_6227_(BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult hit) {
                return InteractionResult.m_19078_(l.f_46443_);
            }
        };
        // The lit property decides whether the furnace boils anything; the rules tests pass false
        // to show that an unlit one does not.
        return furnace.m_49966_().m_61124_(AbstractFurnaceBlock.f_48684_, lit);
    }

    @Test
    void cauldronScreenShowsCleanBucketFillAndBucketPourMakesItDirty() {
        Host game = game();
        put(game, AT, Blocks.f_50256_.m_49966_());
        use(game, AT, new ItemStack(ModItems.TEMIZ_SU_KOVASI.get()));
        // The clean bucket fills the block straight to level 3, the client cache marks it clean,
        // and the held stack becomes Items.f_42446_.
        assertEquals(3, game.level.m_8055_(AT).m_61143_(LayeredCauldronBlock.f_153514_));
        assertTrue(CauldronClientCache.isClean(AT));
        assertSame(Items.f_42446_, game.player.m_21205_().m_41720_());

        // Pouring Items.f_42447_ is only recorded on the server's next tick, so the client cache
        // still reads clean until game.tick().
        use(game, AT, new ItemStack(Items.f_42447_));
        assertTrue(CauldronClientCache.isClean(AT), "marked on the next server tick");
        game.tick();
        assertFalse(CauldronClientCache.isClean(AT));

        // A bare hand opens the water screen: level 3 shows as 100 / 100 L, and the water is now
        // dirty.
        use(game, AT, ItemStack.f_41583_);
        assertInstanceOf(CauldronWaterScreen.class, game.mc.f_91080_);
        String text = screenText(game);
        assertTrue(text.contains("Dirty water|100 / 100 L|"), text);
    }

    @Test
    void litFurnacePurifiesWaterBucketAndDirtyPouch() {
        Host game = game();
        put(game, AT, furnace(true));
        // Items.f_42447_ used on a lit furnace turns into the clean water bucket, and the action
        // bar reports it.
        use(game, AT, new ItemStack(Items.f_42447_));
        assertSame(ModItems.TEMIZ_SU_KOVASI.get(), game.player.m_21205_().m_41720_());
        assertEquals("The water was boiled clean", game.actionBar());

        // A dirty pouch comes back clean and keeps its 20 litres.
        ItemStack dirty = pouch(20, true);
        use(game, AT, dirty);
        assertFalse(WaterPouchItem.isDirty(game.player.m_21205_()));
        assertEquals(20, WaterPouchItem.getLiters(game.player.m_21205_()));
    }

    @Test
    void pouchPurifyRecipeFromJsonCleansADirtyPouchKeepingItsLiters() {
        Host game = game();
        PouchPurifyRecipe recipe = (PouchPurifyRecipe) game.server.recipes.get(new ResourceLocation("craftbornbar", "pouch_purify"));
        // The container returns the same dirty 20-litre pouch for every slot index.
        Container furnace = slot -> pouch(20, true);
        assertTrue(recipe.m_5818_(furnace, game.level));
        // Even with null as the second argument, the output keeps the input's litres.
        ItemStack out = recipe.m_5874_(furnace, null);
        assertFalse(WaterPouchItem.isDirty(out));
        assertEquals(20, WaterPouchItem.getLiters(out));
    }

    @Test
    void cleanSourceMarksItsWaterAndGoesWhenAFillDrainsIt() {
        Host game = game();
        BlockPos source = AT.m_7495_(), beside = AT.m_7918_(1, 0, 0);
        put(game, AT, Blocks.f_49990_.m_49966_());
        put(game, source, ModBlocks.TEMIZ_SU_KAYNAGI.get().m_49966_());
        // Water placed before the source is marked pure as soon as the source is put down.
        assertTrue(PurifiedWaterRegistry.isPure(game.level, AT));
        put(game, beside, Blocks.f_49990_.m_49966_());
        // Water that appears later is only picked up on the 40th tick: it is still unmarked after
        // 39 ticks and marked after one more.
        game.tick(39);
        assertFalse(PurifiedWaterRegistry.isPure(game.level, beside));
        game.tick();
        assertTrue(PurifiedWaterRegistry.isPure(game.level, beside));

        CompoundTag saved = new CompoundTag();
        saved.m_128405_("CapacityLiters", 2);
        // The source is loaded with a capacity of 2 litres before the fill.
        game.loadBlockEntity(source, saved);
        // With the fill duration set to 1000 ms, tickFor(1000) plus one tick completes a fill
        // started by sneaking with the pouch aimed at AT and pressing key 88.
        ThirstConfig.POUCH_FILL_DURATION_MS.set(1000);
        game.sneak(true);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SU_KESESI_35.get()));
        game.aim(AT, Direction.UP);
        game.pressKey(88);
        game.tickFor(1000);
        game.tick();
        // The pouch ends with 15 clean litres, the state at the source position passes m_60795_,
        // and AT loses its pure mark.
        assertEquals(15, WaterPouchItem.getLiters(game.player.m_21205_()));
        assertFalse(WaterPouchItem.isDirty(game.player.m_21205_()));
        assertTrue(game.level.m_8055_(source).m_60795_());
        assertFalse(PurifiedWaterRegistry.isPure(game.level, AT));
    }

    @Test
    void adminPickaxeSetsTheSourceLitersAndAloneMinesIt() {
        Host game = game();
        put(game, AT, ModBlocks.TEMIZ_SU_KAYNAGI.get().m_49966_());
        use(game, AT, new ItemStack(ModItems.ADMIN_WATER_LIFE_PICKAXE.get()));
        // Using the pickaxe on a source opens the litre screen on the client.
        assertInstanceOf(SourceLiterConfigScreen.class, game.mc.f_91080_);
        game.pressKey(259);
        game.pressKey(259);
        game.typeText("12");
        // Apply sends the typed 12, and the server sets it and reports it in the action bar after
        // the next tick.
        game.clickWidget("Apply");
        game.tick();
        assertEquals(12, ((WaterSourceBlockEntity) game.level.m_7702_(AT)).getCapacityLiters());
        assertEquals("Source set to 12 L", game.actionBar());
        // Each change runs after the screen opens and before Unlimited is clicked: one empties the
        // main hand, the other moves the player about 18 blocks away. Either way the capacity
        // stays 12.
        for (Runnable change : List.<Runnable>of(() -> game.hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_), () -> game.moveTo(20.5, 64, 0.5))) {
            use(game, AT, new ItemStack(ModItems.ADMIN_WATER_LIFE_PICKAXE.get()));
            change.run();
            game.clickWidget("Unlimited");
            game.tick();
            assertEquals(12, ((WaterSourceBlockEntity) game.level.m_7702_(AT)).getCapacityLiters(), "only with the pickaxe, within reach");
        }

        // The last loop pass left the pickaxe in the main hand, so the break succeeds and drops
        // one source block item.
        assertTrue(game.breakBlock(AT));
        assertTrue(game.level.m_8055_(AT).m_60795_());
        assertEquals("1 craftbornbar:temiz_su_kaynagi", game.droppedItems().get(0).toString());
    }

    @Test
    void rainCollectorFillsInTheRainAndItsScreenStartsADrink() {
        Host game = game();
        game.level.world().raining = true;
        put(game, AT, ModBlocks.YAGMUR_TOPLAYICI.get().m_49966_());
        // 1200 ticks of rain give 1 litre, shown as 1 / 20 L.
        game.tick(1200);
        use(game, AT, ItemStack.f_41583_);
        assertInstanceOf(RainCollectorScreen.class, game.mc.f_91080_);
        assertTrue(screenText(game).contains("|1 / 20 L|"));

        // Drink closes the screen and starts a drink aimed at AT with the crouch check skipped;
        // key 71 then stops it.
        game.clickWidget("Drink");
        assertNull(game.mc.f_91080_);
        assertTrue(DrinkOverlayState.isDrinking && DrinkOverlayState.skipCrouchCheck);
        assertEquals(AT, DrinkOverlayState.drinkTargetPos);
        game.pressKey(71);
        assertFalse(DrinkOverlayState.isDrinking);
    }
}
