/*
 * Shared base for the water source blocks: a full-cube, model-rendered block that only the pickaxe
 * recognised by AdminWaterLifePickaxeItem.isAdminPickaxe can work on. That same check, applied to
 * the stack from player.m_21205_(), gates three separate paths: the per-player value from m_5880_,
 * canHarvestBlock, and the loot list. A player without that pickaxe gets 0.0F, false and no drops.
 * Subclasses supply the map colour, the light level, their own block entity and their own ticker.
 */
package com.torvibex.bar.block;

import com.torvibex.bar.item.AdminWaterLifePickaxeItem;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class AbstractWaterLifeSourceBlock extends BaseEntityBlock {
    /**
     * Spans 0 to 16 on every axis, which is one whole block, and is returned for every state and
     * context.
     */
    private static final VoxelShape SHAPE = m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    protected AbstractWaterLifeSourceBlock(MapColor color, int lightLevel) {
        // lightLevel is captured by the lambda, so every state of the block gives the same value
        // passed by the subclass. The two trailing predicates return false for every state and
        // position.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(color)
                .m_60913_(50.0F, 3_600_000.0F)
                .m_60953_(state -> lightLevel)
                .m_60955_()
                .m_60971_((state, level, pos) -> false)
                .m_60960_((state, level, pos) -> false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // A player without the admin pickaxe gets 0.0F; only with it does the superclass value
        // apply.
        if (!AdminWaterLifePickaxeItem.isAdminPickaxe(player.m_21205_())) {
            return 0.0F;
        }
        return super.m_5880_(state, player, level, pos);
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        // Harvesting depends only on the pickaxe check; state, level and position are ignored.
        return AdminWaterLifePickaxeItem.isAdminPickaxe(player.m_21205_());
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The loot context parameter counts only when it is a ServerPlayer; anything else,
        // including an absent value, is treated as null.
        ServerPlayer player = builder.m_287159_(LootContextParams.f_81455_) instanceof ServerPlayer serverPlayer
                ? serverPlayer
                : null;
        if (player == null) {
            return Collections.emptyList();
        }
        // Loot generated without a player, or by a player lacking the admin pickaxe, yields an
        // empty list rather than the superclass drops.
        if (!AdminWaterLifePickaxeItem.isAdminPickaxe(player.m_21205_())) {
            return Collections.emptyList();
        }
        return super.m_49635_(state, builder);
    }

    @Override
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        // Both flammability overrides report the block as not burnable from any face.
        return false;
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return 0;
    }
}
