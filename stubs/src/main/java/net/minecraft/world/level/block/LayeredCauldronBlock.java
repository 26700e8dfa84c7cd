// Stand-in for Minecraft's LayeredCauldronBlock (host class): a water cauldron of level 1 to 3.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class LayeredCauldronBlock extends Block {
    public static final IntegerProperty f_153514_ = IntegerProperty.create("level", 1, 3);

    public LayeredCauldronBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 2.0F));
        registerDefaultState(new BlockState(this, Map.of(f_153514_, 1)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only refilling from a water bucket is handled; the game's water cauldron also fills
        // buckets and bottles and washes dyed items.
        return CauldronBlock.pourWaterBucket(level, pos, player, hand);
    }
}
