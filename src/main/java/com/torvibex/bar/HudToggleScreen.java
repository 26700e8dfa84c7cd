/*
 * Draws a centered panel of eight on/off buttons and flips the matching HudState flag on a left
 * click. The buttons form a bars group of the first three and an elements group of the rest.
 * m_7856_ centers the panel. m_88315_ lays the groups out top to bottom and records each button's
 * y in btnYPositions, and the click handler hit-tests against those recorded values, so clicks
 * follow the layout of the latest render. getState and toggleState map a button's stateIndex to
 * its HudState field.
 */
package com.torvibex.bar;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HudToggleScreen extends Screen {

    // ── Boyutlar ─────────────────────────────────────────
    private static final int PANEL_W  = 152;
    /**
     * A height of 206 fits the current layout: the command hint starts 188 pixels below the panel
     * top, which leaves room for one text line above the bottom border.
     */
    private static final int PANEL_H  = 206;
    private static final int BTN_W    = 132;
    private static final int BTN_H    = 14;
    private static final int BTN_GAP  = 2;
    private static final int PADDING  = 9;

    // ── Renkler ──────────────────────────────────────────
    private static final int COLOR_BG         = 0x88111111;
    private static final int COLOR_BORDER     = 0x99444444;
    private static final int COLOR_ON         = 0xCC22CC44;
    private static final int COLOR_OFF        = 0xCCCC3322;
    private static final int COLOR_BTN_BG     = 0x771E1E1E;
    private static final int COLOR_BTN_HOV    = 0x882A2A2A;
    private static final int COLOR_TEXT       = 0xEEDDDDDD;
    private static final int COLOR_MUTED      = 0xAA777777;
    private static final int COLOR_TITLE      = 0xEECC6600;
    private static final int COLOR_SEPARATOR  = 0x883A3A3A;
    private static final int COLOR_CAT        = 0xBB7788AA;

    // ── Buton kayıtları (key, stateIndex) ────────────────
    private record HudButton(String labelKey, int stateIndex) {}

    /**
     * The array order and stateIndex values must agree with the hard-coded split in m_88315_,
     * which treats entries 0 to 2 as the bars group. They must also agree with the switch cases in
     * getState and toggleState, so a new entry needs a case in both.
     */
    private static final HudButton[] BUTTONS = {
        new HudButton("craftbornbar.hud.button.health", 0),
        new HudButton("craftbornbar.hud.button.hunger", 1),
        new HudButton("craftbornbar.hud.button.thirst", 2),
        new HudButton("craftbornbar.hud.button.hotbar", 3),
        new HudButton("craftbornbar.hud.button.armor", 4),
        new HudButton("craftbornbar.hud.button.offhand", 5),
        new HudButton("craftbornbar.hud.button.player", 6),
        new HudButton("craftbornbar.hud.button.oyunmodu", 7),
    };

    private int panelX, panelY;
    /**
     * This array is written by m_88315_ and read by m_6375_; every entry stays 0 until the first
     * render.
     */
    private final int[] btnYPositions = new int[BUTTONS.length];

    public HudToggleScreen() {
        super(Component.m_237115_("craftbornbar.hud.title"));
    }

    @Override
    protected void m_7856_() {
        // Integer division centers the panel and rounds down, so a 427-wide screen gives panelX
        // 137.
        panelX = (this.f_96543_ - PANEL_W) / 2;
        panelY = (this.f_96544_ - PANEL_H) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Panel arka plan - modern koyu tasarım
        gfx.m_280509_(panelX, panelY, panelX + PANEL_W, panelY + PANEL_H, COLOR_BG);
        // Kenarlık (4 tarafı)
        gfx.m_280509_(panelX, panelY, panelX + PANEL_W, panelY + 1, COLOR_BORDER);
        gfx.m_280509_(panelX, panelY + PANEL_H - 1, panelX + PANEL_W, panelY + PANEL_H, COLOR_BORDER);
        gfx.m_280509_(panelX, panelY, panelX + 1, panelY + PANEL_H, COLOR_BORDER);
        gfx.m_280509_(panelX + PANEL_W - 1, panelY, panelX + PANEL_W, panelY + PANEL_H, COLOR_BORDER);

        // Başlık
        Component title = Component.m_237115_("craftbornbar.hud.title");
        gfx.m_280430_(this.f_96547_, title, panelX + PADDING, panelY + PADDING, COLOR_TITLE);

        // ESC hint
        Component hint = Component.m_237115_("craftbornbar.hud.close_hint");
        // The measured width right-aligns the close hint against the right padding, on the same
        // row as the title.
        int hintW = this.f_96547_.m_92852_(hint);
        gfx.m_280430_(this.f_96547_, hint,
                panelX + PANEL_W - PADDING - hintW, panelY + PADDING, COLOR_MUTED);

        // Başlık altı ayraç
        int lineY = panelY + PADDING + 11;
        gfx.m_280509_(panelX + PADDING, lineY, panelX + PANEL_W - PADDING, lineY + 1, COLOR_BORDER);

        int currentY = lineY + 5;
        
        // İlk kategori: Barlar
        Component barsCat = Component.m_237115_("craftbornbar.hud.category.bars");
        gfx.m_280430_(this.f_96547_, barsCat, panelX + PADDING, currentY, COLOR_CAT);
        currentY += 10;
        
        for (int i = 0; i < 3; i++) { // İlk 3 buton: Health, Hunger, Thirst
            btnYPositions[i] = currentY;
            // The same y is stored and used for the hover test, so the hover highlight and the
            // click area line up.
            renderButton(gfx, i, panelX + PADDING, currentY, isHovered(mouseX, mouseY, currentY));
            currentY += BTN_H + BTN_GAP;
        }
        
        currentY += 3;
        gfx.m_280509_(panelX + PADDING, currentY, panelX + PANEL_W - PADDING, currentY + 1, COLOR_SEPARATOR);
        currentY += 5;
        
        // İkinci kategori: Diğer HUD elementleri
        Component hudCat = Component.m_237115_("craftbornbar.hud.category.elements");
        gfx.m_280430_(this.f_96547_, hudCat, panelX + PADDING, currentY, COLOR_CAT);
        currentY += 10;
        
        for (int i = 3; i < BUTTONS.length; i++) { // Kalanlar
            btnYPositions[i] = currentY;
            renderButton(gfx, i, panelX + PADDING, currentY, isHovered(mouseX, mouseY, currentY));
            currentY += BTN_H + BTN_GAP;
        }

        // Alt ayraç + komut ipucu
        currentY += 3;
        gfx.m_280509_(panelX + PADDING, currentY, panelX + PANEL_W - PADDING, currentY + 1, COLOR_SEPARATOR);
        currentY += 4;
        Component cmdHint = Component.m_237115_("craftbornbar.hud.command_hint");
        int cmdW = this.f_96547_.m_92852_(cmdHint);
        // (PANEL_W - cmdW) / 2 centers the command hint inside the panel using its measured width.
        gfx.m_280430_(this.f_96547_, cmdHint,
                panelX + (PANEL_W - cmdW) / 2, currentY, COLOR_MUTED);
    }

    /**
     * Both comparisons are inclusive, covering x from btnX to btnX + 132 and y from btnY to btnY +
     * 14.
     */
    private boolean isHovered(int mouseX, int mouseY, int btnY) {
        int btnX = panelX + PADDING;
        return mouseX >= btnX && mouseX <= btnX + BTN_W
            && mouseY >= btnY && mouseY <= btnY + BTN_H;
    }

    private void renderButton(GuiGraphics gfx, int index, int x, int y, boolean hovered) {
        HudButton btn = BUTTONS[index];
        // The state is read from HudState on every frame rather than cached, so the stripe and
        // label follow the current flag.
        boolean isOn  = getState(btn.stateIndex);
        int stateColor = isOn ? COLOR_ON : COLOR_OFF;

        // Arka plan
        gfx.m_280509_(x, y, x + BTN_W, y + BTN_H,
                 hovered ? COLOR_BTN_HOV : COLOR_BTN_BG);

        // Kenarlık (dış çerçeve, ince)
        gfx.m_280509_(x, y, x + BTN_W, y + 1, COLOR_BORDER);
        gfx.m_280509_(x, y + BTN_H - 1, x + BTN_W, y + BTN_H, COLOR_BORDER);
        gfx.m_280509_(x, y, x + 1, y + BTN_H, COLOR_BORDER);
        gfx.m_280509_(x + BTN_W - 1, y, x + BTN_W, y + BTN_H, COLOR_BORDER);

        // Sol renk çizgisi (ON/OFF indicator)
        gfx.m_280509_(x, y, x + 2, y + BTN_H, stateColor);

        // Buton etiketi
        Component label = Component.m_237115_(btn.labelKey);
        gfx.m_280430_(this.f_96547_, label, x + 6, y + 3, COLOR_TEXT);

        // ON/OFF sağda
        Component stateLabel = Component.m_237115_(isOn
                ? "craftbornbar.hud.state.on"
                : "craftbornbar.hud.state.off");
        int stateW = this.f_96547_.m_92852_(stateLabel);
        // The state label is right-aligned 5 pixels inside the button's right edge using its
        // measured width.
        gfx.m_280430_(this.f_96547_, stateLabel,
                x + BTN_W - stateW - 5, y + 3, stateColor);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here; any other button, and a left click that misses every
        // button, goes to the superclass.
        if (button != 0) return super.m_6375_(mouseX, mouseY, button);

        int btnX = panelX + PADDING;
        for (int i = 0; i < BUTTONS.length; i++) {
            int y = btnYPositions[i];
            if (mouseX >= btnX && mouseX <= btnX + BTN_W
                && mouseY >= y && mouseY <= y + BTN_H) {
                // The first matching index wins and consumes the click. Rows start 16 pixels
                // apart, so a button starting at 35 covers up to 49 and the next one starts at 51
                // with no overlap.
                toggleState(BUTTONS[i].stateIndex);
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean getState(int index) {
        // An unknown index reads as on and toggleState ignores it, so an unmapped button would
        // show ON and do nothing.
        return switch (index) {
            case 0 -> HudState.showHealth;
            case 1 -> HudState.showHunger;
            case 2 -> HudState.showThirst;
            case 3 -> HudState.showHotbar;
            case 4 -> HudState.showArmor;
            case 5 -> HudState.showOffhand;
            case 6 -> HudState.showPlayer;
            case 7 -> HudState.showOyunModu;
            default -> true;
        };
    }

    private void toggleState(int index) {
        switch (index) {
            case 0 -> HudState.showHealth = !HudState.showHealth;
            case 1 -> HudState.showHunger = !HudState.showHunger;
            case 2 -> HudState.showThirst = !HudState.showThirst;
            case 3 -> HudState.showHotbar = !HudState.showHotbar;
            case 4 -> HudState.showArmor = !HudState.showArmor;
            case 5 -> HudState.showOffhand = !HudState.showOffhand;
            case 6 -> HudState.showPlayer = !HudState.showPlayer;
            case 7 -> HudState.showOyunModu = !HudState.showOyunModu;
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key code 256 is the GLFW escape key; it is handled and consumed here before the
        // superclass sees it.
        if (keyCode == 256) { this.m_7379_(); return true; } // ESC
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() { return false; } // Oyun durmaz
}
