/*
 * A harmful mob effect whose m_6742_ calls m_6469_ on the entity with amount 1.0F, gated by the
 * m_6584_ check below.
 */
package com.torvibex.bar.susuzluksistemi.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class DehydrationEffect extends MobEffect {

    public DehydrationEffect() {
        super(MobEffectCategory.HARMFUL, 0x7A0000);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        entity.m_6469_(entity.m_269291_().m_269483_(), 1.0F);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True only for multiples of 80: 160 and 80 pass, 100 does not.
        return duration % 80 == 0;
    }
}
