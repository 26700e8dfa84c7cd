// Stand-in for Forge's ModList (host class): the loaded mods, each with its own mod bus and configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModList {
    public record ModContainer(String modId, IEventBus eventBus, List<ModConfig> configs) {}

    private static final ModList INSTANCE = new ModList();
    final List<ModContainer> mods = new ArrayList<>();
    ModContainer loading;

    public static ModList get() { return INSTANCE; }

    /**
     * Knows only mods from a mods.toml, so minecraft and forge give false, where Forge counts both
     * as loaded.
     */
    public boolean isLoaded(String modId) {
        return mods.stream().anyMatch(m -> m.modId().equals(modId));
    }

    public List<ModContainer> containers() { return List.copyOf(mods); }

    public List<String> namespaces() {
        List<String> all = new ArrayList<>(List.of("minecraft"));
        mods.forEach(m -> all.add(m.modId()));
        return all;
    }

    public ModContainer loadingContainer() {
        if (loading == null) throw new IllegalStateException("No mod is being loaded");
        return loading;
    }
}
