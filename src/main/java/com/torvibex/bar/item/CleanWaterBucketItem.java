/*
 * A single-stack item that acts only on the two cauldron blocks Blocks.f_50256_ and
 * Blocks.f_152476_. On either of them it sets the block to f_152476_ with a raised
 * LayeredCauldronBlock level and records the position through CauldronWaterRegistry.markClean. For
 * players without the f_35937_ ability, it also takes one from the held stack and hands back an
 * Items.f_42446_ stack. Using it in the air only shows the cauldron_only message, and the tooltip
 * shows the same text.
 */
package com.torvibex.bar.item;

import com.torvibex.bar.susuzluksistemi.water.CauldronWaterRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

public class CleanWaterBucketItem extends Item {
    public CleanWaterBucketItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        BlockState state = level.m_8055_(pos);
        Player player = ctx.m_43723_();
        // A missing player or any other block returns PASS, so the item does nothing outside these
        // two cauldrons.
        if (player == null) {
            return InteractionResult.PASS;
        }
        if (state.m_60734_() != Blocks.f_50256_ && state.m_60734_() != Blocks.f_152476_) {
            return InteractionResult.PASS;
        }
        if (!level.f_46443_) {
            // An f_50256_ cauldron goes straight to level 3, while an f_152476_ cauldron gains one
            // level capped at 3. A level 1 cauldron therefore becomes 2, and a level 3 cauldron
            // stays at 3.
            int newLevel = 3;
            if (state.m_60734_() == Blocks.f_152476_) {
                newLevel = Math.min(3, state.m_61143_(LayeredCauldronBlock.f_153514_) + 1);
            }
            level.m_7731_(pos, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, newLevel), 3);
            // markClean takes a ServerLevel, so the mark is written only when the level is one.
            if (level instanceof ServerLevel serverLevel) {
                CauldronWaterRegistry.markClean(serverLevel, pos);
            }
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0f, 1.0f);
            level.m_142346_(player, GameEvent.f_157769_, pos);
            if (!player.m_150110_().f_35937_) {
                ctx.m_43722_().m_41774_(1);
                // If m_36054_ cannot place the returned stack in the inventory, m_36176_ is called
                // with it instead.
                if (!player.m_150109_().m_36054_(new ItemStack(Items.f_42446_))) {
                    player.m_36176_(new ItemStack(Items.f_42446_), false);
                }
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("waterislife.bucket.cauldron_only"));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.f_46443_) {
            player.m_5661_(Component.m_237115_("waterislife.bucket.cauldron_only"), true);
        }
        return InteractionResultHolder.m_19100_(player.m_21120_(hand));
    }
}
