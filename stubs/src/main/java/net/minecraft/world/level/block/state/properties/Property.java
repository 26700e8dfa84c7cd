// Stand-in for Minecraft's block state Property (host class).
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) { this.name = name; }

    public String getName() { return name; }

    public abstract boolean isValid(T value);

    @Override public String toString() { return name; }
}
