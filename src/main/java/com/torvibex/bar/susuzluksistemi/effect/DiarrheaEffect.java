/*
 * A harmful mob effect whose m_6742_, gated by m_6584_ to durations divisible by 60, passes false
 * to m_6858_ and sometimes adds nausea.
 */
package com.torvibex.bar.susuzluksistemi.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class DiarrheaEffect extends MobEffect {

    public DiarrheaEffect() {
        super(MobEffectCategory.HARMFUL, 0x5FAF3C);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Koşmayı engelle
        entity.m_6858_(false);
        // Skips when nausea is already present, so a running instance is never replaced; otherwise
        // a random float from m_188501_ below 0.4 adds 100 ticks of nausea.
        if (!entity.m_21023_(MobEffects.f_19604_) && entity.m_217043_().m_188501_() < 0.4F) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false));
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 60 == 0;
    }
}
