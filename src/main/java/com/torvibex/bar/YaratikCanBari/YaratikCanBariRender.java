/*
 * Draws a floating label over living entities the local player is looking at, on the client only,
 * and two client commands flip one shared flag that turns it on or off. For player targets,
 * onDamage stamps both sides of a player-against-player hit with the current time. canSeePlayerHP
 * reads that stamp to decide whether the health bar shows or only "Can: ?". For mobs, durumBelirle
 * picks a category that sets the title colour and status word. mobGercektenGoruyorMu decides
 * whether the mob is facing the player, which makes the title flash and changes the status suffix.
 */
package com.torvibex.bar.YaratikCanBari;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "craftbornbar", value = Dist.CLIENT)
public class YaratikCanBariRender {

    /**
     * Four categories set by durumBelirle; each maps to a title colour in durumRengi and to a
     * status word in render.
     */
    private enum VarlikDurumu {
        DOST, NÖTR, DÜŞMAN, BOSS
    }

    /**
     * Anything farther than 14 by the distance value in oyuncuGorebilirMi gets no label, whatever
     * its dot value.
     */
    private static final double MAX_DISTANCE = 14.0;
    private static final double VIEW_DOT = 0.72;
    private static final double DIRECT_LOOK_DISTANCE = 18.0;
    /**
     * Both commands flip this one flag, and render checks it before anything else.
     */
    private static boolean BAR_AKTIF = true;
    /**
     * In milliseconds, compared against a difference of two System.currentTimeMillis readings.
     */
    private static final long PLAYER_HP_VISIBLE_TIME = 120000; // Oyuncu canını 120 saniye göster
    // Written on the server thread by onDamage and read on the render thread.
    private static final Map<UUID, Long> PLAYER_HP_CACHE = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void registerCommands(RegisterClientCommandsEvent event) {

        // /MobCanBarınıKapat
        event.getDispatcher().register(
                Commands.m_82127_("MobCanBarınıKapat")
                        .executes(ctx -> {

                            // Each run inverts the current state, so running either command twice
                            // leaves the label as it was.
                            BAR_AKTIF = !BAR_AKTIF;

                            // When p is null the toggle still happens, only without a chat
                            // message.
                            Player p = Minecraft.m_91087_().f_91074_;

                            if (p != null) {

                                if (BAR_AKTIF) {
                                    p.m_213846_(Component.m_237113_("§aMob Can Barı Açıldı!"));
                                } else {
                                    p.m_213846_(Component.m_237113_("§cMob Can Barı Kapatıldı!"));
                                }

                            }

                            return 1;

                        })
        );

        // İngilizce komut
        event.getDispatcher().register(
                Commands.m_82127_("ToggleMobHealthBar")
                        .executes(ctx -> {

                            // Same flag as the Turkish command, so mixing the two commands still
                            // alternates one state.
                            BAR_AKTIF = !BAR_AKTIF;

                            Player p = Minecraft.m_91087_().f_91074_;

                            if (p != null) {

                                if (BAR_AKTIF) {
                                    p.m_213846_(Component.m_237113_("§aMob Health Bar Enabled!"));
                                } else {
                                    p.m_213846_(Component.m_237113_("§cMob Health Bar Disabled!"));
                                }

                            }

                            return 1;

                        })
        );

    }

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent event) {
        // Sadece oyuncuların canını takip et
        if (event.getEntity() instanceof Player victim) {
            // Only hits from one player on another reach the put calls; a player hurt only by mobs
            // keeps showing "Can: ?".
            Entity source = event.getSource().m_7639_();

            // Eğer saldıran bir oyuncu ise, saldıran oyuncuyu da güncelle
            if (source instanceof Player attacker) {
                long now = System.currentTimeMillis();
                // A later hit overwrites both stamps, so the 120 second window restarts from the
                // most recent exchange.
                PLAYER_HP_CACHE.put(victim.m_20148_(), now);
                PLAYER_HP_CACHE.put(attacker.m_20148_(), now);
            }
        }
    }

    /**
     * Oyuncunun canını görebilir miyiz kontrol eder
     */
    private static boolean canSeePlayerHP(Player target) {
        Long lastCombat = PLAYER_HP_CACHE.get(target.m_20148_());
        if (lastCombat == null) {
            return false; // Savaşta değilse canı gösterme
        }

        long now = System.currentTimeMillis();
        // With a stamp at t, this is still true at t+120000 because of <=, and false from t+120001
        // on.
        return (now - lastCombat) <= PLAYER_HP_VISIBLE_TIME;
    }

    private static VarlikDurumu durumBelirle(LivingEntity entity) {

        // Lower-casing makes every later substring test case-insensitive.
        String id = entity.m_6095_().toString().toLowerCase();

        // This runs before the Enemy check, so these ids are BOSS: one ending in "wither", so not
        // the wither skeleton, or any id containing "dragon".
        if (id.endsWith("wither") || id.contains("dragon")) return VarlikDurumu.BOSS;

        // The first matching test wins, so an entity that is both Enemy and NeutralMob is treated
        // as DÜŞMAN.
        if (entity instanceof Enemy) return VarlikDurumu.DÜŞMAN;

        if (entity instanceof NeutralMob) return VarlikDurumu.NÖTR;

        return VarlikDurumu.DOST;
    }

    private static int durumRengi(VarlikDurumu durum) {

        return switch (durum) {
            case DOST -> 0x55FF55;
            case NÖTR -> 0xFFFF55;
            case DÜŞMAN -> 0xFF5555;
            case BOSS -> 0xAA00FF;
        };
    }

    private static String ikonBelirle(LivingEntity entity) {

        String id = entity.m_6095_().toString().toLowerCase();

        // First match wins: an id containing "piglin" also contains "pig" and gets the pig icon,
        // and any id with "skeleton" gets the skull.
        if (id.contains("zombie")) return "🧟";
        if (id.contains("skeleton")) return "💀";
        if (id.contains("creeper")) return "🧨";
        if (id.contains("spider")) return "🕷";
        if (id.contains("witch")) return "🧙";
        if (id.contains("enderman")) return "🔮";
        if (id.contains("cow")) return "🐄";
        if (id.contains("pig")) return "🐖";
        if (id.contains("sheep")) return "🐑";
        if (id.contains("wolf")) return "🐺";
        if (id.contains("dragon")) return "🐉";

        return "👾";
    }

    private static String canBarı(float hp, float maxHp) {

        int total = 10;

        // If maxHp is 0, a positive hp gives infinity, which is clamped to 1; hp 0 gives NaN,
        // which passes neither clamp nor colour test and ends as 0 cells in red.
        float ratio = hp / maxHp;

        if (ratio < 0) ratio = 0;
        if (ratio > 1) ratio = 1;

        // Truncates: ratio 0.75 fills 7 cells, while ratio 0.09 fills none even though the entity
        // is alive.
        int filled = (int) (ratio * total);

        String color;

        // The bounds are strict, so exactly 0.7 is yellow and exactly 0.3 is red; 15 of 20 gives
        // green with 7 full and 3 empty cells.
        if (ratio > 0.7f) color = "§a";
        else if (ratio > 0.3f) color = "§e";
        else color = "§c";

        StringBuilder sb = new StringBuilder();

        sb.append(color);

        for (int i = 0; i < filled; i++) sb.append("█");

        // Switches the rest of the string to grey so the empty cells do not take the health
        // colour.
        sb.append("§7");

        for (int i = filled; i < total; i++) sb.append("░");

        return sb.toString();
    }

    private static boolean oyuncuGorebilirMi(Player player, LivingEntity entity) {

        double distance = player.m_20270_(entity);

        // Three early exits; the label draws only if distance, the m_142582_ test and the dot
        // threshold all pass.
        if (distance > MAX_DISTANCE) return false;

        if (!player.m_142582_(entity)) return false;

        Vec3 look = player.m_20154_().m_82541_();

        // The aim point is raised by half the same value render uses for the label height, so the
        // direction is taken toward the entity's middle.
        Vec3 toEntity = entity.m_20182_()
                .m_82520_(0, entity.m_20206_() * 0.5f, 0)
                .m_82546_(player.m_146892_())
                .m_82541_();

        double dot = look.m_82526_(toEntity);

        if (dot > 0.92 && distance <= DIRECT_LOOK_DISTANCE) return true;

        // A dot of 0.8 passes here and 0.7 fails, since VIEW_DOT is 0.72.
        return dot > VIEW_DOT;
    }

    /**
     * Mob'un gerçekten oyuncuya baktığını kontrol eder
     */
    private static boolean mobGercektenGoruyorMu(Mob mob, Player player) {

        if (!mob.m_142582_(player)) return false;

        // The mob side uses its own limit of 16, separate from MAX_DISTANCE.
        if (mob.m_20270_(player) > 16) return false;

        Vec3 mobLook = mob.m_20154_().m_82541_();

        // Both ends are raised by each entity's own m_20192_ value, so the vector runs from one
        // raised point to the other.
        Vec3 toPlayer = player.m_20182_().m_82520_(0, player.m_20192_(), 0)
                .m_82546_(mob.m_20182_().m_82520_(0, mob.m_20192_(), 0))
                .m_82541_();

        double dot = mobLook.m_82526_(toPlayer);

        // Stronger categories pass with a wider angle: a dot of 0.5 passes for BOSS but fails for
        // DÜŞMAN (0.55) and the rest (0.75).
        if (durumBelirle(mob) == VarlikDurumu.BOSS) return dot > 0.35;
        if (durumBelirle(mob) == VarlikDurumu.DÜŞMAN) return dot > 0.55;

        return dot > 0.75;
    }

    /**
     * Every return before the push leaves the pose stack untouched; after the push, each exit pops
     * once.
     */
    @SubscribeEvent
    public static void render(RenderLivingEvent.Post<LivingEntity,?> event) {

        // Bar kapalıysa hiçbir şey gösterme
        if (!BAR_AKTIF) return;

        LivingEntity entity = event.getEntity();

        Minecraft mc = Minecraft.m_91087_();

        Player localPlayer = mc.f_91074_;
        if (localPlayer == null) return;

        if (entity == localPlayer) return;

        // Entities failing m_6084_ or passing m_20145_ get no label.
        if (!entity.m_6084_() || entity.m_20145_()) return;

        if (!oyuncuGorebilirMi(localPlayer, entity)) return;

        Font font = mc.f_91062_;

        EntityRenderDispatcher dispatcher = mc.m_91290_();

        PoseStack poseStack = event.getPoseStack();
        var buffer = event.getMultiBufferSource();

        int light = event.getPackedLight();

        poseStack.m_85836_();

        // Puts the label 0.45 above the entity's m_20206_ value.
        float height = entity.m_20206_() + 0.45f;

        poseStack.m_85837_(0, height, 0);

        poseStack.m_252781_(dispatcher.m_253208_());

        poseStack.m_85841_(-0.016f, -0.016f, 0.016f);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        String name = entity.m_7755_().getString();
        String icon = ikonBelirle(entity);

        // Oyuncular için özel işlem
        if (entity instanceof Player targetPlayer) {

            String topText = "⚔ " + name;
            float topX = -font.m_92895_(topText) / 2f;
            font.m_271703_(
                    topText,
                    topX,
                    -12,
                    0x55AAFF,
                    false,
                    matrix,
                    buffer,
                    Font.DisplayMode.SEE_THROUGH,
                    0x55000000,
                    light
            );

            // Oyuncunun canını gösterip göstermemeye karar ver
            String hpText;
            if (canSeePlayerHP(targetPlayer)) {
                // Casting to int truncates before the bar is built: 7.5 of 20 shows 7, giving
                // ratio 0.35, yellow and 3 filled cells.
                int hp = (int)targetPlayer.m_21223_();
                int max = (int)targetPlayer.m_21233_();
                hpText = canBarı(hp, max) + " §b" + hp + " HP";
            } else {
                hpText = "§7Can: ?";
            }

            float hpX = -font.m_92895_(hpText) / 2f;
            font.m_271703_(
                    hpText,
                    hpX,
                    0,
                    0xFFFFFF,
                    false,
                    matrix,
                    buffer,
                    Font.DisplayMode.SEE_THROUGH,
                    0x55000000,
                    light
            );

            // Bilgi satırı
            String seeText;
            // Uses the same m_142582_ check as oyuncuGorebilirMi, with no facing test, unlike the
            // mob branch.
            if (targetPlayer.m_142582_(localPlayer)) {
                seeText = "§c👁 Seni Görüyor";
            } else {
                seeText = "§7👁 Fark Etmedi";
            }

            float seeX = -font.m_92895_(seeText) / 2f;
            font.m_271703_(
                    seeText,
                    seeX,
                    10,
                    0xDDDDDD,
                    false,
                    matrix,
                    buffer,
                    Font.DisplayMode.SEE_THROUGH,
                    0x55000000,
                    light
            );

            // Every exit after the push must pop once, or the stack stays unbalanced for later
            // renders. This return and the two below each pop first.
            poseStack.m_85849_();
            return;
        }

        // Mob'lar için normal işlem
        if (!(entity instanceof Mob mob)) {
            // Living entities that are neither players nor mobs get nothing drawn, but the push is
            // still undone.
            poseStack.m_85849_();
            return;
        }

        float hp = entity.m_21223_();
        float maxHp = entity.m_21233_();

        // For example, 15 of 20 gives 75; the cast truncates, so 19.9 of 20 shows 99.
        int percent = (int)((hp / maxHp) * 100);

        VarlikDurumu durum = durumBelirle(entity);

        int mainColor = durumRengi(durum);

        // Computed once and used both for the flashing title and for the status suffix.
        boolean görüyor = mobGercektenGoruyorMu(mob, localPlayer);

        if (görüyor) {

            // Dividing by 10 makes the colour alternate every 10 counts of f_19797_: counts 0 to 9
            // red, 10 to 19 white, and so on.
            if ((entity.f_19797_ / 10) % 2 == 0) {

                mainColor = 0xFF0000;
            } else {

                mainColor = 0xFFFFFF;
            }
        }

        // 1. satır
        String topText = icon + " " + name;

        float topX = -font.m_92895_(topText) / 2f;

        // 2. satır
        String hpText = canBarı(hp, maxHp) + " §b" + percent + "%";

        float hpX = -font.m_92895_(hpText) / 2f;

        // 3. satır

        String infoText;

        switch (durum) {

            case DOST -> infoText = "§a❤ Dost";
            case NÖTR -> infoText = "§e◆ Nötr";
            case DÜŞMAN -> infoText = "§c☠ Saldırgan";
            case BOSS -> infoText = "§5✦ BOSS";
            default -> infoText = "";
        }

        // The suffix follows the mob-facing test, not the player's own view.
        if (görüyor) {

            infoText += "   §4⚠ Seni Görüyor";
        } else {

            infoText += "   §7👁 Fark Etmedi";
        }

        float infoX = -font.m_92895_(infoText) / 2f;

        // The y offsets stack the title at -12, the bar at 0 and the status at 10, with ELITE at
        // -22.
        font.m_271703_(topText, topX, -12, mainColor, false, matrix, buffer, Font.DisplayMode.SEE_THROUGH, 0x55000000, light);

        font.m_271703_(hpText, hpX, 0, 0xFFFFFF, false, matrix, buffer, Font.DisplayMode.SEE_THROUGH, 0x55000000, light);

        font.m_271703_(infoText, infoX, 10, 0xDDDDDD, false, matrix, buffer, Font.DisplayMode.SEE_THROUGH, 0x55000000, light);

        // The ELITE tag depends only on maxHp being at least 40, whatever the category.
        if (maxHp >= 40) {

            String elite = ChatFormatting.LIGHT_PURPLE + "✦ ELITE";

            float eliteX = -font.m_92895_(elite) / 2f;

            font.m_271703_(elite, eliteX, -22, 0xFF55FF, false, matrix, buffer, Font.DisplayMode.SEE_THROUGH, 0x55000000, light);
        }

        // Undoes the push on the mob path, the third and last exit.
        poseStack.m_85849_();
    }
}
