// Stand-in for Forge's IKeyConflictContext (host interface).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
