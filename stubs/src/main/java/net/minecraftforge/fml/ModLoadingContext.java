// Stand-in for Forge's ModLoadingContext (host class): config registration for the loading mod.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    public static ModLoadingContext get() { return new ModLoadingContext(); }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModList.get().loadingContainer().configs().add(new ModConfig(type, spec));
    }
}
