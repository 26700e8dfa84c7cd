/*
 * Shows a rain collector's stored litres and offers a drink button, using the position and litres
 * handed to the constructor. m_7856_ builds the button, and its only path into the game goes
 * through onDrinkButtonClicked. That method calls m_7379_ first and then either shows a red
 * message or starts drinking through DrinkOverlayState at this position with the RAIN_COLLECTOR
 * source type. The draw pass shows the title, the litre line measured against
 * RainCollectorBlockEntity.MAX_LITERS, an extra hint when empty, the tank bar and a bottom hint.
 * The litres are a snapshot and are never read again from the block.
 */
package com.torvibex.bar.client.screen;

import com.torvibex.bar.block.entity.RainCollectorBlockEntity;
import com.torvibex.bar.susuzluksistemi.client.DrinkOverlayState;
import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Esővízgyűjtőre jobb klikkel megnyíló screen a víz adataival.
 */
public class RainCollectorScreen extends Screen {
    private final BlockPos pos;
    private final int liters;

    public RainCollectorScreen(BlockPos pos, int liters) {
        super(Component.m_237115_("waterislife.screen.raincollector_title"));
        this.pos    = pos;
        this.liters = liters;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // Ivás gomb
        var drinkButton = Button.m_253074_(
                Component.m_237115_("waterislife.screen.raincollector_drink_button"),
                btn -> onDrinkButtonClicked()
        ).m_252987_(cx - 50, cy + 70, 100, 20).m_253136_();
        // The button's f_93623_ flag follows liters > 0. The empty case is still checked again
        // inside onDrinkButtonClicked, so that branch does not depend on this flag alone.
        drinkButton.f_93623_ = liters > 0;
        this.m_142416_(drinkButton);
    }

    private void onDrinkButtonClicked() {
        Minecraft mc = Minecraft.m_91087_();
        var player = mc.f_91074_;
        // Without a client player the click does nothing: the screen stays open and no drinking
        // starts.
        if (player == null) return;
        
        // Ellenorzes: van-e meg vize?
        if (liters <= 0) {
            // Bezarjuk a screent, majd uzenetet mutatunk
            m_7379_();
            // m_7379_ runs before the message is shown. The message uses colour 0xFF5555 and the
            // value 2500L.
            DrinkOverlayState.showMessage(
                Component.m_237115_("waterislife.drink.rain_collector_empty").getString(),
                0xFF5555,
                2500L);
            return;
        }
        
        // Bezarjuk a screent es elkezdjuk az ivast
        m_7379_();
        // The litres checked above are the constructor snapshot, not a fresh read. Passing pos
        // ties the drinking state to this particular collector.
        DrinkOverlayState.startDrinkingNoCrouch(pos, WaterSourceHelper.SourceType.RAIN_COLLECTOR);
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gui);
        super.m_88315_(gui, mouseX, mouseY, partialTick);

        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        gui.m_280653_(this.f_96547_, this.f_96539_, cx, cy - 78, 0xAADDFF);

        // Liters display
        String literLine = Component.m_237110_(
                "waterislife.screen.raincollector_liters", liters, RainCollectorBlockEntity.MAX_LITERS).getString();
        // The line takes two arguments: the stored litres and the fixed capacity. The same
        // capacity is the divisor in renderTank.
        gui.m_280137_(this.f_96547_, literLine, cx, cy - 58, 0xCCCCCC);

        if (liters <= 0) {
            String emptyHint = Component.m_237115_(
                    "waterislife.screen.raincollector_empty").getString();
            // The empty hint takes the slot just under the litre line, at 44 above centre. The
            // litre line itself is always drawn, even when empty.
            gui.m_280137_(this.f_96547_, emptyHint, cx, cy - 44, 0x888888);
        }

        // Tank szint megjelenitese
        renderTank(gui, cx, cy);

        // Hint
        String hint = Component.m_237115_("waterislife.screen.cauldron_hint").getString();
        // The hint reuses the cauldron screen's translation key. It sits at cy + 100, below the
        // drink button, which covers cy + 70 to cy + 90.
        gui.m_280137_(this.f_96547_, hint, cx, cy + 100, 0x888888);
    }

    private void renderTank(GuiGraphics gui, int cx, int cy) {
        int barW = 28;
        int barH = 64;
        int barX = cx - barW / 2;
        int barY = cy - 8;

        // Keret
        gui.m_280509_(barX - 2, barY - 2, barX + barW + 2, barY + barH + 2, 0xFF446688);
        gui.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF1A2233);

        if (liters > 0) {
            // The scaling matches the cauldron bar. At half of MAX_LITERS, fillH is 32 pixels; a
            // ratio that truncates below 4 pixels is raised to a 4-pixel strip.
            float ratio = liters / (float) RainCollectorBlockEntity.MAX_LITERS;
            int fillH   = Math.max(4, (int)(barH * ratio));
            int waterY  = barY + barH - fillH;
            // The fill colour is fixed because rain collector water has no clean or dirty state on
            // this screen.
            gui.m_280509_(barX + 2, waterY, barX + barW - 2, barY + barH, 0xFF55AAFF);
        }
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Any key that super.m_7933_ leaves unconsumed falls through to m_7379_.
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        m_7379_(); return true;
    }
}
