/*
 * Draws a small label above the crosshair after the rest of the in-game GUI has rendered, showing
 * how much water a looked-at water source block holds. It acts only when the targeted block is an
 * AbstractWaterLifeSourceBlock whose block entity is a WaterSourceBlockEntity. The label shows
 * either an unlimited text or the remaining liters over the capacity.
 */
package com.torvibex.bar.susuzluksistemi.event;

import com.torvibex.bar.block.AbstractWaterLifeSourceBlock;
import com.torvibex.bar.block.entity.WaterSourceBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class WaterSourceBlockLookHudEvent {

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        // Nothing is drawn while mc.f_91080_ is set.
        if (mc.f_91080_ != null) return;

        HitResult hit = mc.f_91077_;
        if (!(hit instanceof BlockHitResult blockHit)) return;

        // Misses can still arrive as a BlockHitResult, so the hit type is checked after the
        // instanceof test.
        if (hit.m_6662_() != HitResult.Type.BLOCK) return;

        BlockPos pos = blockHit.m_82425_();

        if (!(mc.f_91073_.m_8055_(pos).m_60734_() instanceof AbstractWaterLifeSourceBlock)) return;

        BlockEntity be = mc.f_91073_.m_7702_(pos);
        if (!(be instanceof WaterSourceBlockEntity source)) return;

        Component label;

        if (!source.hasLiterLimit())
            label = Component.m_237115_("waterislife.source.hud_unlimited");
         else
            label = Component.m_237110_("waterislife.source.hud_liters",
                    source.getRemainingLiters(), source.getCapacityLiters());

        GuiGraphics gui = event.getGuiGraphics();
        int sw = mc.m_91268_().m_85445_();
        int sh = mc.m_91268_().m_85446_();

        String text = label.getString();
        int tw = mc.f_91062_.m_92895_(text);
        // Centres the text: a 480-wide screen and 60-wide text give x = 210; y sits 40 above the
        // vertical middle.
        int x = (sw - tw) / 2;
        int y = sh / 2 - 40;

        // The translucent backdrop reaches 8 past the text on each side, 6 above it, and down to
        // 12 below the text's top.
        gui.m_280509_(x - 8, y - 6, x + tw + 8, y + 12, 0xAA000000);

        // Red when a limited source is at or below a quarter of capacity, for example 25 of 100
        // liters; unlimited sources always use the blue tone.
        int color = source.hasLiterLimit() && source.getRemainingLiters() <= source.getCapacityLiters() / 4
                ? 0xFF5555 : 0x55DDFF;

        gui.m_280614_(mc.f_91062_, label, x, y, color, false);
    }
}
