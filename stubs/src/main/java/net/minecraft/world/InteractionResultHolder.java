// Stand-in for Minecraft's InteractionResultHolder (host class).
package net.minecraft.world;

/**
 * As a record, holders with equal fields are equal here; the game's class compares by identity.
 */
public record InteractionResultHolder<T>(InteractionResult result, T object) {
    public InteractionResult getResult() { return result; }
    public T getObject() { return object; }

    public static <T> InteractionResultHolder<T> m_19098_(T object) { return new InteractionResultHolder<>(InteractionResult.PASS, object); }
    public static <T> InteractionResultHolder<T> consume(T object) { return new InteractionResultHolder<>(InteractionResult.CONSUME, object); }
    public static <T> InteractionResultHolder<T> m_19100_(T object) { return new InteractionResultHolder<>(InteractionResult.FAIL, object); }
}
