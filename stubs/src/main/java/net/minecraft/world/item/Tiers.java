// Stand-in for Minecraft's Tiers (host enum): tool materials.
package net.minecraft.world.item;

public enum Tiers {
    NETHERITE(2031, 9.0F);

    public final int uses;
    public final float speed;

    Tiers(int uses, float speed) { this.uses = uses; this.speed = speed; }
}
