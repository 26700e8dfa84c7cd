// Stand-in for Minecraft's empty CauldronBlock (host class): a water bucket fills it to level 3.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CauldronBlock extends Block {
    public CauldronBlock() { super(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 2.0F)); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return pourWaterBucket(level, pos, player, hand);
    }

    static InteractionResult pourWaterBucket(Level level, BlockPos pos, Player player, InteractionHand hand) {
        if (!player.m_21120_(hand).m_150930_(Items.f_42447_)) return InteractionResult.PASS;
        if (!level.f_46443_) {
            // Only the water bucket is handled here, with no sound, game event or statistic; the
            // game's cauldron also takes lava and powder snow buckets.
            level.m_7731_(pos, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 3);
            if (!player.m_150110_().f_35937_) player.m_21008_(hand, new ItemStack(Items.f_42446_));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
