/*
 * Declares all craftbornbar items in one DeferredRegister: three BlockItems tied to ModBlocks
 * entries, the admin pickaxe, the clean water bucket, five WaterPouchItem sizes, and a plain item
 * used as the creative tab icon. Each entry is a supplier, so no item is built until the register
 * is attached through register and fires on that event bus.
 */
package com.torvibex.bar.item;

import com.torvibex.bar.block.ModBlocks;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "craftbornbar");

    /**
     * Each BlockItem supplier calls ModBlocks get(), so the matching block entry must already
     * exist when this supplier runs.
     */
    public static final RegistryObject<Item> TEMIZ_SU_KAYNAGI =
            ITEMS.register("temiz_su_kaynagi", () -> new BlockItem(
                    ModBlocks.TEMIZ_SU_KAYNAGI.get(), new Item.Properties()));

    public static final RegistryObject<Item> KIRLI_SU_KAYNAGI =
            ITEMS.register("kirli_su_kaynagi", () -> new BlockItem(
                    ModBlocks.KIRLI_SU_KAYNAGI.get(), new Item.Properties()));

    public static final RegistryObject<Item> YAGMUR_TOPLAYICI =
            ITEMS.register("yagmur_toplayici", () -> new BlockItem(
                    ModBlocks.YAGMUR_TOPLAYICI.get(), new Item.Properties()));

    public static final RegistryObject<Item> ADMIN_WATER_LIFE_PICKAXE =
            ITEMS.register("admin_water_life_pickaxe", AdminWaterLifePickaxeItem::new);

    public static final RegistryObject<Item> TEMIZ_SU_KOVASI =
            ITEMS.register("temiz_su_kovasi", CleanWaterBucketItem::new);

    /**
     * The pouch arguments are the capacity in liters, the epic flag, the translation key for the
     * name and the name colour. Only the 100-liter pouch passes true, which also gives it EPIC
     * rarity in WaterPouchItem.
     */
    public static final RegistryObject<Item> SU_KESESI_15 =
            ITEMS.register("su_kesesi_15", () -> new WaterPouchItem(15, false,
                    "item.craftbornbar.su_kesesi_15", ChatFormatting.RED));

    public static final RegistryObject<Item> SU_KESESI_35 =
            ITEMS.register("su_kesesi_35", () -> new WaterPouchItem(35, false,
                    "item.craftbornbar.su_kesesi_35", ChatFormatting.GREEN));

    public static final RegistryObject<Item> SU_KESESI_55 =
            ITEMS.register("su_kesesi_55", () -> new WaterPouchItem(55, false,
                    "item.craftbornbar.su_kesesi_55", ChatFormatting.GRAY));

    public static final RegistryObject<Item> SU_KESESI_75 =
            ITEMS.register("su_kesesi_75", () -> new WaterPouchItem(75, false,
                    "item.craftbornbar.su_kesesi_75", ChatFormatting.GOLD));

    public static final RegistryObject<Item> SU_KESESI_EPIK =
            ITEMS.register("su_kesesi_epik", () -> new WaterPouchItem(100, true,
                    "item.craftbornbar.su_kesesi_epik", ChatFormatting.LIGHT_PURPLE));

    /**
     * Registered under the name life, this item is used only as the tab icon in ModCreativeTabs.
     */
    public static final RegistryObject<Item> LIFE_TAB_ICON =
            ITEMS.register("life", () -> new Item(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
