/*
 * Shows greenish dust at the feet of a ServerPlayer who has the diarrhea effect. The handler acts
 * only in the END phase and returns when the level's f_46443_ flag is set, so each tick yields at
 * most one burst. The burst goes through the player's level from m_284548_, centred 0.1 above the
 * position.
 */
package com.torvibex.bar.susuzluksistemi.event;

import com.torvibex.bar.susuzluksistemi.effect.ModEffects;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber
public class DiarrheaParticleEvent {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        if (!player.m_21023_(ModEffects.DIARRHEA.get())) return;
        // Only when f_19797_ is a multiple of 10: 30 passes, 35 returns.
        if (player.f_19797_ % 10 != 0) return;

        Vec3 pos = player.m_20182_();

        // Toz parçacığı: yeşilimsi
        DustParticleOptions particle = new DustParticleOptions(
                new Vector3f(0.45F, 0.75F, 0.20F), 1.2F
        );

        player.m_284548_()
         .m_8767_(
                particle,
                pos.f_82479_,
                pos.f_82480_ + 0.1D,
                pos.f_82481_,
                4,       // sayı az
                0.15D, 0.05D, 0.15D, // biraz yayılsın
                0.01D
        );
    }
}
