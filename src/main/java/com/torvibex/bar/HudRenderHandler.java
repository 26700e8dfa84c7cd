/*
 * Replaces the vanilla hotbar, experience bar and held-item name with a bottom-right layout of
 * small floating items. The layout is one row of nine hotbar slots, a column of offhand and armor
 * items above the last slot, and a player model to the left of that column. The Pre handler hides
 * the vanilla overlays by id substring. The Post handler places each part from the scaled screen
 * size, gated by its HudState flag, and calls renderFloatingItem for every item.
 */
package com.torvibex.bar;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TorviBexBarMod.MODID, value = Dist.CLIENT)
public class HudRenderHandler {

    private static final int SLOT_SPACING = 12;
    private static final int SLOT_COUNT    = 9;
    private static final float ITEM_SCALE  = 0.6f;
    private static final int BAR_WIDTH     = 8;
    private static final int BAR_HEIGHT    = 1;
    private static final int COLOR_LINE     = 0x99FFFFFF;
    private static final int COLOR_SELECTED = 0xFFCC6600;
    private static final int COLOR_BAR_BG   = 0x66000000;
    private static final int ARMOR_GAP      = 12;

    // ── Vanilla element gizleme ──────────────────────────
    @SubscribeEvent
    public static void onRenderOverlayPre(RenderGuiOverlayEvent.Pre event) {
        String id = event.getOverlay().id().toString();
        if (id.contains("hotbar")
            || id.contains("experience_bar")
            || id.contains("item_name")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderOverlayPost(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (mc.f_91080_ != null) return; // ekran açıkken hud çizilmez

        GuiGraphics gfx = event.getGuiGraphics();
        RenderSystem.enableBlend();

        int sw = gfx.m_280182_();
        int sh = gfx.m_280206_();
        int barWidth      = SLOT_SPACING * SLOT_COUNT;
        // Nine slots at 12 pixels make 108, so on a 427-wide screen slot 0 sits at x 305 and slot
        // 8 at x 401.
        int hotbarStartX  = sw - barWidth - 14;
        int hotbarY       = sh - 16;

        Inventory inv  = mc.f_91074_.m_150109_();
        int selected   = inv.f_35977_;

        // ── Hotbar Slotları (TEK SATIR) ─────────────────
        if (HudState.showHotbar) {
            for (int i = 0; i < SLOT_COUNT; i++) {
                int sx = hotbarStartX + i * SLOT_SPACING;
                renderFloatingItem(gfx, inv.m_8020_(i), sx, hotbarY, i == selected);
            }
        }

        // ── Zırh, Off-hand ve Player paneli (Alt alta) ──
        int lastSlotX = hotbarStartX + (SLOT_COUNT - 1) * SLOT_SPACING;
        // The column reuses slot 8's x and steps up by SLOT_SPACING. With sh 240, the hotbar is at
        // y 224, the offhand at 212, boots at 200, legs at 188, chest at 176 and helmet at 164.
        int armorX = lastSlotX;
        int offhandY = hotbarY - SLOT_SPACING; // hotbar'ın 1 satır üstü
        int bootsY = offhandY - SLOT_SPACING;  // boots->helmet
        int legsY = bootsY - SLOT_SPACING;
        int chestY = legsY - SLOT_SPACING;
        int helmetY = chestY - SLOT_SPACING;

        if (HudState.showArmor) {
            // The armor list is read from index 3 down to 0, so index 3 lands in the top row and
            // index 0 sits just above the offhand.
            renderFloatingItem(gfx, inv.f_35975_.get(3), armorX, helmetY, false);
            renderFloatingItem(gfx, inv.f_35975_.get(2), armorX, chestY, false);
            renderFloatingItem(gfx, inv.f_35975_.get(1), armorX, legsY, false);
            renderFloatingItem(gfx, inv.f_35975_.get(0), armorX, bootsY, false);
        }

        if (HudState.showOffhand) {
            renderFloatingItem(gfx, mc.f_91074_.m_21206_(), armorX, offhandY, false);
        }

        if (HudState.showPlayer) {
            // The model goes 42 pixels left of the column and 20 up from the bottom edge; the
            // other arguments are fixed.
            int playerX = armorX - 42;
            int playerY = sh - 20;
            InventoryScreen.m_274545_(gfx, playerX, playerY, 18, 0.0F, 0.0F, mc.f_91074_);
        }

        RenderSystem.disableBlend();
    }

    // ── Item + Durability Bar ────────────────────────────
    private static void renderFloatingItem(GuiGraphics gfx, ItemStack stack,
                                            int x, int y, boolean isSelected) {
        // Empty stacks return before anything is drawn, so an empty slot gets no underline, even
        // when it is the selected one.
        if (stack == null || stack.m_41619_()) return;

        // Alt çizgi — seçili slotta turuncu ve kalın, normalde yarı saydam beyaz
        if (isSelected) {
            // The selected underline is two rows tall and ends at y + 13, where the durability
            // strip starts, so the two never overlap.
            gfx.m_280509_(x + 1, y + 11, x + 10, y + 13, COLOR_SELECTED);
        } else {
            gfx.m_280509_(x + 1, y + 11, x + 10, y + 12, COLOR_LINE);
        }

        // Durability barı
        if (stack.m_41763_() && stack.m_41773_() > 0) {
            // This is the fraction of durability left: 25 damage out of 100 gives 0.75 and a 6
            // pixel fill, while 80 damage gives 0.2 and 1 pixel. Undamaged items skip the strip
            // because of the damage > 0 check.
            float ratio    = 1f - (stack.m_41773_() / (float) stack.m_41776_());
            int fillWidth  = (int)(BAR_WIDTH * ratio);

            // Arka plan
            gfx.m_280509_(x + 1, y + 13, x + 1 + BAR_WIDTH, y + 13 + BAR_HEIGHT, COLOR_BAR_BG);

            // Dolgu
            if (fillWidth > 0) {
                gfx.m_280509_(x + 1, y + 13, x + 1 + fillWidth, y + 13 + BAR_HEIGHT,
                         getDurabilityColor(ratio));
            }
        }

        // Item ikonu (küçültülmüş)
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_252880_(x, y, 0);
        gfx.m_280168_().m_85841_(ITEM_SCALE, ITEM_SCALE, 1.0f);
        gfx.m_280480_(stack, 0, 0);
        gfx.m_280168_().m_85849_();

        // Stack sayısı — tam item koordinatına göre
        int amount = stack.m_41613_();
        if (amount > 1) {
            String text  = String.valueOf(amount);
            Minecraft mc = Minecraft.m_91087_();
            gfx.m_280168_().m_85836_();

            float textScale = 0.55f;
            int tw = mc.f_91062_.m_92895_(text);
            // This right-aligns the scaled text at x + 11: a string 12 pixels wide shrinks to 6.6
            // pixels and starts at x + 4.4.
            float textX = x + 11 - tw * textScale;
            float textY = y + 6;

            // A depth of 200 moves the count forward so it draws over the item icon.
            gfx.m_280168_().m_252880_(textX, textY, 200);
            gfx.m_280168_().m_85841_(textScale, textScale, 1.0f);

            // Tek bir noktadan çizim yap (font shadow kendi halletsin)
            gfx.m_280056_(mc.f_91062_, text, 0, 0, 0xFFAA00, true);

            gfx.m_280168_().m_85849_();
        }
    }

    private static int getDurabilityColor(float ratio) {
        // The thresholds are strict, so exactly 0.6 is yellow and exactly 0.3 is red.
        if (ratio > 0.6f) return 0xFF55FF55;
        if (ratio > 0.3f) return 0xFFFFFF55;
        return 0xFFFF5555;
    }
}
