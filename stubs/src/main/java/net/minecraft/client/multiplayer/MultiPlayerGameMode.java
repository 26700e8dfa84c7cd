// Stand-in for Minecraft's MultiPlayerGameMode (host class): the client's game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private GameType mode = GameType.SURVIVAL;

    public GameType getPlayerMode() { return mode; }
    public void setLocalMode(GameType mode) { this.mode = mode; }
}
