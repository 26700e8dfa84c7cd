// Stand-in for Minecraft's EditBox (host class): a one-line text field with a length limit.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Appends typed characters and removes the last one on Backspace, with no cursor, selection or
 * other editing keys, unlike Minecraft's EditBox.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) value = value.substring(0, maxLength);
    }

    public void m_94144_(String value) { this.value = value.length() > maxLength ? value.substring(0, maxLength) : value; }
    public String m_94155_() { return value; }
    public void m_257771_(Component hint) { this.hint = hint; }

    @Override public void onClick(double mx, double my) { setFocused(true); }

    @Override
    public boolean charTyped(char c, int modifiers) {
        // The section sign is accepted here; Minecraft's EditBox rejects it.
        if (!isFocused() || !f_93623_ || c < ' ' || c == 127) return false;
        if (value.length() < maxLength) value += c;
        return true;
    }

    /** Backspace (259) takes the last character. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!isFocused() || keyCode != 259) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        gfx.m_280509_(x, y, x + width, y + height, 0xFF000000);
        if (value.isEmpty() && hint != null) gfx.m_280430_(font, hint, x + 4, y + (height - 8) / 2, 0xFF707070);
        else gfx.m_280056_(font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
