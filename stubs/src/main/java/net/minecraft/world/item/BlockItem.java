// Stand-in for Minecraft's BlockItem (host class): places its block against the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    @Override
    public String getDescriptionId() { return super.getDescriptionId().replaceFirst("^item\\.", "block."); }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // Only air beside the face takes the default state; the game can replace grass-like blocks
        // and picks a placement state.
        BlockPos pos = context.m_8083_().m_121945_(context.getClickedFace());
        if (!level.m_8055_(pos).m_60795_()) return InteractionResult.FAIL;
        if (!level.f_46443_) {
            level.m_7731_(pos, block.m_49966_(), 3);
            Player player = context.m_43723_();
            if (player == null || !player.m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
