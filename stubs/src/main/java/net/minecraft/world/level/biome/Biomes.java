// Stand-in for Minecraft's Biomes (host class): a few vanilla biomes with their key and climate.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    /**
     * Biomes are Holders built here, whereas the game's Biomes class only holds ResourceKeys.
     */
    public static final Holder<Biome> PLAINS = biome("plains", 0.8F, true);
    public static final Holder<Biome> DESERT = biome("desert", 2.0F, false);
    public static final Holder<Biome> SNOWY_PLAINS = biome("snowy_plains", 0.0F, true);
    public static final Holder<Biome> NETHER_WASTES = biome("nether_wastes", 2.0F, false);

    public static Holder<Biome> biome(String name, float temperature, boolean hasPrecipitation) {
        return Holder.of(ResourceKey.create(Registries.BIOME, new ResourceLocation("minecraft", name)),
                new Biome(temperature, hasPrecipitation));
    }
}
