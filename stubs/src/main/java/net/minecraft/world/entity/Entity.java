// Stand-in for Minecraft's Entity (host class): position, look, riding and flags of a thing in a level.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private final EntityType<?> type;
    protected Level level;
    protected double x, y, z;
    protected float yRot, xRot;
    protected UUID uuid = UUID.randomUUID();
    public int f_19797_;
    protected final RandomSource random = RandomSource.create();
    private boolean removed, invisible, noGravity, invulnerable, sprinting, shiftKeyDown;
    private Pose pose = Pose.STANDING;
    protected float bbWidth, bbHeight;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private Component customName;

    protected Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.bbWidth = type.width;
        this.bbHeight = type.height;
        gatherCapabilities();
    }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public double m_20185_() { return x; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double m_20189_() { return z; }
    public double getZ() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public BlockPos blockPosition() { return m_20183_(); }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /**
     * Only moves this entity; the game also acts only on the server and carries passengers along.
     */
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20275_(other.x, other.y, other.z)); }

    /** The unit vector the entity looks along, from its yaw and pitch in degrees. */
    public Vec3 m_20154_() {
        double pitch = xRot * (Math.PI / 180), yaw = -yRot * (Math.PI / 180);
        double cosYaw = Math.cos(yaw), sinYaw = Math.sin(yaw), cosPitch = Math.cos(pitch), sinPitch = Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public float m_20192_() { return bbHeight * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); }
    public float m_20206_() { return bbHeight; }

    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_6144_() { return shiftKeyDown; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public boolean m_6047_() { return pose == Pose.CROUCHING; }

    public Pose getPose() { return pose; }
    public void setPose(Pose pose) { this.pose = pose; }
    /**
     * Only the height is reset to the type's; the game recomputes width and height from the pose.
     */
    public void refreshDimensions() { bbHeight = type.height; }

    public boolean m_20145_() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean m_6084_() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() {
        ejectPassengers();
        stopRiding();
        removed = true;
        invalidateCaps();
    }

    public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.getDescriptionId()); }
    public void setCustomName(Component name) { this.customName = name; }

    public void m_213846_(Component message) {
    }

    public boolean isPassenger() { return vehicle != null; }
    public Entity getVehicle() { return vehicle; }

    public boolean startRiding(Entity vehicle, boolean force) {
        // The force flag is ignored and a rider who is already mounted is refused; the game
        // dismounts it from the old vehicle first.
        if (vehicle == this || this.vehicle != null) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        positionRider();
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void ejectPassengers() {
        for (Entity p : List.copyOf(passengers)) p.stopRiding();
    }

    /** Where a rider sits above this entity. */
    public double getPassengersRidingOffset() { return bbHeight * 0.75; }

    protected void positionRider() {
        if (vehicle != null) setPos(vehicle.x, vehicle.y + vehicle.getPassengersRidingOffset(), vehicle.z);
    }

    public void tick() {
        f_19797_++;
        positionRider();
    }
}
