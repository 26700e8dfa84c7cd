/*
 * Base for the clean and polluted source entities, holding an optional litre budget that callers
 * draw down. The budget is saved, loaded, and sent in update tags and packets. Capacity and
 * remaining stay at UNLIMITED_LITERS (-1) unless setCapacityLiters receives a positive value.
 * setCapacityLiters and consumeLiters both go through markUpdated, which calls m_6596_ and, where
 * f_46443_ is false, m_7260_ with flag 3.
 */
package com.torvibex.bar.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class WaterSourceBlockEntity extends BlockEntity {
    public static final int UNLIMITED_LITERS = -1;

    private int capacityLiters = UNLIMITED_LITERS;
    private int remainingLiters = UNLIMITED_LITERS;

    protected WaterSourceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public boolean hasLiterLimit() {
        // Only a strictly positive capacity counts as limited, so a capacity of 0 read from a tag
        // is also treated as unlimited.
        return capacityLiters > 0;
    }

    public int getCapacityLiters() {
        return capacityLiters;
    }

    public int getRemainingLiters() {
        return remainingLiters;
    }

    public void setCapacityLiters(int liters) {
        // Setting a capacity also refills remaining to it, and 0 or below switches back to
        // unlimited. For example, 8 gives 8 of 8, while -3 gives -1 and -1.
        if (liters <= 0) {
            this.capacityLiters = UNLIMITED_LITERS;
            this.remainingLiters = UNLIMITED_LITERS;
        } else {
            this.capacityLiters = liters;
            this.remainingLiters = liters;
        }
        this.markUpdated();
    }

    public boolean consumeLiters(int amount) {
        // An unlimited source reports success and leaves remaining at -1.
        if (!hasLiterLimit()) {
            return true;
        }

        // The result is clamped at 0, and the return says whether anything is left. For example,
        // with 5 remaining, an amount of 5 gives 0 and false, while an amount of 3 gives 2 and
        // true.
        this.remainingLiters = Math.max(0, this.remainingLiters - amount);
        this.markUpdated();
        return this.remainingLiters > 0;
    }

    private void markUpdated() {
        this.m_6596_();
        // The null check covers an entity with no level set, and m_7260_ is called only where
        // f_46443_ is false.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    public void handleUpdateTag(CompoundTag tag) {
        // An incoming update tag goes through the same m_142466_ logic, including its defaults for
        // missing keys.
        this.m_142466_(tag);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void destroySourceBlock(Level level) {
        if (level.f_46443_) {
            return;
        }
        BlockPos pos = this.m_58899_();
        level.m_7471_(pos, false);
    }

    public Component getStatusMessage() {
        if (!hasLiterLimit()) {
            // An unlimited source shows a fixed key; a limited one passes remaining and capacity
            // as arguments, e.g. 3 and 10.
            return Component.m_237115_("waterislife.source.unlimited");
        }
        return Component.m_237110_("waterislife.source.liters_remaining", remainingLiters, capacityLiters);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("CapacityLiters", capacityLiters);
        tag.m_128405_("RemainingLiters", remainingLiters);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing CapacityLiters means unlimited, and a missing RemainingLiters defaults to the
        // capacity, e.g. CapacityLiters 10 alone loads as 10 of 10.
        capacityLiters = tag.m_128441_("CapacityLiters") ? tag.m_128451_("CapacityLiters") : UNLIMITED_LITERS;
        remainingLiters = tag.m_128441_("RemainingLiters") ? tag.m_128451_("RemainingLiters") : capacityLiters;
        // A limited source with a negative remaining, such as a stored -1, is refilled to its full
        // capacity.
        if (capacityLiters > 0 && remainingLiters < 0) {
            remainingLiters = capacityLiters;
        }
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
