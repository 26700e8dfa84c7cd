/*
 * A netherite-tier pickaxe that, when used on a block whose entity is a WaterSourceBlockEntity and
 * the context has a player, opens SourceLiterConfigScreen for that position through DistExecutor
 * on the client dist and skips the normal pickaxe behaviour. It counts as the correct tool only
 * for AbstractWaterLifeSourceBlock blocks, and it keeps the tier value from m_8102_ only for those
 * blocks, returning a flat 1.0 for every other block.
 */
package com.torvibex.bar.item;

import com.torvibex.bar.block.AbstractWaterLifeSourceBlock;
import com.torvibex.bar.block.entity.WaterSourceBlockEntity;
import com.torvibex.bar.client.screen.SourceLiterConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * isAdminPickaxe tests the stack's item by type, so a subclass of this item would also count as
 * the admin pickaxe.
 */
public class AdminWaterLifePickaxeItem extends PickaxeItem {

    public AdminWaterLifePickaxeItem() {
        super(Tiers.NETHERITE, 1, -2.8f, new Properties().m_41497_(Rarity.EPIC).m_41486_());
    }

    public static boolean isAdminPickaxe(ItemStack stack) {
        return stack.m_41720_() instanceof AdminWaterLifePickaxeItem;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockEntity blockEntity = level.m_7702_(pos);

        // The screen opens only when f_46443_ is set, and m_19078_ is passed the same flag, so on
        // either side the block use ends here and super.m_6225_ is not reached.
        if (blockEntity instanceof WaterSourceBlockEntity && context.m_43723_() != null) {
            if (level.f_46443_) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        Minecraft.m_91087_().m_91152_(new SourceLiterConfigScreen(pos))
                );
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        return super.m_6225_(context);
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return state.m_60734_() instanceof AbstractWaterLifeSourceBlock;
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        if (state.m_60734_() instanceof AbstractWaterLifeSourceBlock) {
            return super.m_8102_(stack, state);
        }
        return 1.0f;
    }
}
