// Stand-in for Minecraft's PickaxeItem (host class): a damageable tool that digs at its tier's speed.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public class PickaxeItem extends Item {
    private final Tiers tier;

    public PickaxeItem(Tiers tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.durability(tier.uses));
        this.tier = tier;
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) { return tier.speed; }
}
