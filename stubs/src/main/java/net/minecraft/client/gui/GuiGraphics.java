// Stand-in for Minecraft's GuiGraphics (host class): records fills, text, textures and items drawn,
// at their position after the pose, so a frame can be read back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Draws nothing: each fill, text, blit and item call becomes an Op whose corners pass through the
 * current pose, where Minecraft's GuiGraphics renders them, and the shadow flag is ignored.
 */
public class GuiGraphics {
    public record Op(String kind, String text, int x, int y, int x2, int y2, int color) {}

    private final int width, height;
    private final PoseStack pose = new PoseStack();
    public final List<Op> ops = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_280182_() { return width; }
    public int m_280206_() { return height; }
    public int guiHeight() { return height; }
    public PoseStack m_280168_() { return pose; }
    public PoseStack pose() { return pose; }

    private void add(String kind, String text, float x, float y, float x2, float y2, int color) {
        Vector3f a = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
        Vector3f b = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x2, y2, 0));
        ops.add(new Op(kind, text, Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y), color));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { add("fill", null, x1, y1, x2, y2, color); }
    public void fill(int x1, int y1, int x2, int y2, int color) { m_280509_(x1, y1, x2, y2, color); }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        add("text", text, x, y, x + font.m_92895_(text), y + 8, color);
        return x + font.m_92895_(text);
    }
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) { return m_280056_(font, text, x, y, color, shadow); }
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return m_280056_(font, text.getString(), x, y, color, shadow); }
    public int m_280430_(Font font, Component text, int x, int y, int color) { return m_280056_(font, text.getString(), x, y, color, true); }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }
    public void m_280653_(Font font, Component text, int centerX, int y, int color) { m_280137_(font, text.getString(), centerX, y, color); }

    /** A texture region; a texture missing from the resources is recorded as such. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        boolean present = GuiGraphics.class.getClassLoader().getResource(path) != null;
        // The u, v and texture-size arguments are ignored; the op covers only the screen rectangle
        // from x, y to x + w, y + h.
        add(present ? "blit" : "blit-missing", texture.toString(), x, y, x + w, y + h, 0xFFFFFFFF);
    }
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        m_280163_(texture, x, y, u, v, w, h, texW, texH);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) add("item", stack.m_41720_().toString(), x, y, x + 16, y + 16, 0xFFFFFFFF);
    }

    public void entity(String name, int x, int y, int size) { add("entity", name, x - size, y - size * 2, x + size, y, 0xFFFFFFFF); }
}
