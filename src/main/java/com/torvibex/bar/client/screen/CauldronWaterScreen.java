/*
 * Shows the water state of one cauldron from values handed to the constructor: its litres, a clean
 * flag and an empty flag derived from the litres. Nothing is read again after construction, so the
 * screen keeps showing that snapshot even if the cauldron changes while it is open. The draw pass
 * runs from top to bottom: title, then either the empty line or the type and litre lines, then the
 * fill bar, then a hint line.
 */
package com.torvibex.bar.client.screen;

import com.torvibex.bar.susuzluksistemi.water.CauldronWaterHelper;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Az üst víz szintjét mutató screen.
 * Nem csak akkor nyílik meg, ha van benne víz, hanem mindig, ha rákattintanak.
 */
public class CauldronWaterScreen extends Screen {

    private final BlockPos cauldronPos;
    private final int liters;
    private final boolean clean;
    private final boolean hasWater;

    public CauldronWaterScreen(BlockPos cauldronPos, int liters, boolean clean) {
        super(Component.m_237115_("waterislife.screen.cauldron_title"));
        this.cauldronPos = cauldronPos;
        this.liters      = liters;
        this.clean       = clean;
        // hasWater is set once here. Zero and negative litres both count as empty, and the text
        // branch and the bar both test this same flag, so they can never disagree.
        this.hasWater    = liters > 0;
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gui);
        super.m_88315_(gui, mouseX, mouseY, partialTick);

        // Every element is placed as an offset from this centre point. For example, the title sits
        // 78 pixels above it, the bar starts 8 pixels above it, and the hint sits 78 pixels below
        // it.
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // ── Cím ──
        gui.m_280653_(this.f_96547_, this.f_96539_, cx, cy - 78, 0xFFFFFF);

        // ── Víz infók ──
        if (!hasWater) {
            gui.m_280137_(this.f_96547_,
                    Component.m_237115_("waterislife.screen.cauldron_empty").getString(),
                    cx, cy - 58, 0xAAAAAA);
        } else {
            // The clean flag picks both the translation key and the text colour. It is only
            // consulted when there is water; the empty branch ignores it.
            String typeKey = clean ? "waterislife.screen.cauldron_type_clean"
                                   : "waterislife.screen.cauldron_type_dirty";
            int typeColor  = clean ? 0x55FFAA : 0xFF8844;
            gui.m_280137_(this.f_96547_,
                    Component.m_237115_(typeKey).getString(),
                    cx, cy - 58, typeColor);

            // The second argument is the fixed capacity of MAX_LITERS. It matches the divisor used
            // for the fill ratio in renderCauldronVisual.
            String literLine = Component.m_237110_(
                    "waterislife.screen.cauldron_liters", liters, CauldronWaterHelper.MAX_LITERS).getString();
            gui.m_280137_(this.f_96547_, literLine, cx, cy - 44, 0xCCCCCC);
        }

        // ── Víz szint vizuális (egyszerű függőleges sáv) ──
        renderCauldronVisual(gui, cx, cy);

        // ── Hint ──
        String hint = Component.m_237115_("waterislife.screen.cauldron_hint").getString();
        gui.m_280137_(this.f_96547_, hint, cx, cy + 78, 0x888888);
    }

    private void renderCauldronVisual(GuiGraphics gui, int cx, int cy) {
        int barW  = 28;
        int barH  = 64;
        int barX  = cx - barW / 2;
        int barY  = cy - 8;

        // Háttér keret
        gui.m_280509_(barX - 2, barY - 2, barX + barW + 2, barY + barH + 2, 0xFF333333);
        // The outer rectangle is 2 pixels larger on every side and is drawn first, then the dark
        // panel is drawn over it. Later fills paint over earlier ones, so this order leaves a
        // 2-pixel frame; swapping the two calls would hide the frame.
        gui.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF1A1A1A);

        if (hasWater) {
            // The fill height is scaled against the same MAX_LITERS that the litre line shows. For
            // example, at a quarter of MAX_LITERS the ratio is 0.25, so fillH is 16 of the 64
            // pixels. At 1% of MAX_LITERS, (int)(64 × 0.01) is 0, and Math.max raises it to 4, so
            // any water still shows a strip.
            float ratio = liters / (float) CauldronWaterHelper.MAX_LITERS;
            int fillH   = Math.max(4, (int)(barH * ratio));
            // The top edge is measured up from the bar's bottom, so the water grows upward from
            // barY + barH.
            int waterY  = barY + barH - fillH;
            int color   = clean ? 0xFF33AAFF : 0xFF886633; // kék tiszta, barnás piszkos
            // The fill is inset 2 pixels on the left and right inside the dark panel, so the panel
            // shows as a border beside the water.
            gui.m_280509_(barX + 2, waterY, barX + barW - 2, barY + barH, color);
        }
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // A key that super.m_7933_ does not consume falls through to m_7379_. The method reports
        // every key as handled either way.
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        m_7379_(); return true;
    }
}
