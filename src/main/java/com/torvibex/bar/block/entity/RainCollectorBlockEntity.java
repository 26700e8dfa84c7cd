/*
 * Rain collector storage that fills one litre at a time and that other code reads or draws from.
 * serverTick advances tickCounter only when four checks pass: the state above passes m_60795_,
 * m_46471_ is true, the biome at pos gives RAIN, and the store is below MAX_LITERS. Each 1200 such
 * ticks adds one litre. Both fields are saved, but the update tag carries only StoredLiters.
 * serverTick and consumeLiter both call m_6596_ and, on a level where f_46443_ is false, m_7260_
 * after each change.
 */
package com.torvibex.bar.block.entity;

import com.torvibex.bar.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RainCollectorBlockEntity extends BlockEntity {
    /**
     * At one litre per 1200 qualifying ticks, an empty collector fills in 24000 of them.
     */
    public static final int MAX_LITERS = 20;
    private static final int TICKS_PER_LITER = 20 * 60; // 1 litre / dakika
    
    /**
     * A float, although serverTick and consumeLiter only change it by whole litres; it can only
     * become fractional when read from a tag.
     */
    private float storedLiters = 0.0F;
    /**
     * Counts qualifying ticks toward the next litre. It pauses without resetting while any check
     * fails, and it is saved, so progress survives a reload.
     */
    private int tickCounter = 0;

    public RainCollectorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.RAIN_COLLECTOR.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, RainCollectorBlockEntity entity) {
        if (level.f_46443_) return;

        // Time-based rain check: requires rain + open sky
        BlockPos above = pos.m_7494_();
        if (!level.m_8055_(above).m_60795_()) {
            return; // Covered, no rain
        }

        // Check if it is raining
        if (!level.m_46471_()) {
            return;
        }

        Biome biome = level.m_204166_(pos).m_203334_();
        Biome.Precipitation precip = biome.m_264600_(pos);
        if (precip != Biome.Precipitation.RAIN) {
            return;
        }

        // Once full, the counter stops, so no partial progress builds up while at MAX_LITERS.
        if (entity.storedLiters >= MAX_LITERS) {
            return;
        }

        // Count ticks and add 1 liter every TICKS_PER_LITER
        entity.tickCounter++;
        
        if (entity.tickCounter >= TICKS_PER_LITER) {
            entity.tickCounter = 0;
            // Math.min stops a fractional loaded value from passing the cap, e.g. 19.5 plus 1
            // gives 20.
            entity.storedLiters = Math.min(MAX_LITERS, entity.storedLiters + 1.0F);
            entity.m_6596_();
            level.m_7260_(pos, state, state, 3);
        }
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128350_("StoredLiters", this.storedLiters);
        tag.m_128405_("TickCounter", this.tickCounter);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.storedLiters = tag.m_128457_("StoredLiters");
        this.tickCounter = tag.m_128451_("TickCounter");
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // TickCounter is left out of the update tag; only the amount is sent.
        CompoundTag tag = super.m_5995_();
        tag.m_128350_("StoredLiters", this.storedLiters);
        return tag;
    }

    public int getLiters() {
        // Truncates toward zero, e.g. 2.7 gives 2.
        return (int) this.storedLiters;
    }
    
    public float getLitersExact() {
        return this.storedLiters;
    }

    public boolean hasWater() {
        return this.storedLiters >= 1.0F;
    }

    /**
     * Consume 1 liter of water from the collector.
     * @return The number of liters remaining after consumption.
     */
    public int consumeLiter() {
        // Returns 0 both when less than a litre was stored and when the last litre was just taken.
        // For example, 0.5 is left unchanged and returns 0, while 1.0 drops to 0 and also returns
        // 0; use hasWater first to tell the two apart.
        if (this.storedLiters < 1.0F) {
            return 0;
        }
        
        this.storedLiters -= 1.0F;
        if (this.storedLiters < 0.0F) {
            this.storedLiters = 0.0F;
        }
        
        // Mark dirty and sync
        this.m_6596_();
        // The null check covers an entity with no level set; m_7260_ is called only where f_46443_
        // is false.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
        }
        
        return (int) this.storedLiters;
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
