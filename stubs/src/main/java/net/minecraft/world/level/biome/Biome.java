// Stand-in for Minecraft's Biome (host class): temperature and precipitation.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    public enum Precipitation { NONE, RAIN, SNOW }

    private final float temperature;
    private final boolean hasPrecipitation;

    public Biome(float temperature, boolean hasPrecipitation) {
        this.temperature = temperature;
        this.hasPrecipitation = hasPrecipitation;
    }

    public float m_47554_() { return temperature; }

    /** Rain, or snow where it is cold enough; none in dry biomes. */
    public Precipitation m_264600_(BlockPos pos) {
        if (!hasPrecipitation) return Precipitation.NONE;
        return temperature < 0.15F ? Precipitation.SNOW : Precipitation.RAIN;
    }
}
