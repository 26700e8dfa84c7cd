// Stand-in for Minecraft's RegistryAccess (host class); the empty access is all the mod passes.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess f_243945_ = new RegistryAccess() {};
}
