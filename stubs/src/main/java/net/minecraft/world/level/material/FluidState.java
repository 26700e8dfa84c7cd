// Stand-in for Minecraft's FluidState (host class): the fluid in a block and whether it is a source.
package net.minecraft.world.level.material;

public record FluidState(Fluid fluid, boolean source) {
    public Fluid m_76152_() { return fluid; }
    public boolean m_76170_() { return source; }
}
