/*
 * Draws a segmented food bar below the health bar in the lower-left corner. It is built like
 * HealthBarRenderer's bar but with its own palette, and HudState.showHunger switches it on and
 * off. There is no Pre handler here: HealthBarRenderer's food_level match cancels the vanilla food
 * overlay whatever this flag says.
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

@Mod.EventBusSubscriber(modid = TorviBexBarMod.MODID, value = Dist.CLIENT)
public class HungerBarRenderer {
    private static final ResourceLocation FOOD_ICON = new ResourceLocation(TorviBexBarMod.MODID, "textures/gui/food.png");

    private static final int BAR_X = 20;
    /**
     * Sitting 15 from the bottom puts this bar 23 pixels below the health bar, which sits 38 from
     * the bottom.
     */
    private static final int BAR_FROM_BOTTOM = 15;
    private static final int SEGMENT_SIZE = 4;
    private static final int FOOD_COUNT = 10;
    private static final int BAR_WIDTH = SEGMENT_SIZE * FOOD_COUNT;
    private static final int BAR_HEIGHT = 4;
    private static final int ICON_SIZE = 6;

    // Color palette
    private static final int COLOR_BORDER    = 0xFF222222;
    private static final int COLOR_DIVIDER   = 0x33000000;
    private static final int COLOR_BAR_EMPTY = 0xFF1A1A1A;
    private static final int COLOR_ORANGE    = 0xFFFF8800;
    private static final int COLOR_YELLOW    = 0xFFFFCC00;
    private static final int COLOR_RED       = 0xFFCC2222;

    @SubscribeEvent
    public static void onRenderOverlayPost(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;
        // HUD ayarlarında kapatıldıysa hunger barını çizme
        if (!HudState.showHunger) return;

        GuiGraphics gfx = event.getGuiGraphics();
        RenderSystem.enableBlend();

        // --- Food verisi ---
        int foodLevel = mc.f_91074_.m_36324_().m_38702_();
        // The food level is read as a whole number out of 20. For example, 14 gives 0.7, a 28
        // pixel fill and 70%, and 4 gives 0.2, an 8 pixel red fill.
        float pct = Math.max(0f, Math.min(1f, foodLevel / 20f));

        // --- Ekran konumu ---
        int sh = gfx.m_280206_();
        int hungerY = sh - BAR_FROM_BOTTOM;
        int color = getBarColor(pct);

        // --- Food ikonu + etiket ---
        int iconX = BAR_X - ICON_SIZE - 2;
        int iconY = hungerY - 1;
        RenderSystem.setShaderTexture(0, FOOD_ICON);
        gfx.m_280163_(FOOD_ICON, iconX, iconY, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);

        String label = Component.m_237115_("waterislife.bar.hunger").getString();
        gfx.m_280056_(mc.f_91062_, label, BAR_X, hungerY - 10, color, false);

        // --- Şerit kenarlığı ---
        int barL = BAR_X;
        // barR is 62: the border takes columns 20 and 61, and the 40 pixel fill area lies between
        // them.
        int barR = barL + BAR_WIDTH + 2;

        gfx.m_280509_(barL,      hungerY,              barR,     hungerY + 1,              COLOR_BORDER); // üst
        gfx.m_280509_(barL,      hungerY + BAR_HEIGHT + 1, barR, hungerY + BAR_HEIGHT + 2, COLOR_BORDER); // alt
        gfx.m_280509_(barL,      hungerY,              barL + 1, hungerY + BAR_HEIGHT + 2, COLOR_BORDER); // sol
        gfx.m_280509_(barR - 1,  hungerY,              barR,     hungerY + BAR_HEIGHT + 2, COLOR_BORDER); // sağ

        // --- Arka plan ---
        gfx.m_280509_(barL + 1, hungerY + 1, barR - 1, hungerY + 1 + BAR_HEIGHT, COLOR_BAR_EMPTY);

        // --- Dolgu ---
        int fillW = (int)((BAR_WIDTH) * pct);
        if (fillW > 0) {
            gfx.m_280509_(barL + 1, hungerY + 1, barL + 1 + fillW, hungerY + 1 + BAR_HEIGHT, color);
        }

        // --- Bölücüler ---
        for (int i = 1; i < FOOD_COUNT; i++) {
            // Nine ticks sit at x 25 through 57, one every 4 pixels.
            int dx = barL + 1 + i * SEGMENT_SIZE;
            gfx.m_280509_(dx, hungerY + 1, dx + 1, hungerY + 1 + BAR_HEIGHT, COLOR_DIVIDER);
        }

        // --- Yüzde ---
        String pctText = (int)(pct * 100) + "%";
        // The percentage starts 4 pixels right of the border, level with the bar's top row.
        gfx.m_280056_(mc.f_91062_, pctText, barR + 4, hungerY, color, false);

        RenderSystem.disableBlend();
    }

    /**
     * The lower bounds are inclusive: 10 or more out of 20 is orange, 5 to 9 is yellow and 0 to 4
     * is red.
     */
    private static int getBarColor(float pct) {
        if (pct >= 0.5f)  return COLOR_ORANGE;
        if (pct >= 0.25f) return COLOR_YELLOW;
        return COLOR_RED;
    }
}
