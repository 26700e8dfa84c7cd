// Stand-in for Minecraft's Rarity (host enum).
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
