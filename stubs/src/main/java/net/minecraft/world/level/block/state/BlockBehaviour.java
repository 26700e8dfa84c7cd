// Stand-in for Minecraft's BlockBehaviour (host class): block properties and the default behaviour
// of a block in the world.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public static class Properties {
        MapColor mapColor;
        float destroyTime, explosionResistance;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        boolean canOcclude = true, requiresCorrectTool;
        /**
         * Both predicates are always true here; the game's defaults hold only for blocks whose
         * collision shape is a full cube, with suffocation also needing the block to block motion.
         */
        StatePredicate isRedstoneConductor = (s, l, p) -> true;
        StatePredicate isSuffocating = (s, l, p) -> true;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor color) { this.mapColor = color; return this; }
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; this.explosionResistance = resistance; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { this.lightEmission = light; return this; }
        public Properties m_60955_() { this.canOcclude = false; return this; }
        public Properties m_60971_(StatePredicate p) { this.isRedstoneConductor = p; return this; }
        public Properties m_60960_(StatePredicate p) { this.isSuffocating = p; return this; }
    }

    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** Removes the block entity when the block itself goes, as the game does. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (this instanceof EntityBlock && !state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return new VoxelShape(0, 0, 0, 1, 1, 1);
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Share of the block broken per tick: dig speed over hardness, slower without the right tool. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = properties.destroyTime;
        if (hardness < 0) return 0.0F;
        int penalty = canHarvestBlock(state, level, pos, player) ? 30 : 100;
        // At hardness zero this gives a large finite share, where the game divides by zero and
        // gets infinity.
        return player.getDigSpeed(state) / Math.max(hardness, 0.0001F) / penalty;
    }

    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        return !properties.requiresCorrectTool || player.m_21205_().m_41720_().isCorrectToolForDrops(player.m_21205_(), state);
    }

    /**
     * Always false and 0 here; Forge derives both from the fire block's burn odds.
     */
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return false; }

    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 0; }
}
