// Stand-in for Minecraft's ServerLevel (host class).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    public record Particles(ParticleOptions options, double x, double y, double z, int count) {}

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    public final List<Particles> particlesSent = new ArrayList<>();

    public ServerLevel(MinecraftServer server, World world) {
        super(world, false);
        this.server = server;
    }

    @Override protected Level tickingLevel() { return this; }

    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : world.entities) if (e instanceof ServerPlayer p && !p.isRemoved()) players.add(p);
        return players;
    }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
                                                    double dx, double dy, double dz, double speed) {
        // Particles are only recorded here and the requested count is returned, where Minecraft
        // sends them to nearby players and returns how many players received them.
        particlesSent.add(new Particles(options, x, y, z, count));
        return count;
    }

    /** One server tick of this level: block entities, then entities. */
    public void tick() {
        tickBlockEntities();
        for (Entity e : List.copyOf(world.entities)) {
            if (!e.isRemoved()) e.tick();
        }
        world.entities.removeIf(Entity::isRemoved);
    }
}
