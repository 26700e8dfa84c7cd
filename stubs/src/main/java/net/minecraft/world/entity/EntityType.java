// Stand-in for Minecraft's EntityType (host class): an entity kind's id and size.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;

public class EntityType<T extends Entity> {
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>(new ResourceLocation("minecraft", "armor_stand"), 0.5F, 1.975F);
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = new EntityType<>(new ResourceLocation("minecraft", "player"), 0.6F, 1.8F);

    private final ResourceLocation id;
    public final float width, height;

    public EntityType(ResourceLocation id, float width, float height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    public String getDescriptionId() { return "entity." + id.getNamespace() + "." + id.getPath(); }

    @Override public String toString() { return getDescriptionId(); }
}
