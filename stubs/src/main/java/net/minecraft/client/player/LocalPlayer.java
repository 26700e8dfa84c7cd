// Stand-in for Minecraft's LocalPlayer (host class): the client's copy of the server player,
// kept in step with it after each server tick.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name, UUID uuid) {
        super(level, name);
        setUUID(uuid);
    }

    /** Copies what the server sends about its player: position, look, flags, health, effects; shares inventory and food. */
    public void syncFrom(ServerPlayer server) {
        setPos(server.getX(), server.getY(), server.getZ());
        setYRot(server.getYRot());
        setXRot(server.getXRot());
        setShiftKeyDown(server.isShiftKeyDown());
        setPose(server.getPose());
        m_6858_(server.m_20142_());
        setMaxHealth(server.m_21233_());
        setHealth(server.m_21223_());
        setSleepingPos(server.getSleepingPos().orElse(null));
        inventory = server.m_150109_();
        foodData = server.m_36324_();
        abilities = server.m_150110_();
        effects.clear();
        for (MobEffectInstance e : server.getActiveEffects()) effects.put(e.getEffect(), e.copy());
        f_19797_ = server.f_19797_;
        refreshDimensions();
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Minecraft mc = Minecraft.m_91087_();
        if (actionBar) mc.overlayMessage = message.getString(); else mc.chat.add(message.getString());
    }

    @Override
    public void m_213846_(Component message) { m_5661_(message, false); }
}
