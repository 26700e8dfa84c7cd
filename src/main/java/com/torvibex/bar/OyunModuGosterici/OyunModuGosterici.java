/*
 * On the client only, after the GUI renders, draws the player's current game mode in the top-left
 * corner as a translucent dark panel with an icon and a scaled, coloured label.
 * HudState.showOyunModu switches it on or off. The label text and colour come from two switches on
 * the same GameType, so they always match.
 */
package com.torvibex.bar.OyunModuGosterici;

import com.torvibex.bar.HudState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "craftbornbar", value = Dist.CLIENT)
public class OyunModuGosterici {

    private static final ResourceLocation ICON = new ResourceLocation(
        "craftbornbar",
        "textures/modgosterici/modgosterici.png"
    );

    // Fixed position (top-left, slightly inside edge)
    private static final int POS_X = 4;
    private static final int POS_Y = 4;
    private static final int ICON_SZ = 8; // icon size
    private static final float TEXT_SCALE = 0.75f;

    @SubscribeEvent
    public static void renderOverlay(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Nothing is drawn before a player and game mode exist, or while any screen is open.
        if (mc.player == null || mc.gameMode == null || mc.screen != null) return;

        if (!HudState.showOyunModu) return;

        GameType gameType = mc.gameMode.getPlayerMode();
        String metin   = getModeText(gameType);
        int renk       = getModeColor(gameType);

        GuiGraphics gui = event.getGuiGraphics();

        // draw background panel: icon + scaled text
        float textW      = mc.font.width(metin) * TEXT_SCALE;
        // Panel width is the icon, a 3px gap, the scaled text width truncated to an int, and 4px
        // of padding. For example, 40px of text scales to 30, giving 8 + 3 + 30 + 4 = 45.
        int totalW       = ICON_SZ + 3 + (int)textW + 4;
        int totalH       = 10;

        // The panel starts 2px left of and 1px above the icon and is 10px tall. The 0x66 alpha
        // makes it translucent black.
        gui.fill(POS_X - 2, POS_Y - 1, POS_X - 2 + totalW, POS_Y - 1 + totalH, 0x66000000);

        // icon
        gui.blit(ICON, POS_X, POS_Y, 0, 0, ICON_SZ, ICON_SZ, ICON_SZ, ICON_SZ);

        // scaled text
        gui.pose().pushPose();
        // The translate comes before the scale, so the offset stays in unscaled GUI pixels and the
        // text is then drawn at the scaled origin (0, 0).
        gui.pose().translate(POS_X + ICON_SZ + 3, POS_Y + 1, 0);
        gui.pose().scale(TEXT_SCALE, TEXT_SCALE, 1f);
        gui.drawString(mc.font, metin, 0, 0, renk, true);
        // Popping the pose restores the matrix so later GUI rendering is not shifted or scaled.
        gui.pose().popPose();
    }

    private static String getModeText(GameType gameType) {
        switch (gameType) {
            case SURVIVAL:  return "Hayatta Kalma";
            case CREATIVE:  return "Yaratıcı";
            case ADVENTURE: return "Macera";
            case SPECTATOR: return "İzleyici";
            // The default case covers any GameType not listed above.
            default:        return "Bilinmiyor";
        }
    }

    private static int getModeColor(GameType gameType) {
        switch (gameType) {
            case SURVIVAL:  return 0xFF55FF55;
            case CREATIVE:  return 0xFFFFAA00;
            case ADVENTURE: return 0xFF5599FF;
            case SPECTATOR: return 0xFFAAAAAA;
            default:        return 0xFFFF5555;
        }
    }
}
