// Stand-in for Minecraft (any object in a level: id, UUID, position, motion, flags), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    private double x;
    private double y;
    private double z;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    public int f_19797_;
    public int f_19802_;
    public float f_19789_;
    public boolean f_19864_;
    public int remainingFireTicks;
    public boolean onGround;
    public boolean sprinting;
    public boolean shiftKeyDown;
    public boolean invisible;
    public boolean invulnerable;
    public boolean noGravity;
    public boolean customNameVisible;
    private boolean removed;
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /**
     * Minecraft returns the custom name when one is set; this stub has none and always gives the
     * type name.
     */
    public Component m_5446_() {
        return Component.m_237115_(type.getDescriptionId());
    }

    public RandomSource m_217043_() {
        return random;
    }

    /**
     * Fire ticks only count down here; in Minecraft a burning entity also takes fire damage
     * meanwhile.
     */
    public void m_8119_() {
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
        f_19797_++;
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
        if (f_19802_ > 0) {
            f_19802_--;
        }
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    /** Unit vector the entity faces, from its yaw and pitch in degrees. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        this.deltaMovement = new Vec3(x, y, z);
    }

    public float m_20206_() {
        return type.height;
    }

    protected float eyeHeight() {
        return type.height * 0.85F;
    }

    public Vec3 m_146892_() {
        return new Vec3(x, y + eyeHeight(), z);
    }

    public AABB m_20191_() {
        double half = type.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double m_20280_(Entity other) {
        return m_20182_().m_82546_(other.m_20182_()).m_82556_();
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean inWater;

    /**
     * A plain flag here; Minecraft updates it each tick from the fluid around the entity.
     */
    public boolean m_20069_() {
        return inWater;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_20340_(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Marks the entity removed and takes it out of its level. */
    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /** Entities other than server players have nowhere to show a message. */
    public void m_213846_(Component message) {
    }
}
