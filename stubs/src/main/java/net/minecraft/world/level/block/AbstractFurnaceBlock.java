// Stand-in for Minecraft's AbstractFurnaceBlock (host class): furnace-like blocks with a LIT flag.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public abstract class AbstractFurnaceBlock extends Block {
    public static final BooleanProperty f_48684_ = BooleanProperty.create("lit");

    protected AbstractFurnaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Only LIT is in the state; the game's furnace block also has a horizontal FACING
        // property.
        registerDefaultState(new BlockState(this, Map.of(f_48684_, false)));
    }
}
