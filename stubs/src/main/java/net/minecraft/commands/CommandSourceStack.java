// Stand-in for Minecraft's CommandSourceStack (host class): who runs a command, and where failures go.
package net.minecraft.commands;

import java.util.function.Consumer;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final Consumer<Component> feedback;

    public CommandSourceStack(Entity entity, Consumer<Component> feedback) {
        this.entity = entity;
        this.feedback = feedback;
    }

    public Entity getEntity() { return entity; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /**
     * The message goes on unchanged, while the game colours failures red and mutes them for silent
     * sources.
     */
    public void sendFailure(Component message) { feedback.accept(message); }
}
