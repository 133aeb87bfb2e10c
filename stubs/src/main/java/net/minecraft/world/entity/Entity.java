// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Anything that lives in a level: position, motion, box, riding, synched data and saving. */
public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public float f_19789_;
    public float f_19859_;
    public boolean f_19811_;
    public boolean f_19812_;
    public boolean f_19862_;
    public boolean f_19864_;
    private float maxUpStep = 0.6F;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.dimensions = type.getDimensions();
        this.setPos(0.0D, 0.0D, 0.0D);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    public EntityType<?> getType() { return type; }

    public net.minecraft.network.chat.Component getName() { return type.getDescription(); }

    public int getId() { return id; }

    public UUID m_20148_() { return uuid; }

    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    @Nullable public MinecraftServer m_20194_() { return level instanceof ServerLevel server ? server.m_7654_() : null; }

    public RandomSource m_217043_() { return random; }

    public DamageSources m_269291_() { return level.damageSources(); }

    // position and box

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public Vec3 m_20182_() { return position; }

    public int m_146903_() { return Mth.m_14107_(position.f_82479_); }

    public int getBlockY() { return Mth.m_14107_(position.f_82480_); }

    public int m_146907_() { return Mth.m_14107_(position.f_82481_); }

    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        float w = dimensions.width / 2.0F;
        this.bb = new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }

    public void setPos(Vec3 v) { setPos(v.f_82479_, v.f_82480_, v.f_82481_); }

    /** Moves to a point (used by the mod to place a freshly made entity). */
    public void m_6027_(double x, double y, double z) { setPos(x, y, z); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        this.f_19859_ = yRot;
    }

    public void m_6021_(double x, double y, double z) { setPos(x, y, z); }

    public AABB m_20191_() { return bb; }

    public float m_20205_() { return dimensions.width; }

    public float m_20206_() { return dimensions.f_20378_; }

    public EntityDimensions m_6972_(Pose pose) { return type.getDimensions(); }

    protected float m_6431_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }

    public float getEyeHeight() { return m_6431_(Pose.STANDING, dimensions); }

    public double getEyeY() { return m_20186_() + getEyeHeight(); }

    public Vec3 m_146892_() { return position.m_82520_(0, getEyeHeight(), 0); }

    public void m_6210_() {
        this.dimensions = m_6972_(Pose.STANDING);
        setPos(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    public Vec3 m_20154_() { return Vec3.m_82498_(xRot, yRot); }

    public float getMaxUpStep() { return maxUpStep; }

    public void m_274367_(float step) { this.maxUpStep = step; }

    public double m_20280_(Entity other) { return position.m_82557_(other.position); }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    public double distanceToSqr(double x, double y, double z) { return position.m_82557_(new Vec3(x, y, z)); }

    // motion

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 v) { this.deltaMovement = v; }

    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }

    public void m_5997_(double x, double y, double z) {
        this.deltaMovement = deltaMovement.m_82520_(x, y, z);
        this.f_19812_ = true;
    }

    public boolean m_20096_() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public boolean isNoGravity() { return noGravity; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }

    public boolean m_5833_() { return false; }

    public void m_20254_(int seconds) { this.remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

    public boolean isOnFire() { return remainingFireTicks > 0; }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    /** Moves by a vector, stopped by solid blocks axis by axis; sets the ground and wall flags. */
    public void move(Vec3 move) {
        double dx = move.f_82479_;
        double dy = move.f_82480_;
        double dz = move.f_82481_;
        AABB box = bb;
        double allowedY = level.clipMove(box, 1, dy);
        box = box.move(0, allowedY, 0);
        double allowedX = level.clipMove(box, 0, dx);
        // Only a move blocked along x tries stepping up, and a move blocked along z never does;
        // Minecraft's collision steps up over a blocked horizontal move on either axis.
        if (allowedX != dx && onGround && level.clipMove(box.move(0, maxUpStep, 0), 0, dx) == dx
                && level.clipMove(box, 1, maxUpStep) == maxUpStep) {
            box = box.move(0, maxUpStep, 0);
            allowedX = dx;
        }
        box = box.move(allowedX, 0, 0);
        double allowedZ = level.clipMove(box, 2, dz);
        box = box.move(0, 0, allowedZ);
        this.f_19862_ = allowedX != dx || allowedZ != dz;
        this.onGround = dy < 0 && allowedY != dy;
        // Hitting a wall leaves the horizontal motion as it was in this stub; Minecraft zeroes the
        // blocked x or z part of the motion.
        if (allowedY != dy) deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        if (onGround && f_19789_ > 0) {
            m_142535_(f_19789_, 1.0F, m_269291_().fall());
            f_19789_ = 0;
        } else if (allowedY < 0) {
            f_19789_ -= (float) allowedY;
        }
        setPos((box.minX + box.maxX) / 2, box.minY, (box.minZ + box.maxZ) / 2);
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }

    // life

    public void m_8119_() { baseTick(); }

    public void baseTick() {
        f_19797_++;
        f_19859_ = yRot;
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
            // Burning here hurts every entity, even one of a fire-immune type, and nothing puts
            // the fire out; Minecraft spares fire-immune entities and lets water and rain end it.
            if (remainingFireTicks % 20 == 0 && !level.f_46443_) m_6469_(m_269291_().onFire(), 1.0F);
        }
        // Falling 64 below the level's floor discards any entity here, living ones included;
        // Minecraft instead hurts a living entity every tick while it stays down there.
        if (m_20186_() < level.m_141937_() - 64) m_142687_(RemovalReason.DISCARDED);
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean m_6084_() { return removalReason == null; }

    public boolean isRemoved() { return removalReason != null; }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) return;
        this.removalReason = reason;
        m_20153_();
        m_8127_();
        level.onEntityRemoved(this);
    }

    @Nullable public RemovalReason getRemovalReason() { return removalReason; }

    public boolean m_7307_(Entity other) { return false; }

    public void handleEntityEvent(byte event) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, getSoundSource(), volume, pitch);
    }

    public net.minecraft.sounds.SoundSource getSoundSource() { return net.minecraft.sounds.SoundSource.NEUTRAL; }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Nullable public ItemEntity m_19983_(ItemStack stack) {
        if (stack.isEmpty() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    // riding

    public boolean m_20159_() { return vehicle != null; }

    public boolean m_20160_() { return !passengers.isEmpty(); }

    @Nullable public Entity m_20202_() { return vehicle; }

    public List<Entity> m_20197_() { return List.copyOf(passengers); }

    @Nullable public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }

    public boolean m_20363_(Entity passenger) { return passengers.contains(passenger); }

    @Nullable public LivingEntity m_6688_() { return null; }

    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }

    public boolean m_7998_(Entity vehicle, boolean force) {
        // Only riding itself or its current vehicle is refused; Minecraft also refuses a vehicle
        // that is itself riding this entity, directly or further down the chain.
        if (vehicle == this || this.vehicle == vehicle) return false;
        if (!force && !vehicle.m_7310_(this)) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_19956_(this, Entity::setPos);
        return true;
    }

    public boolean startRiding(Entity vehicle) { return m_7998_(vehicle, false); }

    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
        }
    }

    public void m_20153_() {
        for (Entity passenger : List.copyOf(passengers)) passenger.m_8127_();
    }

    public double m_6049_() { return 0.0D; }

    public double getRiderOffset() { return m_20206_() * 0.75D; }

    /** Places a rider on this vehicle. */
    protected void m_19956_(Entity passenger, MoveFunction move) {
        move.m_20372_(passenger, m_20185_(), m_20186_() + getRiderOffset() + passenger.m_6049_(), m_20189_());
    }

    public void positionPassengers() {
        for (Entity passenger : passengers) m_19956_(passenger, Entity::setPos);
    }

    // saving

    public CompoundTag saveToTag(CompoundTag tag) {
        tag.m_128362_("UUID", uuid);
        tag.putString("id", String.valueOf(EntityType.idOf(type)));
        CompoundTag pos = new CompoundTag();
        // The position goes into a compound of floats, and motion, pitch, fire and passengers are
        // not written; Minecraft saves position and motion as lists of doubles and keeps the rest
        // too.
        pos.putFloat("x", (float) m_20185_());
        pos.putFloat("y", (float) m_20186_());
        pos.putFloat("z", (float) m_20189_());
        tag.putCompound("Pos", pos);
        tag.putFloat("Yaw", yRot);
        tag.putFloat("FallDistance", f_19789_);
        tag.m_128379_("NoGravity", noGravity);
        m_7380_(tag);
        return tag;
    }

    public void loadFromTag(CompoundTag tag) {
        if (tag.m_128403_("UUID")) this.uuid = tag.m_128342_("UUID");
        CompoundTag pos = tag.getCompound("Pos");
        setPos(pos.m_128457_("x"), pos.m_128457_("y"), pos.m_128457_("z"));
        m_146922_(tag.m_128457_("Yaw"));
        f_19789_ = tag.m_128457_("FallDistance");
        noGravity = tag.m_128471_("NoGravity");
        m_7378_(tag);
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "#" + id + String.format("[%.1f, %.1f, %.1f]", m_20185_(), m_20186_(), m_20189_());
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }
}
