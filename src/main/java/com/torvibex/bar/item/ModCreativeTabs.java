/*
 * Registers a single creative tab, water_of_life, under the craftbornbar namespace, with
 * ModItems.LIFE_TAB_ICON as its icon and ten ModItems entries as its contents. register must be
 * called with the mod event bus, or the DeferredRegister never adds the tab.
 */
package com.torvibex.bar.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "craftbornbar");

    public static final RegistryObject<CreativeModeTab> WATER_OF_LIFE =
            CREATIVE_TABS.register("water_of_life", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.craftbornbar.water_of_life"))
                    .m_257737_(() -> new ItemStack(ModItems.LIFE_TAB_ICON.get()))
                    .m_257501_((params, output) -> {
                        // Items show up in the order they are added here. An item missing from
                        // this list does not appear in the tab.
                        output.m_246326_(ModItems.TEMIZ_SU_KAYNAGI.get());
                        output.m_246326_(ModItems.KIRLI_SU_KAYNAGI.get());
                        output.m_246326_(ModItems.ADMIN_WATER_LIFE_PICKAXE.get());
                        output.m_246326_(ModItems.TEMIZ_SU_KOVASI.get());
                        output.m_246326_(ModItems.YAGMUR_TOPLAYICI.get());
                        output.m_246326_(ModItems.SU_KESESI_15.get());
                        output.m_246326_(ModItems.SU_KESESI_35.get());
                        output.m_246326_(ModItems.SU_KESESI_55.get());
                        output.m_246326_(ModItems.SU_KESESI_75.get());
                        output.m_246326_(ModItems.SU_KESESI_EPIK.get());
                    })
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
