// Stand-in for Minecraft's KeyMapping (host class): a named key that counts its clicks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    /** Mappings registered through RegisterKeyMappingsEvent; only these get clicks. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name, category;
    private final IKeyConflictContext context;
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.context = context;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String getName() { return name; }

    /** A press of this key, counted when its context is active. */
    public static void click(int keyCode) {
        for (KeyMapping k : ALL) if (k.keyCode == keyCode && k.context.isActive()) k.clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
