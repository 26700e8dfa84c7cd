// Stand-in for Minecraft's CookingBookCategory (host enum), with its by-name codec.
package net.minecraft.world.item.crafting;

import java.util.Locale;

public enum CookingBookCategory {
    FOOD, BLOCKS, MISC;

    public static final Codec f_244271_ = new Codec();

    public static class Codec {
        public CookingBookCategory m_262792_(String name, CookingBookCategory fallback) {
            for (CookingBookCategory c : values()) if (c.name().toLowerCase(Locale.ROOT).equals(name)) return c;
            return fallback;
        }
    }
}
