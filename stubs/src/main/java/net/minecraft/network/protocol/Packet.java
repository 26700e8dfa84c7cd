// Stand-in for Minecraft's network Packet (host class).
package net.minecraft.network.protocol;

public interface Packet {
}
