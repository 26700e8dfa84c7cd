// Stand-in for Minecraft's Holder (host class): a value with the registry key it was found under.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T m_203334_();

    Optional<ResourceKey<T>> m_203543_();

    static <T> Holder<T> of(ResourceKey<T> key, T value) {
        return new Holder<>() {
            public T m_203334_() { return value; }
            public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
        };
    }
}
