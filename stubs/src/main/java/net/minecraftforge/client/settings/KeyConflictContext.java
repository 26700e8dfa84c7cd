// Stand-in for Forge's KeyConflictContext (host enum): IN_GAME keys act only with no screen open.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL { public boolean isActive() { return true; } },
    GUI { public boolean isActive() { return Minecraft.m_91087_().f_91080_ != null; } },
    IN_GAME { public boolean isActive() { return Minecraft.m_91087_().f_91080_ == null; } };
}
