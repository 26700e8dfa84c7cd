// Stand-in for Minecraft's ParticleOptions (host class).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
