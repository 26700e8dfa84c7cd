// Stand-in for Minecraft's Block (host class): default state, its item and its drops from the
// block's loot table JSON.
package net.minecraft.world.level.block;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private BlockState defaultState = new BlockState(this, Map.of());

    public Block(BlockBehaviour.Properties properties) { super(properties); }

    protected final void registerDefaultState(BlockState state) { this.defaultState = state; }

    public BlockState m_49966_() { return defaultState; }

    public boolean isAir() { return false; }

    /** A box in sixteenths of a block. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    @Override
    public Item asItem() {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item instanceof BlockItem bi && bi.getBlock() == this) return item;
        }
        return Items.f_41852_;
    }

    /** Reads data/<namespace>/loot_tables/blocks/<path>.json: each pool gives its item entries, rolls times. */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        if (id == null) return Collections.emptyList();
        // The path comes straight from the block's id, whereas the game lets properties such as
        // noLootTable or dropsLike change or drop the table.
        String path = "data/" + id.getNamespace() + "/loot_tables/blocks/" + id.getPath() + ".json";
        try (InputStream in = Block.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return Collections.emptyList();
            JsonObject table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<ItemStack> drops = new ArrayList<>();
            if (!table.has("pools")) return drops;
            for (JsonElement poolElement : table.getAsJsonArray("pools")) {
                JsonObject pool = poolElement.getAsJsonObject();
                // Rolls must be a plain integer here; the game also accepts number providers such
                // as uniform ranges.
                int rolls = pool.has("rolls") ? pool.get("rolls").getAsInt() : 1;
                for (int i = 0; i < rolls; i++) {
                    for (JsonElement entryElement : pool.getAsJsonArray("entries")) {
                        JsonObject entry = entryElement.getAsJsonObject();
                        // Each item entry drops once per roll, with conditions, functions and
                        // weights ignored; the game picks one weighted, passing entry per roll.
                        if (!"minecraft:item".equals(entry.get("type").getAsString())) continue;
                        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                        if (item != null) drops.add(new ItemStack(item));
                    }
                }
            }
            return drops;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id != null ? id.toString() : getClass().getSimpleName();
    }
}
