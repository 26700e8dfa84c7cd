/*
 * Handles the client-side keys for drinking water. onKey turns a press of one of the two
 * registered keys into a timed drink stored in DrinkOverlayState's static fields. The pouch key
 * drinks from a filled pouch in either hand. The world key first checks crouching, the target, the
 * source and the range. onClientTick then runs once per tick while DrinkOverlayState.isDrinking is
 * set. It cancels the drink on movement, an emptied pouch, lost crouch or a vanished source. When
 * DrinkOverlayState.isFinished() reports completion, it sends a packet so the server applies the
 * drink.
 */
package com.torvibex.bar.susuzluksistemi.event;

import com.torvibex.bar.block.ModBlocks;
import com.torvibex.bar.item.WaterPouchItem;
import com.torvibex.bar.susuzluksistemi.client.DrinkOverlayState;
import com.torvibex.bar.susuzluksistemi.client.PouchOverlayState;
import com.torvibex.bar.susuzluksistemi.network.NetworkHandler;
import com.torvibex.bar.susuzluksistemi.network.packet.DrinkFromPouchPacket;
import com.torvibex.bar.susuzluksistemi.network.packet.DrinkWaterPacket;
import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Its static handlers listen on the client-side Forge event bus. The nested ModBus class covers
 * key registration, which is handled on the mod bus.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class WaterDrinkKeyEvent {

    // ── Hareket algılama eşiği ───────────────────────────────────────────────
    // Başlangıç koordinatından bu mesafenin üzerine çıkılırsa İÇME İPTAL EDİLİR.
    private static final double MOVE_CANCEL_THRESHOLD = 0.3;

    // ── Mesafe sınırı ────────────────────────────────────────────────────────
    // Oyuncu bu mesafeden daha uzaktaysa içme başlamaz.
    private static final double MAX_DISTANCE = 4.0;
    /**
     * The squared limit is 16. It is compared directly with the squared distance, so no square
     * root is needed unless the too-far message has to show a number.
     */
    private static final double MAX_DISTANCE_SQ = MAX_DISTANCE * MAX_DISTANCE;

    // ── Tuş tanımları ────────────────────────────────────────────────────────
    public static final KeyMapping WORLD_DRINK_KEY = new KeyMapping(
            "key.torvibex.drinkwater",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            71, // G tuşu varsayılan
            "key.categories.craftbornbar"
    );

    /**
     * The second mapping shares the category and the IN_GAME conflict context with
     * WORLD_DRINK_KEY, so both appear together in the controls list.
     */
    public static final KeyMapping POUCH_DRINK_KEY = new KeyMapping(
            "key.torvibex.drinkpouch",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            67, // C tuşu varsayılan
            "key.categories.craftbornbar"
    );

    // ── Tuş kaydı ────────────────────────────────────────────────────────────
    @Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus {
        /**
         * RegisterKeyMappingsEvent is posted on the mod bus. That is why this handler lives in a
         * separate subscriber class with bus = MOD instead of in the outer class.
         */
        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(WORLD_DRINK_KEY);
            event.register(POUCH_DRINK_KEY);
        }
    }

    // Hangi elde filled su tıpası var yardımcı metodu
    private static InteractionHand getFilledPouchHand(LocalPlayer player) {
        // Hands are tried in InteractionHand enum order, and the first match wins. A pouch with
        // zero liters is skipped, so a filled pouch in the other hand is still found.
        for (InteractionHand h : InteractionHand.values()) {
            ItemStack s = player.m_21120_(h);
            if (s.m_41720_() instanceof WaterPouchItem
                    && WaterPouchItem.getLiters(s) > 0) {
                return h;
            }
        }
        // Null means neither hand holds a pouch with liters above zero; onKey treats this as the
        // empty-pouch case.
        return null;
    }

    // ── Tuş basıldı ──────────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        // Key events can arrive before a player and level exist, for example on the title screen.
        // Both are needed by every later step.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // ── Su tıpası tuşu ───────────────────────────────────────────────────
        if (POUCH_DRINK_KEY.m_90859_()) {
            LocalPlayer player = mc.f_91074_;

            // Zaten içiliyorsa iptal et
            if (DrinkOverlayState.isDrinking) {
                // A press of the pouch key while any drink is running, from a pouch or from a
                // world source, cancels it instead of starting a new one.
                DrinkOverlayState.cancelDrinking(
                        Component.m_237115_("waterislife.hud.cancel_manual").getString());
                return;
            }

            InteractionHand pouchHand = getFilledPouchHand(player);
            if (pouchHand == null) {
                showHud("waterislife.pouch.empty", 0xFF5555, 2000L);
                return;
            }

            // Zaten tıpa dolduruluyorsa tuşu yoksay
            if (PouchOverlayState.isFilling) return;

            // Doğrudan progress bar başlar, nişan almak gerekmez
            DrinkOverlayState.startPouchDrinking(pouchHand,
                    player.m_20185_(), player.m_20189_());
            // Returning here means one key event never handles both keys, and the pouch key is the
            // one checked first.
            return;
        }

        if (!WORLD_DRINK_KEY.m_90859_()) return;

        LocalPlayer player = mc.f_91074_;

        // Zaten içiliyorsa iptal et
        if (DrinkOverlayState.isDrinking) {
            // The world key also works as a manual cancel, with the same message as the pouch key.
            DrinkOverlayState.cancelDrinking(Component.m_237115_("waterislife.hud.cancel_manual").getString());
            return;
        }

        // 1. Eğilme kontrolü
        if (!player.m_6047_()) {
            // Crouching is required only to start a world drink; pouch drinking skips this check.
            showHud("waterislife.hud.no_crouch", 0xFFAA00, 2500L);
            return;
        }

        // 2. Hedef blok kontrolü
        HitResult hit = mc.f_91077_;
        // A null or MISS crosshair result means nothing is targeted, so no source lookup is
        // attempted.
        if (hit == null || hit.m_6662_() == HitResult.Type.MISS) {
            showHud("waterislife.hud.no_target", 0xFFAA00, 2500L);
            return;
        }

        // 3. Su kaynağı kontrolü
        if (hit instanceof BlockHitResult bhr) {
            // findDrinkSource receives both the hit block position and the full hit result. It
            // returns a source whose position may be used for the range check and the tick-time
            // validity checks.
            WaterSourceHelper.DrinkSource source = WaterSourceHelper.findDrinkSource(
                    mc.f_91073_, bhr.m_82425_(), bhr);

            if (source.type() == WaterSourceHelper.SourceType.NONE) {
                BlockPos checkPos = bhr.m_82425_();

                // The cauldron probe, with radius 3, is asked before the natural-water probe, with
                // radius 4. If both kinds are nearby, the cauldron hint wins.
                if (WaterSourceHelper.hasNearbyWaterCauldron(mc.f_91073_, checkPos, 3)) {
                    showHud("waterislife.hud.not_looking_cauldron", 0x55FFAA, 3000L);
                } else if (WaterSourceHelper.hasNearbyNaturalWater(mc.f_91073_, checkPos, 4)) {
                    showHud("waterislife.hud.not_looking_water", 0xFFAA00, 3000L);
                } else {
                    showHud("waterislife.hud.no_water", 0xFF5555, 2500L);
                }
                return;
            }

            // 4. Menzil kontrolü
            double distSq = player.m_20275_(
                    source.pos().m_123341_() + 0.5,
                    source.pos().m_123342_() + 0.5,
                    source.pos().m_123343_() + 0.5
            );

            // The check uses the squared distance from the player to the source's block center.
            // For example, distSq 20.25 gives a distance of 4.5, which is shown rounded up as 5
            // against the limit of 4. At distSq exactly 16 the drink still starts, and
            // startDrinking records the player's X and Z with the source position and type.
            if (distSq > MAX_DISTANCE_SQ) {
                double dist = Math.sqrt(distSq);
                int distInt = (int) Math.ceil(dist);
                DrinkOverlayState.showMessage(
                        Component.m_237110_("waterislife.hud.too_far_detail", distInt, (int) MAX_DISTANCE).getString(),
                        0xFFAA00, 3000L
                );
                return;
            }

            // ── HER ŞEY TAMAM → İÇME BAŞLAT ──────────────────────────────
            DrinkOverlayState.startDrinking(
                    player.m_20185_(), player.m_20189_(),
                    source.pos(), source.type()
            );

        } else {
            // The crosshair hit something that is neither a miss nor a block, so it is treated
            // like having no target.
            showHud("waterislife.hud.no_target", 0xFFAA00, 2500L);
        }
    }

    // ── Her tick: içme animasyonu ilerlet ────────────────────────────────────
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both START and END phases. Filtering to END makes the checks
        // and progress handling run once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        // Nothing is tracked between drinks, so the handler does no work unless a drink is active.
        if (!DrinkOverlayState.isDrinking) return;

        LocalPlayer player = mc.f_91074_;

        // 1. HAREKET KONTROLÜ
        if (DrinkOverlayState.pendingPositionInit) {
            // Başlangıç konumu birkaç tick gecikmeyle alınır.
            // pendingPositionInitTicks > 0 iken geçen koordinatlar YOKSAYILIR.
            DrinkOverlayState.pendingPositionInitTicks--;
            // The counter is decremented before it is tested. A value of 3 therefore records the
            // reference position on the third tick, and 0 or less records it on the first tick.
            // Movement during these ticks never cancels the drink.
            if (DrinkOverlayState.pendingPositionInitTicks <= 0) {
                // Gecikme doldu — şimdi güncel konumu referans al
                DrinkOverlayState.startX = player.m_20185_();
                DrinkOverlayState.startZ = player.m_20189_();
                DrinkOverlayState.pendingPositionInit = false;
            }
            // Başlatma bitene kadar hareket kontrolü yapılmaz
        } else {
            double dx = Math.abs(player.m_20185_() - DrinkOverlayState.startX);
            double dz = Math.abs(player.m_20189_() - DrinkOverlayState.startZ);
            // Each horizontal axis is tested separately, and Y is ignored. A move of 0.25 on both
            // X and Z, about 0.35 diagonally, keeps drinking; 0.31 on X alone cancels it.
            if (dx > MOVE_CANCEL_THRESHOLD || dz > MOVE_CANCEL_THRESHOLD) {
                DrinkOverlayState.cancelDrinking(
                        Component.m_237115_("waterislife.hud.cancel_move").getString()
                );
                return;
            }
        }

        // The pouch path returns before the crouch and source checks, so a pouch drink only needs
        // the player to stay still and keep water in the pouch.
        if (DrinkOverlayState.drinkingFromPouch) {
            ItemStack pouch = player.m_21120_(DrinkOverlayState.pouchHand);
            // The stored hand is re-read every tick. Swapping the pouch out of that hand, or its
            // liters reaching zero, cancels the drink.
            if (!(pouch.m_41720_() instanceof WaterPouchItem) || WaterPouchItem.getLiters(pouch) <= 0) {
                DrinkOverlayState.cancelDrinking(
                        Component.m_237115_("waterislife.pouch.empty").getString());
                return;
            }
            if (!DrinkOverlayState.isFinished()) return;
            // The hand is captured before the flags are cleared. Clearing isDrinking stops the
            // next tick from sending the packet again.
            InteractionHand hand = DrinkOverlayState.pouchHand;
            DrinkOverlayState.isDrinking = false;
            DrinkOverlayState.drinkingFromPouch = false;
            NetworkHandler.sendToServer(new DrinkFromPouchPacket(hand));
            return;
        }

        // 2. EĞİLME KONTROLÜ
        // skipCrouchCheck=true ise eğilme gerekmez
        if (!DrinkOverlayState.skipCrouchCheck && !player.m_6047_()) {
            // skipCrouchCheck lets a drink continue without crouching. The same flag also loosens
            // the rain-collector validity test in isSourceStillValid.
            DrinkOverlayState.cancelDrinking(
                    Component.m_237115_("waterislife.hud.cancel_crouch").getString()
            );
            return;
        }

        // 3. SU KAYNAĞI HÂLÂ VAR MI KONTROLÜ
        if (!isSourceStillValid(mc, DrinkOverlayState.drinkTargetPos, DrinkOverlayState.drinkSourceType)) {
            // The source is validated every tick, so a drained cauldron or a removed block stops
            // the drink before the bar completes.
            DrinkOverlayState.cancelDrinking(
                    Component.m_237115_("waterislife.hud.cancel_water").getString()
            );
            return;
        }

        // 4. İÇME TAMAMLANDI — sunucuya gönder
        if (DrinkOverlayState.isFinished()) {
            // isDrinking is cleared before the packet is sent, so later ticks return early and at
            // most one DrinkWaterPacket goes out per drink.
            DrinkOverlayState.isDrinking = false;

            if (isSourceStillValid(mc, DrinkOverlayState.drinkTargetPos, DrinkOverlayState.drinkSourceType)) {
                NetworkHandler.sendToServer(
                        new DrinkWaterPacket(DrinkOverlayState.drinkTargetPos, DrinkOverlayState.drinkSourceType)
                );
            } else {
                DrinkOverlayState.showMessage(
                        Component.m_237115_("waterislife.hud.water_gone").getString(), 0xFF5555, 2000L
                );
            }

            // Resetting the type to NONE makes any later isSourceStillValid call on this state
            // fall into the default case and return false.
            DrinkOverlayState.drinkSourceType = WaterSourceHelper.SourceType.NONE;
        }
    }

    /**
     * Re-checks the stored source kind against the current block at pos. It is used both every
     * tick and just before sending. A missing level or an unmatched type gives false.
     */
    private static boolean isSourceStillValid(Minecraft mc, BlockPos pos, WaterSourceHelper.SourceType type) {
        if (mc.f_91073_ == null) return false;
        return switch (type) {
            case CAULDRON           -> WaterSourceHelper.isWaterCauldron(mc.f_91073_, pos);
            // Natural water counts only while the block at pos is still the one fixed vanilla
            // block compared here; any other block gives false.
            case NATURAL_WATER      -> mc.f_91073_.m_8055_(pos).m_60734_() == Blocks.f_49990_;
            case RAIN_COLLECTOR     -> {
                // skipCrouchCheck=true ise yalnızca bloğun yağmur toplayıcı olduğu kontrol edilir.
                if (DrinkOverlayState.skipCrouchCheck) yield mc.f_91073_.m_8055_(pos).m_60713_(ModBlocks.YAGMUR_TOPLAYICI.get());
                // Without skipCrouchCheck, the collector must also still hold water according to
                // WaterSourceHelper.
                yield WaterSourceHelper.isRainCollectorWithWater(mc.f_91073_, pos);
            }
            // NONE and any other kind are never valid, which is how a finished or reset drink
            // stops counting as a source.
            default                 -> false;
        };
    }

    private static void showHud(String translationKey, int color, long durationMs) {
        // The key is translated on the client at call time. The message shows in the current
        // language, with the given color and duration in milliseconds.
        DrinkOverlayState.showMessage(Component.m_237115_(translationKey).getString(), color, durationMs);
    }
}
