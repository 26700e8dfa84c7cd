// Stand-in for Forge's RegistryManager (host class): every registry by key, in the game's load order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryManager {
    public record Entry<V>(ResourceKey<Registry<V>> key, ForgeRegistry<V> registry) {}

    public static final RegistryManager ACTIVE = new RegistryManager();
    private final List<Entry<?>> registries = new ArrayList<>();

    <V> ForgeRegistry<V> create(String name) {
        ResourceKey<Registry<V>> key = ResourceKey.createRegistryKey(new ResourceLocation("minecraft", name));
        ForgeRegistry<V> registry = new ForgeRegistry<>(key);
        registries.add(new Entry<>(key, registry));
        return registry;
    }

    @SuppressWarnings("unchecked")
    public <V> ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        ForgeRegistries.init();
        // An unknown key throws IllegalArgumentException here, while Forge's getRegistry returns
        // null.
        for (Entry<?> e : registries) if ((Object) e.key() == key) return (ForgeRegistry<V>) e.registry();
        throw new IllegalArgumentException("Unknown registry " + key);
    }

    public List<Entry<?>> inLoadOrder() {
        ForgeRegistries.init();
        return List.copyOf(registries);
    }
}
