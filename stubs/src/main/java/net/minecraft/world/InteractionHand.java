// Stand-in for Minecraft's InteractionHand (host enum).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
