// Stand-in for Minecraft's CollisionContext (host class).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};
}
