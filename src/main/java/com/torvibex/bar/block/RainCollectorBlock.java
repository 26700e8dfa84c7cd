/*
 * Turns a block into a rain collector whose liters live in its RainCollectorBlockEntity. The block
 * creates that entity and gives the server a ticker that forwards every tick to
 * RainCollectorBlockEntity.serverTick. On use it sends the clicking player a packet with the
 * position and the current liters. The client keeps no count of its own and learns the liters only
 * from that packet.
 */
package com.torvibex.bar.block;

import com.torvibex.bar.block.entity.RainCollectorBlockEntity;
import com.torvibex.bar.susuzluksistemi.network.NetworkHandler;
import com.torvibex.bar.susuzluksistemi.network.packet.OpenRainCollectorScreenPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Collects rain in its block entity, which keeps its own liters. Any tool breaks it. A right-click
 * on the server opens the collector screen for that player.
 */
public class RainCollectorBlock extends BaseEntityBlock {
    public RainCollectorBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283869_)
                .m_60913_(2.0F, 3.0F)
                .m_60955_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RainCollectorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server fills the collector.
        if (level.f_46443_) {
            return null;
        }
        // The lambda passes the level, position, state and entity straight through to serverTick.
        return m_152132_(type, ModBlockEntities.RAIN_COLLECTOR.get(),
                (blockLevel, pos, blockState, blockEntity) -> RainCollectorBlockEntity.serverTick(blockLevel, pos, blockState, blockEntity));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Without this override BaseEntityBlock draws nothing, since its default shape is
        // INVISIBLE.
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The packet goes out only on the server, only to a ServerPlayer, and only when the block
        // entity at pos is a collector; otherwise the click sends nothing.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof RainCollectorBlockEntity collector) {
            NetworkHandler.sendToPlayer(serverPlayer, new OpenRainCollectorScreenPacket(pos, collector.getLiters()));
        }
        // The result depends only on the side, so a click still counts as handled when no packet
        // was sent.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
