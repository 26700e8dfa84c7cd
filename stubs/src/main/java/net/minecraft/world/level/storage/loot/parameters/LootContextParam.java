// Stand-in for Minecraft's LootContextParam (host class).
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
