/*
 * Server-side handler for right-clicks on any AbstractFurnaceBlock whose f_48684_ property is
 * true. A held water bucket (Items.f_42447_) is turned into a ModItems.TEMIZ_SU_KOVASI item. A
 * dirty WaterPouchItem holding more than zero litres keeps its litres but is rewritten as not
 * dirty. Both success paths show a message through m_5661_ with true and cancel the event with
 * SUCCESS. Any other held item passes through unchanged.
 */
package com.torvibex.bar.event;

import com.torvibex.bar.item.ModItems;
import com.torvibex.bar.item.WaterPouchItem;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FurnaceWaterPurifyEvent {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // On the client side the handler returns at once; item changes are made only on the
        // server.
        if (event.getLevel().f_46443_) return;
        
        // Ellenőrizzük, hogy a kattintott blokk furnace-e
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        
        // Csak furnace, smoker vagy blast furnace működik
        if (!(state.m_60734_() instanceof AbstractFurnaceBlock)) {
            return;
        }
        
        // Ellenőrizzük, hogy fut-e
        if (!state.m_61143_(AbstractFurnaceBlock.f_48684_)) {
            return;
        }
        
        // The block and property checks come before the entity check, so clicks on other blocks
        // return without touching the player.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        
        InteractionHand hand = event.getHand();
        // The stack is taken for the event's own hand, so an item in either hand is purified.
        ItemStack stack = player.m_21120_(hand);
        
        // Víz vödör tisztítása
        if (stack.m_150930_(Items.f_42447_)) {
            purifyWaterBucket(player, hand, stack);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }
        
        // Vízzacskó tisztítása
        if (stack.m_41720_() instanceof WaterPouchItem) {
            // A pouch that is already clean, or that holds zero or negative litres, returns
            // without canceling, and the normal interaction continues.
            if (!WaterPouchItem.isDirty(stack)) return;
            
            int liters = WaterPouchItem.getLiters(stack);
            if (liters <= 0) return;
            
            // Tisztítás
            WaterPouchItem.setWater(stack, liters, false);
            
            // The message shows the same litre count that was just written, since purifying does
            // not change the amount.
            player.m_5661_(
                Component.m_237110_("waterislife.pouch.purified", liters), true);
            
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }
    
    private static void purifyWaterBucket(ServerPlayer player, InteractionHand hand, ItemStack stack) {
        // Víz vödör törlése és tiszta víz adása
        if (!player.m_150110_().f_35937_) {
            // When f_35937_ is false, one bucket is removed from the stack and the purified bucket
            // is added to the inventory. If m_36054_ returns false, it goes to m_36176_ instead,
            // so it is not lost. When f_35937_ is true, the held stack is simply replaced with the
            // purified item.
            stack.m_41774_(1);
            ItemStack purifiedBucket = new ItemStack(ModItems.TEMIZ_SU_KOVASI.get());
            if (!player.m_150109_().m_36054_(purifiedBucket)) {
                player.m_36176_(purifiedBucket, false);
            }
        } else {
            // Creative módban cseréljünk vödröt
            player.m_21008_(hand, new ItemStack(ModItems.TEMIZ_SU_KOVASI.get()));
        }
        
        player.m_5661_(
            Component.m_237115_("waterislife.bucket.purified"), true);
    }
}
