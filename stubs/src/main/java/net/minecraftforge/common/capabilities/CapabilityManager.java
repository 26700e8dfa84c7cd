// Stand-in for Forge's CapabilityManager (host class): one Capability per type name.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CapabilityManager {
    private static final Map<String, Capability<?>> PROVIDERS = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) PROVIDERS.computeIfAbsent(token.getType(), Capability::new);
    }

    static void register(Class<?> type) {
        PROVIDERS.computeIfAbsent(type.getName(), Capability::new).registered = true;
    }
}
