// Stand-in for Minecraft's SoundSource (host enum).
package net.minecraft.sounds;

public enum SoundSource { MASTER, BLOCKS, PLAYERS }
