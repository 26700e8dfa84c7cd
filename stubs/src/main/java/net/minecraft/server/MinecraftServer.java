// Stand-in for Minecraft's integrated server (host class): its task queue, levels and recipes.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.Recipe;

public class MinecraftServer implements Executor {
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    public final List<ServerLevel> levels = new ArrayList<>();
    public final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Work handed to the server runs at the start of its next tick. */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public CompletableFuture<Void> submit(Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        execute(() -> { task.run(); done.complete(null); });
        return done;
    }

    public void tick() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        for (ServerLevel level : levels) level.tick();
    }
}
