// Stand-in for Minecraft's SoundEvents (host class).
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11778_ = new SoundEvent("item.bucket.empty");
}
