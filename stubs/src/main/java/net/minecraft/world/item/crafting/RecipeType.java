// Stand-in for Minecraft's RecipeType (host class).
package net.minecraft.world.item.crafting;

public record RecipeType<T>(String name) {
    public static final RecipeType<AbstractCookingRecipe> f_44108_ = new RecipeType<>("smelting");
}
