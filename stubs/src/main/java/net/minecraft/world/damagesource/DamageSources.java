// Stand-in for Minecraft's DamageSources (host class).
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269483_() { return new DamageSource("generic", null); }
}
