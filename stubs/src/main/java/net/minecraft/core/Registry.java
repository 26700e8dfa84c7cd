// Stand-in for Minecraft's Registry (host class): only its type is named, as a registry key's type.
package net.minecraft.core;

public interface Registry<T> {
}
