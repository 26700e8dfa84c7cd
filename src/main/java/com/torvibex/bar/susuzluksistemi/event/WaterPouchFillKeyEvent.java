/*
 * Client-side handling for filling a held water pouch from a targeted water source. A key press in
 * onKey checks the hand, sneaking, target and distance, then starts a timed fill held in the
 * shared PouchOverlayState. onClientTick watches that state each tick. It cancels the fill on
 * movement, lost sneak or a vanished source, or sends a FillWaterPouchPacket to the server once
 * the fill is finished. The key mapping must be registered through the nested ModBus listener
 * before onKey can see presses.
 */
package com.torvibex.bar.susuzluksistemi.event;

import com.torvibex.bar.item.WaterPouchItem;
import com.torvibex.bar.susuzluksistemi.client.DrinkOverlayState;
import com.torvibex.bar.susuzluksistemi.client.PouchOverlayState;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.network.NetworkHandler;
import com.torvibex.bar.susuzluksistemi.network.packet.FillWaterPouchPacket;
import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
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

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class WaterPouchFillKeyEvent {

    /**
     * Largest drift allowed from where the fill started, checked separately on X and on Z;
     * vertical movement is not checked.
     */
    private static final double MOVE_CANCEL = 0.3;
    /**
     * Squared reach to the source block's centre, so 4 blocks, the same 4 that the too-far message
     * shows as the limit.
     */
    private static final double MAX_DIST_SQ = 16.0;

    public static final KeyMapping FILL_POUCH_KEY = new KeyMapping("key.torvibex.fillpouch", KeyConflictContext.IN_GAME,InputConstants.Type.KEYSYM, 88,"key.categories.craftbornbar");

    @Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus {
        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(FILL_POUCH_KEY);
        }
    }

    /**
     * The main hand is checked first, so it wins when both hands hold a pouch; null means no
     * pouch, which makes onKey show need_pouch.
     */
    private static InteractionHand getPouchHand(LocalPlayer player) {
        if (player.m_21205_().m_41720_() instanceof WaterPouchItem) return InteractionHand.MAIN_HAND;
        if (player.m_21206_().m_41720_() instanceof WaterPouchItem) return InteractionHand.OFF_HAND;
        return null;
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        if (!FILL_POUCH_KEY.m_90859_()) return;

        LocalPlayer player = mc.f_91074_;

        InteractionHand hand = getPouchHand(player);

        if (hand == null) {
            DrinkOverlayState.showMessage(Component.m_237115_("waterislife.pouch.need_pouch").getString(), 0xFFAA00, 2500L);
            return;
        }

        // This check comes after the pouch test but before the sneak and target tests, so a second
        // press cancels a running fill even when the player is no longer sneaking or aiming at the
        // source.
        if (PouchOverlayState.isFilling) {
            PouchOverlayState.cancel();
            return;
        }

        if (!player.m_6047_()) {
            DrinkOverlayState.showMessage(Component.m_237115_("waterislife.pouch.need_shift").getString(), 0xFFAA00, 2500L);
            return;
        }

        HitResult hit = mc.f_91077_;

        if (hit == null || hit.m_6662_() == HitResult.Type.MISS) {
            DrinkOverlayState.showMessage(Component.m_237115_("waterislife.hud.no_target").getString(), 0xFFAA00, 2500L);
            return;
        }

        // A hit that is neither a miss nor a block hit ends here without any message.
        if (!(hit instanceof BlockHitResult blockHit)) return;

        WaterSourceHelper.DrinkSource source =
                WaterSourceHelper.findDrinkSource(mc.f_91073_, blockHit.m_82425_(), blockHit);

        // With no usable source, a hint appears only if a water cauldron lies within 3 blocks
        // (checked first) or natural water lies within 4; otherwise the press is dropped quietly.
        if (source.type() == WaterSourceHelper.SourceType.NONE) {

            if (WaterSourceHelper.hasNearbyWaterCauldron(mc.f_91073_, blockHit.m_82425_(), 3))
                DrinkOverlayState.showMessage(Component.m_237115_("waterislife.hud.not_looking_cauldron").getString(), 0x55FFAA, 3000L);
            else if (WaterSourceHelper.hasNearbyNaturalWater(mc.f_91073_, blockHit.m_82425_(), 4))
                DrinkOverlayState.showMessage(Component.m_237115_("waterislife.hud.not_looking_water").getString(), 0xFFAA00, 3000L);

            return;
        }

        // Distance is measured to the block centre. Example: a distSq of 20.25 gives sqrt 4.5,
        // rounded up to 5, so the message reports 5 against the limit of 4.
        double distSq = player.m_20275_(
                source.pos().m_123341_() + 0.5,
                source.pos().m_123342_() + 0.5,
                source.pos().m_123343_() + 0.5
        );

        if (distSq > MAX_DIST_SQ) {
            int blocks = (int) Math.ceil(Math.sqrt(distSq));
            DrinkOverlayState.showMessage(
                    Component.m_237110_("waterislife.hud.too_far_detail", blocks, 4).getString(),
                    0xFFAA00, 3000L);
            return;
        }

        // The duration is read from config at every start, so a changed config value applies to
        // the next fill.
        PouchOverlayState.fillDuration = ThirstConfig.clientPouchFillDurationMs();
        // The X and Z stored here are the start point that onClientTick compares against
        // MOVE_CANCEL.
        PouchOverlayState.start(player.m_20185_(), player.m_20189_(), source.pos(), source.type(), hand);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase makes this run once per client tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null || !PouchOverlayState.isFilling) return;

        LocalPlayer player = mc.f_91074_;

        double dx = Math.abs(player.m_20185_() - PouchOverlayState.startX);
        double dz = Math.abs(player.m_20189_() - PouchOverlayState.startZ);

        // The cancel conditions run before the finish check, so a fill that completes on the same
        // tick the player moves or stops sneaking is dropped rather than sent.
        if (dx > MOVE_CANCEL || dz > MOVE_CANCEL || !player.m_6047_()) {
            PouchOverlayState.cancel();
            return;
        }

        if (!isSourceStillValid(mc, PouchOverlayState.targetPos, PouchOverlayState.sourceType)) {
            PouchOverlayState.cancel();
            DrinkOverlayState.showMessage(Component.m_237115_("waterislife.hud.water_gone").getString(), 0xFF5555, 2000L);
            return;
        }

        // Target, type and hand are copied to locals before cancel(), so the packet is built from
        // the values as they stood when the fill finished.
        if (PouchOverlayState.isFinished()) {
            BlockPos pos = PouchOverlayState.targetPos;
            WaterSourceHelper.SourceType type = PouchOverlayState.sourceType;
            InteractionHand hand = PouchOverlayState.hand;

            PouchOverlayState.cancel();

            NetworkHandler.sendToServer(new FillWaterPouchPacket(pos, type, hand));
        }
    }

    /**
     * Rechecks the block at the stored position according to the source type; NONE and any other
     * unlisted type fall to false, which cancels the fill with the water_gone message.
     */
    private static boolean isSourceStillValid(Minecraft mc, BlockPos pos, WaterSourceHelper.SourceType type) {

        if (mc.f_91073_ == null) return false;

        return switch (type) {
            case CAULDRON -> WaterSourceHelper.isWaterCauldron(mc.f_91073_, pos);
            case NATURAL_WATER -> mc.f_91073_.m_8055_(pos).m_60734_() == Blocks.f_49990_;
            default -> false;
        };
    }
}
