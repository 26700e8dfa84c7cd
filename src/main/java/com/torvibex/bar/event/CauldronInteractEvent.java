/*
 * Server-side handler for right-clicks on the two cauldron blocks. With a water bucket
 * (Items.f_42447_) in hand, it schedules a check on the server's executor and lets the normal
 * interaction continue; the check marks the cauldron dirty in CauldronWaterRegistry if the block
 * has become f_152476_. Otherwise, unless the player is sneaking per m_6144_ or holds one of the
 * bucket items, it sends an OpenCauldronScreenPacket built from the block state and the registry,
 * then cancels the event.
 */
package com.torvibex.bar.event;

import com.torvibex.bar.item.CleanWaterBucketItem;
import com.torvibex.bar.susuzluksistemi.network.NetworkHandler;
import com.torvibex.bar.susuzluksistemi.network.packet.OpenCauldronScreenPacket;
import com.torvibex.bar.susuzluksistemi.water.CauldronWaterHelper;
import com.torvibex.bar.susuzluksistemi.water.CauldronWaterRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CauldronInteractEvent {
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // On the client side the handler returns at once, so only the server sends packets or
        // marks water.
        if (event.getLevel().f_46443_) return;

        BlockPos pos = event.getPos();
        BlockState state = event.getLevel().m_8055_(pos);

        // Üres és vizes üst egyaránt
        boolean isCauldron =
            state.m_60734_() == Blocks.f_50256_ ||
            state.m_60734_() == Blocks.f_152476_;

        if (!isCauldron) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        
        // ── Vizes vödör + üst: a beöntött víz piszkosnak jelölése ───────────
        if (event.getItemStack().m_150930_(Items.f_42447_) &&
            (state.m_60734_() == Blocks.f_50256_ || state.m_60734_() == Blocks.f_152476_)) {
            
            // The task handed to m_7654_().execute runs after this handler returns. It therefore
            // sees the block state after the bucket use rather than before it. Returning without
            // canceling leaves the bucket interaction itself untouched.
            ServerLevel serverLevel = (ServerLevel) event.getLevel();
            BlockPos cauldronPos = pos.m_7949_();
            // A vanilla töltés után, a következő szerver ütemben ellenőrizzük
            serverLevel.m_7654_().execute(() -> {
                if (serverLevel.m_8055_(cauldronPos).m_60734_() == Blocks.f_152476_) {
                    CauldronWaterRegistry.markDirty(
                        serverLevel, cauldronPos);
                }
            });
            return;
        }

        // Óvjuk, ha vödröt tartunk, hogy véletlenül ne nyíljon rá a képernyő
        var held = event.getItemStack();
        // The screen stays closed for any of these held buckets, so filling or emptying the
        // cauldron with them does not also open it.
        boolean bucketInteract =
            held.m_150930_(Items.f_42447_) ||
            held.m_150930_(Items.f_42446_) ||
            held.m_41720_() instanceof CleanWaterBucketItem;

        if (player.m_6144_() || bucketInteract) return;

        // The event is canceled only after the packet has been sent, and only on this path.
        openScreen(player, pos, state);
        event.setCanceled(true);
    }

    private static void openScreen(ServerPlayer player, BlockPos pos, BlockState state) {
        // level stays 0 for the empty cauldron block, which has no layer property to read. It then
        // passes through levelToLiters like any other level.
        int level = 0;
        if (state.m_60734_() == Blocks.f_152476_) {
            level = state.m_61143_(LayeredCauldronBlock.f_153514_);
        }
        int liters = CauldronWaterHelper.levelToLiters(level);
        // Üres üstnél a clean mindig false
        boolean clean = level > 0 && CauldronWaterRegistry.isClean(
            player.m_9236_(), pos);
        NetworkHandler.sendToPlayer(player,
            new OpenCauldronScreenPacket(pos, liters, clean));
    }
}
