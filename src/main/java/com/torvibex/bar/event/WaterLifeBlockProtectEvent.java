/*
 * Cancels breaking any AbstractWaterLifeSourceBlock unless the item from the player's m_21205_
 * passes AdminWaterLifePickaxeItem.isAdminPickaxe. Blocks of other types are never affected.
 */
package com.torvibex.bar.event;

import com.torvibex.bar.block.AbstractWaterLifeSourceBlock;
import com.torvibex.bar.item.AdminWaterLifePickaxeItem;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WaterLifeBlockProtectEvent {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getState().m_60734_() instanceof AbstractWaterLifeSourceBlock)) return;

        Player player = event.getPlayer();
        // A break event with no player is not canceled.
        if (player == null) return;

        // Csak az admin csákánnyal törhető
        if (!AdminWaterLifePickaxeItem.isAdminPickaxe(player.m_21205_())) {
            event.setCanceled(true);
        }
    }
}
