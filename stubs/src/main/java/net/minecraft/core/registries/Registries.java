// Stand-in for Minecraft's Registries (host class): registry keys.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class Registries {
    public static final ResourceKey<net.minecraft.core.Registry<CreativeModeTab>> f_279569_ =
            ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "creative_mode_tab"));
    public static final ResourceKey<net.minecraft.core.Registry<Level>> DIMENSION =
            ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "dimension"));
    public static final ResourceKey<net.minecraft.core.Registry<Biome>> BIOME =
            ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "worldgen/biome"));
}
