/*
 * Draws the water HUD after the game GUI each frame, reading the static state that the drink key
 * handler and pouch filling keep. An active drink shows its progress bar and an active pouch fill
 * shows a fill bar. In either case that bar is the only thing drawn. Otherwise the method stacks
 * centered hint labels: a drink-from-pouch hint, and while crouching a hint describing the
 * targeted source within 4 blocks. A fill-pouch hint is added when any pouch is held, then any
 * pending DrinkOverlayState message. The handlers here set no state fields.
 */
package com.torvibex.bar.susuzluksistemi.event;

import com.torvibex.bar.item.WaterPouchItem;
import com.torvibex.bar.susuzluksistemi.client.DrinkOverlayState;
import com.torvibex.bar.susuzluksistemi.client.PouchOverlayState;
import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Bakılan su kaynağını ve içme/tıpa doldurma ilerlemesini ekranda gösterir.
 * İçme animasyonu başlatmıyor — sadece algılama yapar.
 * Gerçek animasyon WaterDrinkKeyEvent'te başlatılır.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class WaterLookHudEvent {

    /**
     * Both progress bars share these sizes. With a width of 100, each percent of progress fills
     * one pixel.
     */
    private static final int BAR_W = 100;
    private static final int BAR_H = 8;

    // İpucu gösterimi için maksimum mesafenin karesi
    private static final double MAX_HINT_DISTANCE_SQ = 16.0; // 4 blok

    /**
     * RenderGuiEvent.Post runs after the normal GUI has been drawn, so these bars and labels
     * appear on top of it.
     */
    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        GuiGraphics gui = event.getGuiGraphics();
        // sw and sh are the window's width and height as reported here. Every bar and label is
        // centered horizontally on sw and placed relative to sh.
        int sw = mc.m_91268_().m_85445_();
        int sh = mc.m_91268_().m_85446_();

        // Drinking takes priority over filling. Both branches return, so hints and queued messages
        // are hidden while a bar is shown.
        if (DrinkOverlayState.isDrinking) {
            renderDrinkingProgress(gui, mc, sw, sh);
            return;
        }
        if (PouchOverlayState.isFilling) {
            renderPouchFillProgress(gui, mc, sw, sh);
            return;
        }

        // ── El hint'i ────────────────────────────────────────────────────────
        ItemStack mainHand = mc.f_91074_.m_21205_();
        ItemStack offHand  = mc.f_91074_.m_21206_();
        // This matches getFilledPouchHand in the key handler: a pouch counts only when it holds
        // more than zero liters, in either hand.
        boolean pouchHasWater =
                (mainHand.m_41720_() instanceof WaterPouchItem
                        && WaterPouchItem.getLiters(mainHand) > 0)
                        || (offHand.m_41720_() instanceof WaterPouchItem
                        && WaterPouchItem.getLiters(offHand) > 0);

        if (pouchHasWater) {
            renderLabel(gui, mc, sw, sh - 55,
                    Component.m_237115_("waterislife.hud.hint_drink_pouch").getString(),
                    0x55DDFF);
        }

        // ── Crouch + Su bloğu hint'i (G tuşu) ────────────────────────────────
        if (mc.f_91074_.m_6047_()) {
            // The source hint only appears while crouching, which mirrors the crouch requirement
            // of the world drink key.
            HitResult hit = mc.f_91077_;
            if (hit instanceof BlockHitResult bhr) {
                WaterSourceHelper.DrinkSource source = WaterSourceHelper.findDrinkSource(
                        mc.f_91073_, bhr.m_82425_(), bhr);

                // The same findDrinkSource lookup as the key handler is used, so the hint names
                // the same source a key press would try to drink.
                if (source.type() != WaterSourceHelper.SourceType.NONE) {
                    double distSq = mc.f_91074_.m_20275_(
                            source.pos().m_123341_() + 0.5,
                            source.pos().m_123342_() + 0.5,
                            source.pos().m_123343_() + 0.5
                    );

                    // 16 is 4 squared, the same limit as the key handler's MAX_DISTANCE_SQ. A
                    // source exactly 4 blocks away shows the hint and can also be drunk, since
                    // both use an inclusive bound.
                    if (distSq <= MAX_HINT_DISTANCE_SQ) {
                        String hintKey;
                        int hintColor;

                        // Cauldrons get a clean or dirty hint, and rain collectors get one fixed
                        // hint. Any other source kind is classified by the world-water helpers.
                        if (source.type() == WaterSourceHelper.SourceType.CAULDRON) {
                            boolean clean = WaterSourceHelper.isCauldronWaterClean(
                                    mc.f_91073_, source.pos());
                            hintKey   = clean ? "waterislife.hud.hint_cauldron"
                                    : "waterislife.hud.hint_cauldron_dirty";
                            hintColor = clean ? 0x55FFAA : 0xFF8844;
                        } else if (source.type() == WaterSourceHelper.SourceType.RAIN_COLLECTOR) {
                            hintKey   = "waterislife.hud.hint_rain_collector";
                            hintColor = 0x55AAFF;
                        } else {
                            // Polluted is tested before purified, so a position reported as both
                            // shows the polluted hint.
                            if (WaterSourceHelper.isPollutedWater(mc.f_91073_, source.pos())) {
                                hintKey   = "waterislife.hud.hint_polluted";
                                hintColor = 0xCC4422;
                            } else if (WaterSourceHelper.isPurifiedWater(mc.f_91073_, source.pos())) {
                                hintKey   = "waterislife.hud.hint_purified";
                                hintColor = 0x55DDFF;
                            } else {
                                hintKey   = "waterislife.hud.hint_outdoor";
                                hintColor = 0xFFCC55;
                            }
                        }

                        // With the pouch hint at sh - 55, the source hint moves one row up.
                        int hintY = pouchHasWater ? sh - 68 : sh - 55;
                        renderLabel(gui, mc, sw, hintY,
                                Component.m_237115_(hintKey).getString(), hintColor);

                        // Doldurmak için boş tıpa da yeterli
                        boolean hasPouch = mc.f_91074_.m_21205_().m_41720_() instanceof WaterPouchItem
                                || mc.f_91074_.m_21206_().m_41720_() instanceof WaterPouchItem;
                        // Any pouch counts here, empty or not. Its label goes 13 pixels above the
                        // source hint, matching the 13-pixel row step used for hintY.
                        if (hasPouch) {
                            renderLabel(gui, mc, sw, hintY - 13,
                                    Component.m_237115_("waterislife.hud.hint_fill_pouch").getString(),
                                    0x88CCFF);
                        }
                    }
                }
            }
        }

        // ── Genel mesaj (iptal, hata vs.) ────────────────────────────────────
        if (DrinkOverlayState.shouldRenderMessage()
                && !DrinkOverlayState.message.isEmpty()) {
            // Queued messages such as cancels and errors are drawn only on frames without a
            // progress bar. They also need shouldRenderMessage() to allow it and a non-empty text.
            renderLabel(gui, mc, sw, sh - 75,
                    DrinkOverlayState.message, DrinkOverlayState.color);
        }
    }

    // ── İçme animasyonu ──────────────────────────────────────────────────────
    private static void renderDrinkingProgress(GuiGraphics gui, Minecraft mc, int sw, int sh) {
        // progress is used as a 0 to 1 fraction. For example, 0.37 gives a fill of (int)(100 ×
        // 0.37) = 37 pixels and the text "37%".
        float progress = DrinkOverlayState.getProgress();
        int barX = (sw - BAR_W) / 2;
        int barY = sh / 2 + 20;
        boolean fromPouch  = DrinkOverlayState.drinkingFromPouch;
        boolean cauldron   = DrinkOverlayState.drinkSourceType == WaterSourceHelper.SourceType.CAULDRON;
        boolean rainCollector = DrinkOverlayState.drinkSourceType == WaterSourceHelper.SourceType.RAIN_COLLECTOR;
        // Cauldron cleanliness is looked up again each frame at drinkTargetPos, so both label and
        // bar color follow the cauldron's current state.
        boolean cauldronClean = cauldron && WaterSourceHelper.isCauldronWaterClean(
                mc.f_91073_, DrinkOverlayState.drinkTargetPos);

        String labelKey;
        // A pouch drink is labeled first, before any source type, then rain collector, then
        // cauldron. Anything else gets the generic drinking label.
        if (fromPouch)         labelKey = "waterislife.hud.drinking_pouch";
        else if (rainCollector) labelKey = "waterislife.hud.drinking_rain_collector";
        else if (cauldron)     labelKey = cauldronClean
                ? "waterislife.hud.drinking_cauldron"
                : "waterislife.hud.drinking_cauldron_dirty";
        else                   labelKey = "waterislife.hud.drinking";

        String label = Component.m_237115_(labelKey).getString();

        int labelColor = fromPouch         ? 0x55DDFF
                : rainCollector ? 0x55AAFF
                : cauldron      ? (cauldronClean ? 0x55FFAA : 0xFF8844)
                : 0x55FFFF;

        gui.m_280614_(mc.f_91062_, Component.m_237113_(label),
                (sw - mc.f_91062_.m_92895_(label)) / 2, barY - 14, labelColor, true);

        // The dark frame is drawn one pixel larger on every side, then the track is drawn over it,
        // leaving a 1-pixel border.
        gui.m_280509_(barX - 1, barY - 1, barX + BAR_W + 1, barY + BAR_H + 1, 0xFF111111);
        gui.m_280509_(barX, barY, barX + BAR_W, barY + BAR_H, 0xFF2A2A2A);

        int fillW = (int)(BAR_W * progress);
        // At progress below 0.01 the fill rounds down to 0 pixels, so no fill rectangle is drawn.
        if (fillW > 0) {
            // The fill switches to its second shade once progress reaches 0.5. Pouch and cauldron
            // drinks replace the default pair, while rain collectors and natural water keep it.
            int barColor = progress < 0.5f ? 0xFF1166CC : 0xFF33AAFF;
            if (fromPouch)       barColor = progress < 0.5f ? 0xFF2266AA : 0xFF55AAFF;
            else if (cauldron)   barColor = cauldronClean
                    ? (progress < 0.5f ? 0xFF22AA66 : 0xFF55FFAA)
                    : (progress < 0.5f ? 0xFF884422 : 0xFFCC6633);
            gui.m_280509_(barX, barY, barX + fillW, barY + BAR_H, barColor);
        }

        // The percentage is truncated, not rounded, so 0.999 shows "99%".
        String pct = (int)(progress * 100) + "%";
        gui.m_280614_(mc.f_91062_, Component.m_237113_(pct),
                (sw - mc.f_91062_.m_92895_(pct)) / 2, barY + BAR_H + 3, 0xAAAAAA, false);

        String cancelHint = Component.m_237115_("waterislife.hud.cancel_hint").getString();
        gui.m_280614_(mc.f_91062_, Component.m_237113_(cancelHint),
                (sw - mc.f_91062_.m_92895_(cancelHint)) / 2, barY + BAR_H + 14, 0x777777, false);
    }

    // ── Tıpa doldurma animasyonu ─────────────────────────────────────────────
    private static void renderPouchFillProgress(GuiGraphics gui, Minecraft mc, int sw, int sh) {
        // The fill bar uses the same geometry as the drinking bar but reads PouchOverlayState,
        // with one fixed label and one fixed fill color.
        float progress = PouchOverlayState.getProgress();
        int barX = (sw - BAR_W) / 2;
        int barY = sh / 2 + 20;

        String label = Component.m_237115_("waterislife.hud.filling_pouch").getString();
        gui.m_280614_(mc.f_91062_, Component.m_237113_(label),
                (sw - mc.f_91062_.m_92895_(label)) / 2, barY - 14, 0x88CCFF, true);

        gui.m_280509_(barX - 1, barY - 1, barX + BAR_W + 1, barY + BAR_H + 1, 0xFF111111);
        gui.m_280509_(barX, barY, barX + BAR_W, barY + BAR_H, 0xFF2A2A2A);

        int fillW = (int)(BAR_W * progress);
        if (fillW > 0) {
            gui.m_280509_(barX, barY, barX + fillW, barY + BAR_H, 0xFF4488DD);
        }

        String pct = (int)(progress * 100) + "%";
        gui.m_280614_(mc.f_91062_, Component.m_237113_(pct),
                (sw - mc.f_91062_.m_92895_(pct)) / 2, barY + BAR_H + 3, 0xAAAAAA, false);

        String cancelHint = Component.m_237115_("waterislife.hud.cancel_hint").getString();
        gui.m_280614_(mc.f_91062_, Component.m_237113_(cancelHint),
                (sw - mc.f_91062_.m_92895_(cancelHint)) / 2, barY + BAR_H + 14, 0x777777, false);
    }

    /**
     * Draws a translucent box centered on sw, padded 6 pixels left and right and spanning from 4
     * above y to 12 below it. With sw 320 and a 50-pixel text, x is 135 and the box runs from 129
     * to 191.
     */
    private static void renderLabel(GuiGraphics gui, Minecraft mc,
                                    int sw, int y, String text, int color) {
        int tw = mc.f_91062_.m_92895_(text);
        int x = (sw - tw) / 2;
        gui.m_280509_(x - 6, y - 4, x + tw + 6, y + 12, 0x88000000);
        gui.m_280614_(mc.f_91062_, Component.m_237113_(text), x, y, color, false);
    }
}
