// Stand-in for Minecraft's Fluid (host class).
package net.minecraft.world.level.material;

public class Fluid {
}
