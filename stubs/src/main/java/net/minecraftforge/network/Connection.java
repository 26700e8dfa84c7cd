// Stand-in for the single client-server connection of the integrated game (host class):
// the server player whose client this JVM plays.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class Connection {
    public static ServerPlayer player;
}
