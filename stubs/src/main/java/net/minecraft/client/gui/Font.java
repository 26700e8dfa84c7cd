// Stand-in for Minecraft's Font (host class): text widths of 6 pixels a character, colour codes
// left out; text drawn in the world is recorded by the buffer source.
package net.minecraft.client.gui;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.FormattedText;

public class Font {
    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }

    public int m_92895_(String text) {
        int chars = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) { i++; continue; }
            if (Character.isLowSurrogate(text.charAt(i))) continue;
            chars++;
        }
        return chars * 6;
    }

    public int width(String text) { return m_92895_(text); }
    public int m_92852_(FormattedText text) { return m_92895_(text.getString()); }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                         MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        Vector3f at = matrix.transformPosition(new Vector3f(x, y, 0));
        buffers.text(text, x, y, at, color);
        return (int) x + m_92895_(text);
    }
}
