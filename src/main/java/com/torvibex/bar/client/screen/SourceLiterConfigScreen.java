/*
 * Lets the user set a litre value for the block at blockPos and send it to the server as a
 * SetSourceLitersPacket. m_7856_ builds a text field and three buttons. The unlimited button sends
 * -1, the apply button parses and clamps the field, and cancel only calls m_7379_. Both sending
 * buttons go through apply, which sends exactly one packet and then calls m_7379_, so each choice
 * ends the screen. The draw pass only adds the title and subtitle above the field.
 */
package com.torvibex.bar.client.screen;

import com.torvibex.bar.susuzluksistemi.network.NetworkHandler;
import com.torvibex.bar.susuzluksistemi.network.packet.SetSourceLitersPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class SourceLiterConfigScreen extends Screen {
    private final BlockPos blockPos;
    private EditBox literField;

    public SourceLiterConfigScreen(BlockPos blockPos) {
        super(Component.m_237115_("waterislife.screen.source_title"));
        this.blockPos = blockPos;
    }

    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // ── Szöveges mező ───────────────────────────────────────────────
        literField = new EditBox(f_96547_, cx - 60, cy - 30, 120, 20,
            Component.m_237115_("waterislife.screen.liters_hint"));
        // The field allows at most 5 characters and starts with "30". The apply button still
        // clamps the value, because a 5-character entry such as 99999 is out of range.
        literField.m_94199_(5);
        literField.m_94144_("30");
        literField.m_257771_(Component.m_237115_("waterislife.screen.liters_hint"));
        this.m_142416_(literField);

        // ── Korlátlan gomb ───────────────────────────────────────────────
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("waterislife.screen.unlimited"),
                b -> apply(-1))
            .m_252987_(cx - 100, cy, 95, 20).m_253136_());

        // ── Alkalmaz gomb ────────────────────────────────────────────────
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("waterislife.screen.apply"),
                b -> {
                    try {
                        // Traced cases: " 120 " gives 120; "0" and "-5" become 1; "50000" becomes
                        // 9999; an empty or non-numeric entry throws and falls back to 30. So the
                        // apply button never sends -1; only the unlimited button does.
                        int val = Integer.parseInt(literField.m_94155_().trim());
                        apply(Math.max(1, Math.min(9999, val)));
                    } catch (NumberFormatException e) {
                        apply(30);
                    }
                })
            .m_252987_(cx + 5, cy, 95, 20).m_253136_());

        // ── Bezaras gomb ─────────────────────────────────────────────────
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("gui.cancel"),
                b -> m_7379_())
            .m_252987_(cx - 50, cy + 30, 100, 20).m_253136_());

        this.m_264313_(literField);
    }

    private void apply(int liters) {
        // The packet carries the position and the value, either -1 or a number from 1 to 9999.
        // m_7379_ follows right after, so a second packet cannot come from the same screen.
        NetworkHandler.sendToServer(new SetSourceLitersPacket(blockPos, liters));
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gui);
        super.m_88315_(gui, mouseX, mouseY, partialTick);

        // The title sits 55 pixels and the subtitle 42 pixels above centre. Both stay clear of the
        // text field, which spans cy - 30 to cy - 10.
        gui.m_280653_(this.f_96547_, this.f_96539_,
            this.f_96543_ / 2, this.f_96544_ / 2 - 55, 0xFFFFFF);

        gui.m_280137_(this.f_96547_,
            Component.m_237115_("waterislife.screen.source_subtitle").getString(),
            this.f_96543_ / 2, this.f_96544_ / 2 - 42, 0xAAAAAA);
    }

    @Override
    public boolean m_7043_() { return false; }
}
