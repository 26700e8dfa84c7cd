package com.torvibex.bar;

/**
 * Tüm HUD elementlerinin görünürlük durumlarını tutar.
 * HudToggleScreen butonları bunu günceller,
 * HudRenderHandler ve HealthBarRenderer bunu okur.
 */
public class HudState {
    public static boolean showHotbar  = true;
    public static boolean showArmor   = true;
    public static boolean showOffhand = true;
    public static boolean showPlayer  = true;
    public static boolean showHealth  = true;
    public static boolean showHunger = true;
    public static boolean showThirst = true;
    public static boolean showOyunModu = true;
    
    // Susuzluk ve enerji seviyeleri (0-5 aralığında)
    public static float thirstLevel = 5.0f;
    public static float energyLevel = 5.0f;
    
    /**
     * E.g. 100 maps to 5.0 and 50 to 2.5; negatives clamp to 0, and anything over 100 clamps to 5.
     */
    public static void setThirst(int thirst) {
        // Değer 20'ye bölünür ve 0-5 aralığına sıkıştırılır
        thirstLevel = Math.max(0, Math.min(5.0f, thirst / 20.0f));
    }
    
    /**
     * Same scaling and clamping as setThirst.
     */
    public static void setEnergy(int energy) {
        energyLevel = Math.max(0, Math.min(5.0f, energy / 20.0f));
    }
}
