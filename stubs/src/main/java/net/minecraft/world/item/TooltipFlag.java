// Stand-in for Minecraft's TooltipFlag (host interface).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}
