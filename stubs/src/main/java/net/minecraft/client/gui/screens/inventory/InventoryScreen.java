// Stand-in for Minecraft's InventoryScreen (host class): only its entity preview is named.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    public static void m_274545_(GuiGraphics gfx, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        gfx.entity(entity.m_7755_().getString(), x, y, scale);
    }
}
