// Stand-in for Minecraft's ClientLevel (host class): the client's view of the server's world.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server.world(), true);
        this.server = server;
    }

    @Override protected Level tickingLevel() { return server; }
}
