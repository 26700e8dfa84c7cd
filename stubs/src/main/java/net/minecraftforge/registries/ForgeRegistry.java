// Stand-in for Forge's ForgeRegistry (host class): ids to entries, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Forge's ForgeRegistry, this stub assigns no integer ids and has no default entry or
 * freezing; it is only an ordered two-way map.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public void register(ResourceLocation id, V value) {
        if (entries.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        entries.put(id, value);
        keys.put(value, id);
    }

    @Override public V getValue(ResourceLocation id) { return entries.get(id); }
    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public boolean containsKey(ResourceLocation id) { return entries.containsKey(id); }
    @Override public Collection<V> getValues() { return List.copyOf(entries.values()); }
}
