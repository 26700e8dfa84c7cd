// Stand-in for Minecraft's Ingredient (host class): the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    private final List<ItemStack> items;

    private Ingredient(List<ItemStack> items) { this.items = items; }

    public List<ItemStack> getItems() { return List.copyOf(items); }

    @Override
    public boolean test(ItemStack stack) {
        // An empty ingredient matches nothing here, whereas the game's empty ingredient matches an
        // empty stack.
        return stack != null && items.stream().anyMatch(i -> i.m_41720_() == stack.m_41720_());
    }

    /** An {"item": id} object, or an array of them. */
    public static Ingredient m_43917_(JsonElement json) {
        List<ItemStack> items = new ArrayList<>();
        if (json == null) throw new JsonSyntaxException("Item cannot be null");
        // Only "item" objects are read; tags are not, and an empty array is accepted, whereas the
        // game rejects an empty item array.
        for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            JsonObject o = e.getAsJsonObject();
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(o.get("item").getAsString()));
            if (item == null) throw new JsonSyntaxException("Unknown item '" + o.get("item").getAsString() + "'");
            items.add(new ItemStack(item));
        }
        return new Ingredient(items);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < size; i++) items.add(buf.m_130267_());
        return new Ingredient(items);
    }

    public void m_43923_(FriendlyByteBuf buf) {
        buf.m_130130_(items.size());
        for (ItemStack s : items) buf.m_130055_(s);
    }
}
