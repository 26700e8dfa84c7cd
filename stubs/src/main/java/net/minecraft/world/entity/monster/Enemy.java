// Stand-in for Minecraft's Enemy (host interface): hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
