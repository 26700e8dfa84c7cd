// Stand-in for Minecraft's LivingEntity (host class): health, hurting and dying, effects, hands.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    protected float health;
    protected float maxHealth = 20.0F;
    private boolean dead;
    protected final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.f_41583_, offHand = ItemStack.f_41583_;
    private BlockPos sleepingPos;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    public InteractionHand swingingArm;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.health = maxHealth;
    }

    public float m_21223_() { return health; }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(maxHealth, health)); }
    public float m_21233_() { return maxHealth; }
    public void setMaxHealth(float maxHealth) { this.maxHealth = maxHealth; this.health = Math.min(health, maxHealth); }
    @Override public boolean m_6084_() { return !isRemoved() && health > 0; }

    public RandomSource m_217043_() { return random; }
    public DamageSources m_269291_() { return new DamageSources(); }

    /** Posts LivingHurtEvent and LivingDamageEvent, takes the health, and dies at 0. */
    public boolean m_6469_(DamageSource source, float amount) {
        // Skips armour, absorption, the hurt cooldown and LivingAttackEvent, all of which the game
        // applies before the health is taken.
        if (level.f_46443_ || dead || isInvulnerable()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0) return false;
        setHealth(health - damage.getAmount());
        if (health <= 0) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            if (health <= 0) health = 1;
            return;
        }
        dead = true;
    }

    public boolean isDead() { return dead; }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return List.copyOf(effects.values()); }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public void removeAllEffects() { effects.clear(); }

    /** Adds the effect, or keeps the stronger or longer of the old and the new. */
    public boolean m_7292_(MobEffectInstance instance) {
        // Posts no effect events and drops a weaker but longer effect, where the game keeps it
        // hidden under the current one.
        MobEffectInstance old = effects.get(instance.getEffect());
        if (old != null && old.getAmplifier() > instance.getAmplifier()) return false;
        if (old != null && old.getAmplifier() == instance.getAmplifier() && old.getDuration() >= instance.getDuration()) return false;
        effects.put(instance.getEffect(), instance);
        return true;
    }

    protected void tickEffects() {
        for (MobEffectInstance effect : new ArrayList<>(effects.values())) {
            if (!effect.tick(this)) effects.remove(effect.getEffect());
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (!level.f_46443_) tickEffects();
        updatingUsingItem();
    }

    /** Starts using the held item over its use duration, as drinking milk does. */
    public void startUsingItem(InteractionHand hand) {
        // No LivingEntityUseItemEvent.Start is posted, so unlike the game nothing can cancel the
        // use or change its length.
        useItem = m_21120_(hand);
        usedHand = hand;
        useItemRemaining = useItem.m_41720_().getUseDuration(useItem);
    }

    /** Letting go of the use key, or the use ending. */
    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** Each tick of use posts LivingEntityUseItemEvent.Tick; at 0 the server finishes the item. */
    private void updatingUsingItem() {
        if (useItem.m_41619_()) return;
        if (m_21120_(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        // The duration the Tick handlers set is ignored and no Finish event follows; the game uses
        // that duration and posts Finish.
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Tick(this, useItem, useItemRemaining));
        if (--useItemRemaining <= 0) {
            if (!level.f_46443_) m_21008_(usedHand, useItem.m_41720_().finishUsingItem(useItem, level, this));
            stopUsingItem();
        }
    }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }
    public ItemStack m_21205_() { return mainHand; }
    public ItemStack m_21206_() { return offHand; }
    public void m_6674_(InteractionHand hand) { swingingArm = hand; }

    public void setSleepingPos(BlockPos pos) { this.sleepingPos = pos; }
    public Optional<BlockPos> getSleepingPos() { return Optional.ofNullable(sleepingPos); }

    /** Clear sight from eye to eye: every block on the line between them is air. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != level && other.m_9236_().world() != level.world()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        Vec3 step = to.m_82546_(from);
        double length = step.length();
        if (length > 128) return false;
        // Any non-air block at these points, at most a quarter block apart, blocks sight; the game
        // ray-casts collision shapes, so plants do not.
        int samples = (int) Math.ceil(length * 4);
        for (int i = 1; i < samples; i++) {
            double t = (double) i / samples;
            BlockPos p = BlockPos.containing(from.f_82479_ + step.f_82479_ * t, from.f_82480_ + step.f_82480_ * t, from.f_82481_ + step.f_82481_ * t);
            if (!level.m_8055_(p).m_60795_()) return false;
        }
        return true;
    }
}
