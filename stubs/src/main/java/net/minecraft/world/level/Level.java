// Stand-in for Minecraft's Level (host class): blocks, block entities, weather, biomes and
// entities of one dimension. The server level and the client's level share one world's contents.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_nether"));
    public static final int MIN_Y = -64, MAX_Y = 320;

    /** What the server level and the client level of one world both see. */
    public static class World {
        public final ResourceKey<Level> dimension;
        public Holder<Biome> biome;
        public final Map<BlockPos, Holder<Biome>> biomeOverrides = new HashMap<>();
        public boolean raining;
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
        final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
        public final List<Entity> entities = new ArrayList<>();
        public final List<String> sounds = new ArrayList<>();
        public final List<String> gameEvents = new ArrayList<>();
        public int blockUpdatesSent;

        public World(ResourceKey<Level> dimension, Holder<Biome> biome) {
            this.dimension = dimension;
            this.biome = biome;
        }
    }

    public final boolean f_46443_;
    protected final World world;

    protected Level(World world, boolean clientSide) {
        this.world = world;
        this.f_46443_ = clientSide;
    }

    public World world() { return world; }
    public boolean isClientSide() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return world.dimension; }

    /** The level that runs this world's block entity tickers. */
    protected abstract Level tickingLevel();

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = world.blocks.get(pos.m_7949_());
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return world.blockEntities.get(pos.m_7949_()); }

    public FluidState m_6425_(BlockPos pos) {
        // Only the water block yields water, always as a source; the game reads the fluid from the
        // block state, so waterlogged and flowing water differ.
        return m_8055_(pos).m_60713_(Blocks.f_49990_) ? new FluidState(Fluids.f_76193_, true) : new FluidState(Fluids.EMPTY, false);
    }

    /** Sets the block: the old block's m_6810_, the new block's entity, then the new block's m_6807_. */
    @SuppressWarnings("unchecked")
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.m_7949_();
        if (!m_46749_(key)) return false;
        BlockState old = m_8055_(key);
        if (old.equals(state)) return false;
        // The flags are ignored, so there are no neighbour updates or client sync, unlike the
        // game's setBlock.
        if (state.m_60795_()) world.blocks.remove(key); else world.blocks.put(key, state);
        // Both hooks also run on the client level here; the game calls m_6810_ and m_6807_ only on
        // the server.
        old.m_60734_().m_6810_(old, this, key, state, false);
        Block block = state.m_60734_();
        BlockEntity existing = world.blockEntities.get(key);
        if (existing != null) {
            // The ticker chosen when the entity was created is kept, whereas the game re-picks the
            // ticker for the new state.
            existing.setBlockState(state);
        } else if (block instanceof EntityBlock entityBlock) {
            BlockEntity be = entityBlock.m_142194_(key, state);
            if (be != null) {
                Level ticking = tickingLevel();
                // The entity gets tickingLevel() even when this is the other side's level; in the
                // game, a block entity holds the level that created it.
                be.setLevel(ticking);
                world.blockEntities.put(key, be);
                BlockEntityTicker<BlockEntity> ticker = entityBlock.m_142354_(ticking, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) be.getType());
                if (ticker != null) world.tickers.put(key, ticker);
            }
        }
        block.m_6807_(state, this, key, old, false);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // Always air and isMoving is ignored, whereas the game leaves the block's fluid, such as
        // water from a waterlogged block.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void removeBlockEntity(BlockPos pos) {
        world.blockEntities.remove(pos.m_7949_());
        world.tickers.remove(pos.m_7949_());
    }

    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= MIN_Y && pos.m_123342_() < MAX_Y; }

    public boolean m_46471_() { return world.raining; }

    /** True when no non-air block stands above the position. */
    public boolean m_45527_(BlockPos pos) {
        // Any non-air block above blocks the sky here, glass included; the game uses sky light, so
        // see-through blocks let it through.
        for (Map.Entry<BlockPos, BlockState> e : world.blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_()
                    && !e.getValue().m_60795_()) return false;
        }
        return true;
    }

    public boolean m_46758_(BlockPos pos) {
        return m_46471_() && m_45527_(pos) && m_204166_(pos).m_203334_().m_264600_(pos) == Biome.Precipitation.RAIN;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        // One override per column, ignoring height, whereas the game stores biomes in 3D cells.
        Holder<Biome> override = world.biomeOverrides.get(new BlockPos(pos.m_123341_(), 0, pos.m_123343_()));
        return override != null ? override : world.biome;
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        world.blockUpdatesSent++;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        world.sounds.add(sound.name() + "@" + pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_());
    }

    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) {
        world.gameEvents.add(event.name());
    }

    public boolean addFreshEntity(Entity entity) {
        world.entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() { return List.copyOf(world.entities); }

    /** Runs each block entity ticker once. */
    protected void tickBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> e : List.copyOf(world.tickers.entrySet())) {
            BlockEntity be = world.blockEntities.get(e.getKey());
            if (be != null && world.tickers.get(e.getKey()) == e.getValue()) {
                e.getValue().tick(this, e.getKey(), m_8055_(e.getKey()), be);
            }
        }
    }
}
