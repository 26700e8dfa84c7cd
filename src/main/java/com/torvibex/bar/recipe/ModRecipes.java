/*
 * Registers the pouch purification recipe serializer in the craftbornbar namespace through a Forge
 * deferred register. register must receive the mod event bus before POUCH_PURIFY.get() can hand
 * back the serializer that PouchPurifyRecipe reports.
 */
package com.torvibex.bar.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "craftbornbar");

    public static final RegistryObject<RecipeSerializer<PouchPurifyRecipe>> POUCH_PURIFY =
            SERIALIZERS.register("pouch_purify", () -> PouchPurifyRecipe.Serializer.INSTANCE);

    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }
}
