/*
 * Boots the game host and checks that the mod craftbornbar is loaded and that its registries hold
 * the expected entries: three blocks, several items, three block entity types, two mob effects,
 * the pouch recipe serializer and the water_of_life creative tab. Each lookup goes through a
 * ResourceLocation in the craftbornbar namespace, so a renamed registry path fails here before any
 * gameplay test runs.
 */
package com.torvibex.bar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvibex.bar.block.CleanWaterSourceBlock;
import com.torvibex.bar.block.PollutedWaterSourceBlock;
import com.torvibex.bar.block.RainCollectorBlock;
import com.torvibex.bar.item.AdminWaterLifePickaxeItem;
import com.torvibex.bar.item.CleanWaterBucketItem;
import com.torvibex.bar.item.WaterPouchItem;
import com.torvibex.bar.recipe.PouchPurifyRecipe;
import com.torvibex.bar.susuzluksistemi.effect.DehydrationEffect;
import com.torvibex.bar.susuzluksistemi.effect.DiarrheaEffect;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Host;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;

class LoadingTest {
    /**
     * Every key is in the craftbornbar namespace, and the path strings must match the registered
     * names exactly.
     */
    private static ResourceLocation id(String path) { return new ResourceLocation("craftbornbar", path); }

    @Test
    void theLoaderRegistersEveryEntryOfTheMod() {
        Host.boot();
        // Every lookup below relies on this boot having loaded the mod first.
        assertTrue(ModList.get().isLoaded("craftbornbar"));

        assertInstanceOf(CleanWaterSourceBlock.class, ForgeRegistries.BLOCKS.getValue(id("temiz_su_kaynagi")));
        assertInstanceOf(PollutedWaterSourceBlock.class, ForgeRegistries.BLOCKS.getValue(id("kirli_su_kaynagi")));
        assertInstanceOf(RainCollectorBlock.class, ForgeRegistries.BLOCKS.getValue(id("yagmur_toplayici")));

        assertInstanceOf(AdminWaterLifePickaxeItem.class, ForgeRegistries.ITEMS.getValue(id("admin_water_life_pickaxe")));
        assertInstanceOf(CleanWaterBucketItem.class, ForgeRegistries.ITEMS.getValue(id("temiz_su_kovasi")));
        // The cast also checks the type: an entry that is not a WaterPouchItem fails with
        // ClassCastException instead of an assertion message.
        assertEquals(100, ((WaterPouchItem) ForgeRegistries.ITEMS.getValue(id("su_kesesi_epik"))).getMaxCapacity());
        // Block entity types are only checked for presence by key, not for their class.
        for (String path : List.of("clean_water_source", "polluted_water_source", "rain_collector")) {
            assertTrue(ForgeRegistries.BLOCK_ENTITY_TYPES.containsKey(id(path)), path);
        }
        assertInstanceOf(DehydrationEffect.class, ForgeRegistries.MOB_EFFECTS.getValue(id("dehydration")));
        assertInstanceOf(DiarrheaEffect.class, ForgeRegistries.MOB_EFFECTS.getValue(id("diarrhea")));
        // assertSame requires the very Serializer.INSTANCE object to be registered, not merely an
        // equal one.
        assertSame(PouchPurifyRecipe.Serializer.INSTANCE, ForgeRegistries.RECIPE_SERIALIZERS.getValue(id("pouch_purify")));

        CreativeModeTab tab = RegistryManager.ACTIVE.getRegistry(Registries.f_279569_).getValue(id("water_of_life"));
        // Each display stack is reduced to its item's id string through m_41720_ and
        // Item.toString, so the list below checks both which items the tab shows and their order;
        // adding, removing or reordering a tab entry breaks it.
        List<String> contents = tab.getDisplayItems().stream()
                .map(ItemStack::m_41720_).map(Item::toString).toList();
        assertEquals(List.of("craftbornbar:temiz_su_kaynagi", "craftbornbar:kirli_su_kaynagi",
                "craftbornbar:admin_water_life_pickaxe", "craftbornbar:temiz_su_kovasi", "craftbornbar:yagmur_toplayici",
                "craftbornbar:su_kesesi_15", "craftbornbar:su_kesesi_35", "craftbornbar:su_kesesi_55",
                "craftbornbar:su_kesesi_75", "craftbornbar:su_kesesi_epik"), contents);
        // The icon item, craftbornbar:life, is not one of the ten listed tab entries.
        assertEquals("craftbornbar:life", tab.getIconItem().m_41720_().toString());
        assertEquals("Water of Life", tab.getDisplayName().getString());
    }
}
