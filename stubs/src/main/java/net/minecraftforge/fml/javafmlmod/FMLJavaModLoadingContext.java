// Stand-in for Forge's FMLJavaModLoadingContext (host class): the mod bus of the mod being built.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;

public class FMLJavaModLoadingContext {
    private final IEventBus modBus;

    private FMLJavaModLoadingContext(IEventBus modBus) { this.modBus = modBus; }

    public static FMLJavaModLoadingContext get() {
        return new FMLJavaModLoadingContext(ModList.get().loadingContainer().eventBus());
    }

    public IEventBus getModEventBus() { return modBus; }
}
