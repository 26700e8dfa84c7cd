// Stand-in for Minecraft's Player (host class): inventory, food, abilities and stats.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    protected Inventory inventory = new Inventory();
    protected FoodData foodData = new FoodData();
    protected Abilities abilities = new Abilities();
    private final String name;
    public final Map<Stat, Integer> stats = new HashMap<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public String getScoreboardName() { return name; }
    @Override public Component m_7755_() { return Component.m_237113_(name); }

    public Inventory m_150109_() { return inventory; }
    public FoodData m_36324_() { return foodData; }
    public Abilities m_150110_() { return abilities; }

    @Override public ItemStack m_21205_() { return inventory.getSelected(); }
    @Override public ItemStack m_21206_() { return inventory.offhand.get(0); }
    @Override public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.f_35977_, stack);
        else inventory.offhand.set(0, stack);
    }

    public void m_36246_(Stat stat) { stats.merge(stat, 1, Integer::sum); }

    /** Throws the stack into the world in front of the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        // includeThrowerName is ignored; the game records the thrower when it is true.
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY() + 1.3, getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    public float getDigSpeed(BlockState state) { return m_21205_().m_41720_().m_8102_(m_21205_(), state); }

    /** A player's tick, between the START and END PlayerTickEvent. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public abstract void m_5661_(Component message, boolean actionBar);
    public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }

    @Override
    public float m_20192_() {
        // Swimming, gliding and spin attack get 1.62 here; the game uses 0.4.
        return switch (getPose()) {
            case CROUCHING -> 1.27F;
            case SLEEPING -> 0.2F;
            default -> 1.62F;
        };
    }

    @Override
    public void refreshDimensions() {
        // Swimming, gliding, spin attack and dying keep the standing size here; the game shrinks
        // them.
        bbHeight = getPose() == Pose.SLEEPING ? 0.2F : getPose() == Pose.CROUCHING ? 1.5F : 1.8F;
        bbWidth = getPose() == Pose.SLEEPING ? 0.2F : 0.6F;
    }
}
