// Stand-in for Minecraft's StatType (host class).
package net.minecraft.stats;

public record StatType<T>(String name) {
    public Stat m_12902_(T value) { return new Stat(name, value); }
}
