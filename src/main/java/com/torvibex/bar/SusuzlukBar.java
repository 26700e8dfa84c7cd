/*
 * On the client only, after overlays render, draws a thirst bar near the bottom-left of the screen
 * when HudState.showThirst is set. The bar has an icon, a translated label, a framed 40x4 bar of
 * ten 4px segments, and a percentage. The fill fraction comes from HudState.thirstLevel. One
 * colour, picked from that fraction, is shared by the label, the fill and the percent text.
 */
package com.torvibex.bar;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "craftbornbar", value = Dist.CLIENT)
public class SusuzlukBar {

    private static final ResourceLocation THIRST_ICON = ResourceLocation.fromNamespaceAndPath("craftbornbar", "textures/gui/thirst.png");

    // Konumlandırma
    private static final int BAR_X = 20;
    private static final int BAR_FROM_BOTTOM = 61;

    // Boyutlar
    private static final int SEGMENT_SIZE = 4;
    private static final int THIRST_COUNT = 10;
    private static final int BAR_WIDTH = SEGMENT_SIZE * THIRST_COUNT;
    private static final int BAR_HEIGHT = SEGMENT_SIZE;
    private static final int ICON_SIZE = 6;

    // Renkler (ARGB)
    private static final int COLOR_BORDER = 0xFF222222;
    private static final int COLOR_DIVIDER = 0x33000000;
    private static final int COLOR_BAR_EMPTY = 0xFF1A1A1A;

    private static final int COLOR_BLUE = 0xFF2299FF;
    private static final int COLOR_WHITE = 0xFFEEEEEE;
    private static final int COLOR_RED = 0xFFCC2222;

    @SubscribeEvent
    public static void onRenderOverlayPost(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.screen != null) return;

        if (!HudState.showThirst) return;

        GuiGraphics gui = event.getGuiGraphics();

        // Blending is enabled for the translucent divider colour and is disabled again at the end.
        RenderSystem.enableBlend();

        // The thirst level is read out of 5 and clamped to the range 0 to 1. A level of 3 gives
        // 0.6, and 7 gives 1.
        float percent = Math.max(0f, Math.min(1f, HudState.thirstLevel / 5f));

        int screenHeight = gui.guiHeight();
        // The bar is measured up from the bottom, so it follows the screen height.
        int baseY = screenHeight - BAR_FROM_BOTTOM;

        int color = getThirstColor(percent);

        // İkon (iskeletin solunda)
        int iconX = BAR_X - ICON_SIZE - 2;
        int iconY = baseY - 1;
        RenderSystem.setShaderTexture(0, THIRST_ICON);
        gui.blit(THIRST_ICON, iconX, iconY, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);

        // Üstte metin
        String label = Component.translatable("waterislife.bar.thirst").getString();
        gui.drawString(mc.font, label, BAR_X, baseY - 10, color, false);

        // Çerçeve (6px: üst/diğer ayrık 1px kenarlık, sol/sağ birleşik)
        gui.fill(BAR_X, baseY, BAR_X + BAR_WIDTH + 2, baseY + 1, COLOR_BORDER);
        gui.fill(BAR_X, baseY + BAR_HEIGHT + 1, BAR_X + BAR_WIDTH + 2, baseY + BAR_HEIGHT + 2, COLOR_BORDER);
        gui.fill(BAR_X, baseY, BAR_X + 1, baseY + BAR_HEIGHT + 2, COLOR_BORDER);
        gui.fill(BAR_X + BAR_WIDTH + 1, baseY, BAR_X + BAR_WIDTH + 2, baseY + BAR_HEIGHT + 2, COLOR_BORDER);

        // İç arka plan
        gui.fill(BAR_X + 1, baseY + 1, BAR_X + BAR_WIDTH + 1, baseY + BAR_HEIGHT + 1, COLOR_BAR_EMPTY);

        // Dolgu
        int fillWidth = (int) (BAR_WIDTH * percent);
        if (fillWidth > 0) {
            gui.fill(BAR_X + 1, baseY + 1, BAR_X + 1 + fillWidth, baseY + BAR_HEIGHT + 1, color);
        }

        // Ayraçlar (her 4px)
        for (int i = 1; i < THIRST_COUNT; i++) {
            // Nine dividers fall at each 4px boundary inside the frame and are drawn over the
            // fill.
            int divX = BAR_X + 1 + i * SEGMENT_SIZE;
            gui.fill(divX, baseY + 1, divX + 1, baseY + 1 + BAR_HEIGHT, COLOR_DIVIDER);
        }

        // Yüzde
        String pctText = Math.round(percent * 100f) + "%";
        // The frame's right edge is BAR_X + 42, so the text starts 4px beyond it.
        int pctX = BAR_X + BAR_WIDTH + 6; // çerçevenin sağında 4px boşluk
        gui.drawString(mc.font, pctText, pctX, baseY, color, false);

        RenderSystem.disableBlend();
    }

    private static int getThirstColor(float percent) {
        // At 0.5 and above the colour is blue, from 0.25 up to 0.5 white, and below 0.25 red. A
        // level of 2 (0.4) is white, and a level of 1 (0.2) is red.
        if (percent >= 0.5f) return COLOR_BLUE;
        if (percent >= 0.25f) return COLOR_WHITE;
        return COLOR_RED;
    }
}
