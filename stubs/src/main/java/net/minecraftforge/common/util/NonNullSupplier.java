// Stand-in for Forge's NonNullSupplier (host interface).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
