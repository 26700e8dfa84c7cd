// Stand-in for Minecraft's DimensionDataStorage (host class): saved data by name; what is saved
// comes back through its loader when the world is opened again.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? load.apply(saved.get(n)) : create.get());
    }

    /** Writes every entry out and forgets the loaded objects, as saving and reopening a world does. */
    public void saveAndReload() {
        cache.forEach((name, data) -> saved.put(name, data.m_7176_(new CompoundTag())));
        cache.clear();
    }
}
