/*
 * Replaces the vanilla health, food and armor overlays with a compact segmented health bar in the
 * lower-left corner. The Pre handler cancels those overlays by id. The Post handler then draws the
 * heart icon, the label, a bordered bar with its fill and divider ticks, and a percentage. It
 * draws only when a player exists, no screen is open and HudState.showHealth is on. The label,
 * fill and percentage all use the one color that getBarColor returns.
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
public class HealthBarRenderer {
    private static final ResourceLocation HEART_ICON = ResourceLocation.fromNamespaceAndPath(TorviBexBarMod.MODID, "textures/gui/heart.png");

    private static final int BAR_X = 20;
    private static final int BAR_FROM_BOTTOM = 38;
    private static final int SEGMENT_SIZE = 4;
    private static final int HEART_COUNT = 10;
    private static final int BAR_WIDTH = SEGMENT_SIZE * HEART_COUNT;
    private static final int BAR_HEIGHT = 4;
    private static final int ICON_SIZE = 6;

    // Color palette
    private static final int COLOR_BORDER = 0xFF222222;
    private static final int COLOR_DIVIDER = 0x33000000;
    private static final int COLOR_BAR_EMPTY = 0xFF1A1A1A;
    private static final int COLOR_GREEN = 0xFF22CC44;
    private static final int COLOR_WHITE = 0xFFEEEEEE;
    private static final int COLOR_RED = 0xFFCC2222;

    @SubscribeEvent
    public static void onRenderOverlayPre(RenderGuiOverlayEvent.Pre event) {
        String id = event.getOverlay().id().toString();
        // The match is a substring test on the full id string, so any overlay whose id contains
        // one of these words is hidden. The food overlay hidden here is the one
        // HungerBarRenderer's bar stands in for.
        if (id.contains("player_health") || id.contains("food_level") || id.contains("armor_level")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderOverlayPost(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;
        // HUD ayarlarında kapatıldıysa health barını çizme
        if (!HudState.showHealth) return;

        GuiGraphics gfx = event.getGuiGraphics();
        RenderSystem.enableBlend();

        // --- Health verisi ---
        float maxHealth = mc.f_91074_.m_21233_();
        float health    = mc.f_91074_.m_21223_();
        // The ratio is clamped to 0..1, so 15 of 20 health gives 0.75, and health above the
        // maximum still shows a full bar.
        float pct       = Math.max(0f, Math.min(1f, health / maxHealth));

        // --- Ekran konumu ---
        int sh = gfx.m_280206_();
        int healthY = sh - BAR_FROM_BOTTOM;
        int color   = getBarColor(pct);

        // --- Kalp ikonu + etiket ---
        int iconX = BAR_X - ICON_SIZE - 2;
        int iconY = healthY - 1;
        RenderSystem.setShaderTexture(0, HEART_ICON);
        gfx.m_280163_(HEART_ICON, iconX, iconY, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);

        String label = Component.m_237115_("waterislife.bar.health").getString();
        gfx.m_280056_(mc.f_91062_, label, BAR_X, healthY - 10, color, false);

        // --- Şerit kenarlığı ---
        int barL = BAR_X;
        // The +2 adds one border column on each side: barR is 62, the border covers columns 20 and
        // 61, and the inner area from 21 to 60 is exactly BAR_WIDTH (40) wide.
        int barR = barL + BAR_WIDTH + 2;

        gfx.m_280509_(barL,      healthY,              barR,     healthY + 1,              COLOR_BORDER); // üst
        gfx.m_280509_(barL,      healthY + BAR_HEIGHT + 1, barR, healthY + BAR_HEIGHT + 2, COLOR_BORDER); // alt
        gfx.m_280509_(barL,      healthY,              barL + 1, healthY + BAR_HEIGHT + 2, COLOR_BORDER); // sol
        gfx.m_280509_(barR - 1,  healthY,              barR,     healthY + BAR_HEIGHT + 2, COLOR_BORDER); // sağ

        // --- Arka plan ---
        gfx.m_280509_(barL + 1, healthY + 1, barR - 1, healthY + 1 + BAR_HEIGHT, COLOR_BAR_EMPTY);

        // --- Dolgu ---
        int fillW = (int)((BAR_WIDTH) * pct);
        if (fillW > 0) {
            gfx.m_280509_(barL + 1, healthY + 1, barL + 1 + fillW, healthY + 1 + BAR_HEIGHT, color);
        }

        // --- Kalp bölücüleri (10 segment) ---
        for (int i = 1; i < HEART_COUNT; i++) {
            // Nine translucent ticks land at x 25, 29 and so on up to 57, one every SEGMENT_SIZE
            // pixels, and the fill shows through them.
            int dx = barL + 1 + i * SEGMENT_SIZE;
            gfx.m_280509_(dx, healthY + 1, dx + 1, healthY + 1 + BAR_HEIGHT, COLOR_DIVIDER);
        }

        // --- Yüzde ---
        String pctText = (int)(pct * 100) + "%";
        gfx.m_280056_(mc.f_91062_, pctText, barR + 4, healthY, color, false);

        RenderSystem.disableBlend();
    }

    /**
     * The lower bounds are inclusive: exactly half health is still green, 0.25 up to 0.5 is white,
     * and below 0.25 is red.
     */
    private static int getBarColor(float pct) {
        if (pct >= 0.5f)  return COLOR_GREEN;
        if (pct >= 0.25f) return COLOR_WHITE;
        return COLOR_RED;
    }
}
