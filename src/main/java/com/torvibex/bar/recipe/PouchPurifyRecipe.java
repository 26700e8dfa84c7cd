/*
 * Defines a cooking-type recipe that turns a dirty water pouch into a clean pouch holding the same
 * number of liters. The recipe also carries a serializer that reads it from JSON and writes and
 * reads it on a network buffer. The match check and the result builder look only at container
 * index 0 and read pouch state through WaterPouchItem's static helpers. The recipe names its
 * serializer through ModRecipes.POUCH_PURIFY, whose supplier returns Serializer.INSTANCE.
 */
package com.torvibex.bar.recipe;

import com.torvibex.bar.item.WaterPouchItem;
import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class PouchPurifyRecipe extends AbstractCookingRecipe {

    public PouchPurifyRecipe(ResourceLocation id, String group, CookingBookCategory category,
                             Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        // The recipe type is fixed to RecipeType.f_44108_, so JSON can set the group, category,
        // ingredient, result, experience and time but never the type.
        super(RecipeType.f_44108_, id, group, category, ingredient, result, experience, cookingTime);
    }

    /**
     * Only matches if the input item is a dirty water pouch with liters > 0.
     */
    @Override
    public boolean m_5818_(Container container, Level level) {
        // Only index 0 is inspected. The instanceof test runs first, so isDirty and getLiters only
        // ever see WaterPouchItem stacks, and a dirty pouch with 0 liters is still rejected.
        ItemStack input = container.m_8020_(0);
        if (!(input.m_41720_() instanceof WaterPouchItem)) return false;
        return WaterPouchItem.isDirty(input) && WaterPouchItem.getLiters(input) > 0;
    }

    /**
     * Produces a new pouch that keeps the same liter count but is no longer dirty.
     */
    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        ItemStack input = container.m_8020_(0);
        // The output comes from the input stack, not from the JSON result, so the pouch's own data
        // carries over and setWater then rewrites it. For example, a dirty pouch holding 12 liters
        // comes out holding 12 liters with dirty set to false.
        ItemStack output = input.m_41777_();
        output.m_41764_(1);
        WaterPouchItem.setWater(output, WaterPouchItem.getLiters(input), false);
        return output;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return super.m_8043_(access);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.POUCH_PURIFY.get();
    }

    public static class Serializer implements RecipeSerializer<PouchPurifyRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public PouchPurifyRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // A missing group becomes an empty string. The category stays MISC when absent, and
            // MISC is also passed as the fallback for a name that isn't recognised.
            String group = GsonHelper.m_13851_(json, "group", "");
            CookingBookCategory category = CookingBookCategory.MISC;
            if (json.has("category")) {
                category = CookingBookCategory.f_244271_.m_262792_(
                        GsonHelper.m_13906_(json, "category"), CookingBookCategory.MISC);
            }
            Ingredient ingredient = Ingredient.m_43917_(json.get("ingredient"));
            ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
            // Experience and cooking time are optional, with 0.1f and 200 passed as fallback
            // arguments.
            float experience = GsonHelper.m_13820_(json, "experience", 0.1f);
            int cookingTime = GsonHelper.m_13824_(json, "cookingtime", 200);
            return new PouchPurifyRecipe(id, group, category, ingredient, result, experience, cookingTime);
        }

        @Override
        public PouchPurifyRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The read order must mirror the write order in m_6178_: group, category, ingredient,
            // result, experience, then cooking time. Reordering either side alone shifts every
            // later field.
            String group = buf.m_130277_();
            CookingBookCategory category = buf.m_130066_(CookingBookCategory.class);
            Ingredient ingredient = Ingredient.m_43940_(buf);
            ItemStack result = buf.m_130267_();
            float experience = buf.readFloat();
            int cookingTime = buf.m_130242_();
            return new PouchPurifyRecipe(id, group, category, ingredient, result, experience, cookingTime);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, PouchPurifyRecipe recipe) {
            buf.m_130070_(recipe.m_6076_());
            buf.m_130068_(recipe.m_245534_());
            // Only the first ingredient in the list is written, which matches the single
            // Ingredient read back in m_8005_.
            recipe.m_7527_().get(0).m_43923_(buf);
            buf.m_130055_(recipe.m_8043_(RegistryAccess.f_243945_));
            buf.writeFloat(recipe.m_43750_());
            buf.m_130130_(recipe.m_43753_());
        }
    }
}
