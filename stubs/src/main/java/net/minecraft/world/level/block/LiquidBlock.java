// Stand-in for Minecraft's LiquidBlock (host class): a water source block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class LiquidBlock extends Block {
    public LiquidBlock() { super(BlockBehaviour.Properties.m_284310_().m_60913_(100.0F, 100.0F)); }
}
