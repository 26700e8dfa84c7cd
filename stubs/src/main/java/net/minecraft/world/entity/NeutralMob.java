// Stand-in for Minecraft's NeutralMob (host interface): mobs that only attack when provoked.
package net.minecraft.world.entity;

public interface NeutralMob {
}
