/*
 * Keeps the set of clean cauldron positions for one server level as saved data under DATA_NAME,
 * and answers cleanliness queries on both sides. Server code changes the set through markClean and
 * markDirty, which update it, call m_77762_ and push a SyncCauldronWaterPacket to nearby players
 * so CauldronClientCache mirrors it. Client-side queries read that cache instead. Only the
 * presence of a key matters; every stored value is true.
 */
package com.torvibex.bar.susuzluksistemi.water;

import com.torvibex.bar.susuzluksistemi.network.NetworkHandler;
import com.torvibex.bar.susuzluksistemi.network.packet.SyncCauldronWaterPacket;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class CauldronWaterRegistry extends SavedData {
    private static final String DATA_NAME = "craftbornbar_cauldron_water";

    private final Map<BlockPos, Boolean> cleanLevels = new HashMap<>();

    /**
     * Passes load, the constructor and DATA_NAME to the level's data storage, so saved NBT is read
     * through load.
     */
    public static CauldronWaterRegistry get(ServerLevel level) {
        DimensionDataStorage storage = level.m_8895_();
        return storage.m_164861_(CauldronWaterRegistry::load, CauldronWaterRegistry::new, DATA_NAME);
    }

    private static CauldronWaterRegistry load(CompoundTag tag) {
        CauldronWaterRegistry data = new CauldronWaterRegistry();
        // 10 = compound tag type
        ListTag list = tag.m_128437_("Clean", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // Each entry holds one position packed as a long under "Pos", the same form m_7176_
            // writes with m_121878_.
            BlockPos pos = BlockPos.m_122022_(entry.m_128454_("Pos"));
            data.cleanLevels.put(pos, true);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (BlockPos pos : cleanLevels.keySet()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128356_("Pos", pos.m_121878_());
            list.add(entry);
        }
        tag.m_128365_("Clean", list);
        return tag;
    }

    public static boolean isClean(Level level, BlockPos pos) {
        if (level instanceof ServerLevel server) {
            // Keys are stored after m_7949_, so the lookup applies it too and the two agree on the
            // same key.
            return get(server).cleanLevels.containsKey(pos.m_7949_());
        }
        return CauldronClientCache.isClean(pos);
    }

    public static void markClean(ServerLevel level, BlockPos pos) {
        BlockPos key = pos.m_7949_();
        CauldronWaterRegistry data = get(level);
        data.cleanLevels.put(key, true);
        data.m_77762_();
        syncNearby(level, key, true);
    }

    public static void markDirty(ServerLevel level, BlockPos pos) {
        BlockPos key = pos.m_7949_();
        CauldronWaterRegistry data = get(level);
        data.cleanLevels.remove(key);
        data.m_77762_();
        syncNearby(level, key, false);
    }

    private static void syncNearby(ServerLevel level, BlockPos pos, boolean clean) {
        SyncCauldronWaterPacket packet = new SyncCauldronWaterPacket(pos, clean);
        for (ServerPlayer player : level.m_6907_()) {
            // Compares against 64 * 64 = 4096, measured to the block's center (+0.5 on each axis);
            // players beyond that get no packet.
            if (player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) < 64 * 64) {
                NetworkHandler.sendToPlayer(player, packet);
            }
        }
    }

    /**
     * Behaves the same as markDirty: the position is dropped and nearby clients are told it is no
     * longer clean.
     */
    public static void clear(ServerLevel level, BlockPos pos) {
        markDirty(level, pos);
    }
}
