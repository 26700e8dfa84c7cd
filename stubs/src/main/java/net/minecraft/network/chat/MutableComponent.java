// Stand-in for Minecraft's MutableComponent (host class); translation goes through Language.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private Style style = Style.f_131099_;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public String getKey() { return key; }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    @Override public Style getStyle() { return style; }

    @Override
    public String getString() {
        if (literal != null) return literal;
        return Language.getInstance().format(key, args);
    }

    /**
     * Gives the resolved text here, while Minecraft's toString describes the component's contents
     * and style instead.
     */
    @Override public String toString() { return getString(); }
}
