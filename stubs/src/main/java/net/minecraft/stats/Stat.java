// Stand-in for Minecraft's Stat (host class).
package net.minecraft.stats;

public record Stat(String type, Object value) {
}
