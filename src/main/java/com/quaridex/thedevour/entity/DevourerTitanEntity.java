/*
 * Runs a large rideable companion mob built on IronGolem that sides with one owning player, whose
 * UUID sits in synced entity data and stays empty until claimed. Owner identity drives the ally
 * check, target filtering and damage refusal, while a nested follow goal paths toward the owner
 * and can teleport the titan near them. Each update call counts four cooldowns down and, on the
 * server side unless staying and unridden, picks a target that protects the owner and then
 * randomly fires an eye beam or throws a nearby block. A riding owner steers through the travel
 * override and triggers punch, beam or throw through useRiderAbility. Right-click heals, claims,
 * toggles stay or mounts, and the owner, cooldowns and stay flag are saved to and restored from a
 * CompoundTag.
 */
package com.quaridex.thedevour.entity;

import com.quaridex.thedevour.registry.ModBlocks;
import com.quaridex.thedevour.registry.ModItems;
import com.quaridex.thedevour.registry.ModParticles;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class DevourerTitanEntity extends IronGolem implements PlayerRideableJumping {
    /**
     * Ability codes that useRiderAbility switches on; any other integer is ignored there.
     */
    public static final int ABILITY_PUNCH = 0;
    public static final int ABILITY_EYE_BEAM = 1;
    public static final int ABILITY_THROW_BLOCK = 2;

    /**
     * Synced owner UUID; empty means unclaimed, and the first player to interact without a healing
     * shard claims it. Two titans count as allies only when both hold the same present value.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.m_135353_(
        DevourerTitanEntity.class,
        EntityDataSerializers.f_135041_
    );

    /**
     * Cooldowns below are counted down by one per m_8119_ call; a value of zero or less means the
     * ability is ready.
     */
    private int punchCooldown;
    private int eyeCooldown;
    private int throwCooldown;
    /**
     * Throttle for protectOwner: it is set to 10 on each lookup, so the owner's combat state is
     * checked at most once every 10 calls.
     */
    private int ownerTargetRefresh;
    /**
     * Set by the jump callbacks and consumed by m_7023_ only once the titan is on the ground, so a
     * jump pressed in mid-air waits for landing.
     */
    private boolean riderJumping;
    /**
     * Owner-toggled stay mode; it halts movement, targeting, auto abilities and following. It is
     * persisted as "Staying", which the other server-side flags are not.
     */
    private boolean staying;

    /**
     * The two calls after super are repeated in m_7378_ after loading, so a reloaded titan ends up
     * with the same settings as a fresh one.
     */
    public DevourerTitanEntity(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
        m_28887_(true);
        m_21530_();
        m_274367_(2.25F);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder m_28883_() {
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22276_, 320.0)
            .m_22268_(Attributes.f_22281_, 24.0)
            .m_22268_(Attributes.f_22284_, 16.0)
            .m_22268_(Attributes.f_22285_, 4.0)
            .m_22268_(Attributes.f_22278_, 0.82)
            .m_22268_(Attributes.f_22279_, 0.215)
            .m_22268_(Attributes.f_22277_, 64.0)
            .m_22268_(Attributes.f_22282_, 2.5);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the owner slot with an empty default, so every owner lookup sees "unowned"
        // until setOwner or a loaded "Owner" tag fills it.
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence. Following sits above melee, but TitanFollowOwnerGoal
        // refuses to run while a target exists, so combat is not cut short by it.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new TitanFollowOwnerGoal(this, 1.08, 7.0F, 3.5F));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.72));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Targets monsters every 10th check while excluding the mod's own devourer kinds and other
        // titans, matching the exclusions in m_6779_ and m_7307_.
        this.f_21346_.m_25352_(
            2,
            new NearestAttackableTargetGoal<>(
                this,
                Monster.class,
                10,
                true,
                false,
                living -> living.m_6084_()
                    && !(living instanceof TheDevourerEntity)
                    && !(living instanceof DevourerTitanEntity)
                    && !(living instanceof DevourlingEntity)
            )
        );
    }

    /**
     * Overwrites any earlier owner without checks; the caller in m_6071_ only reaches this when
     * the slot is empty.
     */
    public void setOwner(Player player) {
        this.f_19804_.m_135381_(OWNER_UUID, Optional.of(player.m_20148_()));
        m_28887_(true);
    }

    /**
     * Returns null on the client, when unclaimed, or when the level has no player with that UUID,
     * so callers must treat an absent owner as normal.
     */
    @Nullable
    public Player getOwnerPlayer() {
        Optional<UUID> owner = this.f_19804_.m_135370_(OWNER_UUID);
        if (owner.isEmpty() || !(m_9236_() instanceof ServerLevel serverLevel)) {
            return null;
        }

        return serverLevel.m_46003_(owner.get());
    }

    /**
     * False when unclaimed, because the empty Optional maps to orElse(false).
     */
    public boolean isOwnedBy(Player player) {
        return this.f_19804_.m_135370_(OWNER_UUID).map(player.m_20148_()::equals).orElse(false);
    }

    /**
     * Ally rules run in order: itself, then the owner or anyone the owner counts as an ally, then
     * the mod's devourer kinds, then other titans. The titan branch returns directly, so two
     * unclaimed titans are not allies here and never reach the inherited check.
     */
    @Override
    public boolean m_7307_(Entity entity) {
        if (entity == this) {
            return true;
        }

        Player owner = getOwnerPlayer();
        if (owner != null && (entity == owner || owner.m_7307_(entity))) {
            return true;
        }

        if (entity instanceof TheDevourerEntity || entity instanceof DevourlingEntity) {
            return true;
        }

        if (entity instanceof DevourerTitanEntity other) {
            Optional<UUID> mine = this.f_19804_.m_135370_(OWNER_UUID);
            Optional<UUID> theirs = other.f_19804_.m_135370_(OWNER_UUID);
            return mine.isPresent() && mine.equals(theirs);
        }

        return super.m_7307_(entity);
    }

    /**
     * Refuses the owner and every devourer kind outright, then anything this titan counts as an
     * ally, before deferring to the inherited rule.
     */
    @Override
    public boolean m_6779_(LivingEntity target) {
        if (target instanceof Player player && isOwnedBy(player)) {
            return false;
        }
        if (target instanceof TheDevourerEntity || target instanceof DevourlingEntity || target instanceof DevourerTitanEntity) {
            return false;
        }
        return !m_7307_(target) && super.m_6779_(target);
    }

    /**
     * Hits whose source entity is the owner or any devourer kind are refused by returning false
     * before any damage logic runs; other players' hits go through normally.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        Entity attacker = source.m_7639_();
        if (attacker instanceof Player player && isOwnedBy(player)) {
            return false;
        }
        if (attacker instanceof TheDevourerEntity || attacker instanceof DevourlingEntity || attacker instanceof DevourerTitanEntity) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Cooldowns count down on both sides, but they are only set by server-side code, so client
        // copies stay at zero.
        if (this.punchCooldown > 0) {
            this.punchCooldown--;
        }
        if (this.eyeCooldown > 0) {
            this.eyeCooldown--;
        }
        if (this.throwCooldown > 0) {
            this.throwCooldown--;
        }
        if (this.ownerTargetRefresh > 0) {
            this.ownerTargetRefresh--;
        }

        if (!m_9236_().f_46443_ && m_6084_()) {
            // While staying and unridden, navigation stops, the target is cleared and only the
            // vertical part of the velocity is kept, so it still falls but does not drift.
            if (this.staying && !m_20160_()) {
                m_21573_().m_26573_();
                m_6710_(null);
                m_20334_(0.0, m_20184_().f_82480_, 0.0);
            } else {
                protectOwner();
                autoUseAbilities();
            }

            // Regenerates 1 health whenever f_19797_ is a multiple of 200, so a titan missing 40
            // health needs 8000 counts to refill without shards.
            if (m_21223_() < m_21233_() && this.f_19797_ % 200 == 0) {
                m_5634_(1.0F);
            }
        }
    }

    private void protectOwner() {
        // Never replaces an existing target; only an idle, non-staying titan looks for one.
        if (this.staying || this.ownerTargetRefresh > 0 || m_5448_() != null) {
            return;
        }

        // The throttle is set before the owner lookup, so a missing or offline owner is also
        // rechecked only every 10 calls.
        this.ownerTargetRefresh = 10;
        Player owner = getOwnerPlayer();
        if (owner == null) {
            return;
        }

        // The owner's attacker takes priority over the owner's own target. Both must be alive,
        // attackable by this titan and within 64 blocks, compared as squared distance against
        // 4096.
        LivingEntity attacker = owner.m_21188_();
        if (attacker != null && attacker.m_6084_() && m_6779_(attacker) && m_20280_(attacker) < 64.0 * 64.0) {
            m_6710_(attacker);
            return;
        }

        LivingEntity ownerTarget = owner.m_21214_();
        if (ownerTarget != null && ownerTarget.m_6084_() && m_6779_(ownerTarget) && m_20280_(ownerTarget) < 64.0 * 64.0) {
            m_6710_(ownerTarget);
        }
    }

    private void autoUseAbilities() {
        // Auto abilities are suppressed while ridden so they never fire against the rider's aim;
        // riders use useRiderAbility instead.
        if (this.staying || m_20160_()) {
            return;
        }

        LivingEntity target = m_5448_();
        if (target == null || !target.m_6084_() || !m_6779_(target)) {
            return;
        }

        double distance = m_20270_(target);
        // The beam needs 8 to 42 blocks, line of sight and a 1-in-24 roll; only if that branch
        // fails does the throw (6 to 30 blocks) get its own 1-in-32 roll. At 20 blocks with both
        // ready, the beam is tried first each call.
        if (distance > 8.0 && distance <= 42.0 && this.eyeCooldown <= 0 && m_142582_(target) && m_217043_().m_188503_(24) == 0) {
            // Aims from the beam origin at the centre of the target's bounding box, normalized to
            // a unit vector.
            fireEyeBeam(target.m_20191_().m_82399_().m_82546_(getBeamStart()).m_82541_(), null);
        } else if (distance > 6.0 && distance <= 30.0 && this.throwCooldown <= 0 && m_217043_().m_188503_(32) == 0) {
            throwBlockAt(target.m_20191_().m_82399_().m_82546_(getThrowStart()).m_82541_());
        }
    }

    /**
     * On a landed melee hit, Math.max keeps a longer rider-punch cooldown such as 24 from being
     * shortened to 16. It then lifts the target by 0.45 and adds dust and sound.
     */
    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        if (hit) {
            this.punchCooldown = Math.max(this.punchCooldown, 16);
            if (target instanceof LivingEntity living) {
                living.m_20256_(living.m_20184_().m_82520_(0.0, 0.45, 0.0));
            }
            groundBurst(44, 1.25);
            m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12057_, SoundSource.NEUTRAL, 1.8F, 0.58F);
        }
        return hit;
    }

    public void useRiderAbility(int ability, ServerPlayer rider) {
        // The caller must be alive as the controlling passenger and the owner; requests from
        // anyone else are dropped silently.
        if (!m_6084_() || m_6688_() != rider || !isOwnedBy(rider)) {
            return;
        }

        switch (ability) {
            // Punch checks its own cooldown inside riderPunch, while beam and throw are gated
            // here, so a blocked request changes no state.
            case ABILITY_PUNCH -> riderPunch(rider);
            case ABILITY_EYE_BEAM -> {
                if (this.eyeCooldown <= 0) {
                    fireEyeBeam(rider.m_20154_().m_82541_(), rider);
                }
            }
            case ABILITY_THROW_BLOCK -> {
                if (this.throwCooldown <= 0) {
                    throwBlockAt(rider.m_20154_().m_82541_());
                }
            }
            default -> {
            }
        }
    }

    /**
     * Hits every eligible living entity near an 11-block horizontal segment in the rider's look
     * direction, a rounded-box sweep rather than a single target.
     */
    private void riderPunch(Player rider) {
        if (this.punchCooldown > 0 || !(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        // The cooldown is spent before any hit test, so a punch that hits nothing still costs the
        // full 24.
        this.punchCooldown = 24;
        m_9236_().m_7605_(this, (byte)4);
        Vec3 direction = rider.m_20154_();
        Vec3 horizontal = new Vec3(direction.f_82479_, 0.0, direction.f_82481_);
        // When the rider looks almost straight up or down, the horizontal part nearly vanishes, so
        // the titan's own yaw supplies the direction instead.
        if (horizontal.m_82556_() < 0.001) {
            horizontal = Vec3.m_82498_(0.0F, m_146908_());
        }
        horizontal = horizontal.m_82541_();

        Vec3 start = m_20182_().m_82520_(0.0, m_20206_() * 0.58, 0.0);
        Vec3 end = start.m_82549_(horizontal.m_82490_(11.0));
        // Broad phase only: the box around the segment is inflated 4.2 sideways and 4.5
        // vertically, and the loop below does the precise distance test.
        AABB area = new AABB(start, end).m_82377_(4.2, 4.5, 4.2);

        boolean hitAnything = false;
        for (LivingEntity living : serverLevel.m_6443_(
            LivingEntity.class,
            area,
            candidate -> candidate.m_6084_() && candidate != this && candidate != rider && !m_7307_(candidate) && m_6779_(candidate)
        )) {
            Vec3 center = living.m_20191_().m_82399_();
            Vec3 toTarget = center.m_82546_(start);
            double forwardDistance = toTarget.m_82526_(horizontal);
            // Projection along the swing axis must fall between -1 and 12. A target slightly
            // behind the start passes this check and is measured against the start point by the
            // clamp below.
            if (forwardDistance < -1.0 || forwardDistance > 12.0) {
                continue;
            }
            // Closest point on the 0 to 11 segment. Example: centre 5 ahead and 3 sideways with
            // width 0.6 gives reach 4.5; 9 is at most 20.25, so it is hit.
            Vec3 closest = start.m_82549_(horizontal.m_82490_(Mth.m_14008_(forwardDistance, 0.0, 11.0)));
            double reach = 4.2 + living.m_20205_() * 0.5;
            if (center.m_82557_(closest) > reach * reach) {
                continue;
            }

            // Knockback of 2.6 uses the offset from the target toward the titan, followed by a
            // 0.62 upward lift, but only when the 24 damage is accepted.
            if (living.m_6469_(m_269291_().m_269333_(this), 24.0F)) {
                living.m_147240_(2.6, m_20185_() - living.m_20185_(), m_20189_() - living.m_20189_());
                living.m_20256_(living.m_20184_().m_82520_(0.0, 0.62, 0.0));
                hitAnything = true;
            }
        }

        // Particle count, spread and sound pitch depend on whether anything was hit, and the
        // second sound plays only on a hit.
        groundBurst(hitAnything ? 82 : 52, hitAnything ? 2.1 : 1.35);
        serverLevel.m_5594_(null, m_20183_(), SoundEvents.f_12057_, SoundSource.NEUTRAL, 2.0F, hitAnything ? 0.5F : 0.62F);
        if (hitAnything) {
            serverLevel.m_5594_(null, m_20183_(), SoundEvents.f_11913_, SoundSource.NEUTRAL, 1.35F, 0.7F);
        }
    }

    private Vec3 getBeamStart() {
        // Starts at 0.82 of the titan's height and 0.8 forward along its look vector, the same
        // height fraction used for seating the rider.
        return m_20182_().m_82520_(0.0, m_20206_() * 0.82, 0.0).m_82549_(m_20154_().m_82490_(0.8));
    }

    private void fireEyeBeam(Vec3 direction, @Nullable Player rider) {
        if (!(m_9236_() instanceof ServerLevel serverLevel) || direction.m_82556_() < 0.001) {
            return;
        }

        // The 130 cooldown is spent before tracing, so a beam that hits nothing still triggers the
        // full cooldown.
        this.eyeCooldown = 130;
        direction = direction.m_82541_();
        Vec3 start = getBeamStart();
        Vec3 rawEnd = start.m_82549_(direction.m_82490_(48.0));
        // Traces up to 48 blocks against block collision shapes, ignoring fluids; a block hit
        // shortens the beam to the impact point.
        BlockHitResult blockHit = m_9236_().m_45547_(new ClipContext(
            start,
            rawEnd,
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            this
        ));
        Vec3 end = blockHit.m_6662_() == HitResult.Type.MISS ? rawEnd : blockHit.m_82450_();

        // The entity search box covers the titan's own box stretched along the beam by its length
        // plus 2 blocks. The filter skips the rider, the titan and allies, but not other
        // non-living blockers.
        AABB search = m_20191_().m_82369_(direction.m_82490_(start.m_82554_(end))).m_82400_(2.0);
        EntityHitResult entityHit = ProjectileUtil.m_37304_(
            m_9236_(),
            this,
            start,
            end,
            search,
            entity -> entity instanceof LivingEntity candidate
                && candidate.m_6084_()
                && candidate != rider
                && candidate != this
                && !m_7307_(candidate)
        );

        // An entity hit shortens the beam again. Damage of 26, the m_20254_(4) call and a push of
        // 0.9 along the beam apply only when the damage is accepted.
        if (entityHit != null) {
            end = entityHit.m_82450_();
            if (entityHit.m_82443_() instanceof LivingEntity living
                && living.m_6469_(m_269291_().m_269333_(this), 26.0F)) {
                living.m_20254_(4);
                living.m_20256_(living.m_20184_().m_82520_(direction.f_82479_ * 0.9, 0.18, direction.f_82481_ * 0.9));
            }
        }

        double length = start.m_82554_(end);
        // Particle samples run at 2.2 per block, clamped to 20..112. A full 48-block beam gives
        // ceil(105.6) = 106, a 5-block beam rises to 20; the loop's <= adds one more sample for
        // the end point.
        int points = Mth.m_14045_(Mth.m_14165_(length * 2.2), 20, 112);
        for (int point = 0; point <= points; point++) {
            Vec3 particle = start.m_165921_(end, point / (double)points);
            serverLevel.m_8767_(ModParticles.DEVOURLING_BEAM.get(), particle.f_82479_, particle.f_82480_, particle.f_82481_, 3, 0.045, 0.045, 0.045, 0.004);
        }
        serverLevel.m_8767_(ParticleTypes.f_123745_, start.f_82479_, start.f_82480_, start.f_82481_, 26, 0.25, 0.25, 0.25, 0.035);
        serverLevel.m_8767_(ParticleTypes.f_123813_, end.f_82479_, end.f_82480_, end.f_82481_, 5, 0.3, 0.3, 0.3, 0.02);
        serverLevel.m_5594_(null, m_20183_(), SoundEvents.f_215771_, SoundSource.NEUTRAL, 1.8F, 0.78F);
    }

    private Vec3 getThrowStart() {
        // Launch height is 0.7 of the titan's height, lower than the beam origin.
        return m_20182_().m_82520_(0.0, m_20206_() * 0.7, 0.0);
    }

    private void throwBlockAt(Vec3 direction) {
        if (!(m_9236_() instanceof ServerLevel serverLevel) || direction.m_82556_() < 0.001) {
            return;
        }

        direction = direction.m_82541_();
        BlockPos source = findThrowableBlock();
        if (source == null) {
            return;
        }

        // The cooldown is spent only after a usable block is found, so a failed search leaves the
        // throw ready to retry on the next call.
        this.throwCooldown = 155;
        BlockState state = m_9236_().m_8055_(source);
        serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), source.m_123341_() + 0.5, source.m_123342_() + 0.5, source.m_123343_() + 0.5, 32, 0.55, 0.55, 0.55, 0.08);

        FallingBlockEntity falling = FallingBlockEntity.m_201971_(serverLevel, source, state);
        // Spawns the block 2 blocks ahead of the throw origin along the aim, so it starts clear of
        // the titan's body.
        Vec3 start = getThrowStart().m_82549_(direction.m_82490_(2.0));
        falling.m_7678_(start.f_82479_, start.f_82480_, start.f_82481_, m_146908_(), 0.0F);
        falling.m_149656_(16.0F, 48);
        // Horizontal speed is 1.55 times the aim, and vertical speed is 0.55 + 0.65 times its y
        // part with a floor of 0.32. A level aim gives 0.55, while an aim with y = -0.5 would give
        // 0.225 and is raised to 0.32.
        falling.m_20334_(direction.f_82479_ * 1.55, Math.max(0.32, 0.55 + direction.f_82480_ * 0.65), direction.f_82481_ * 1.55);
        serverLevel.m_5594_(null, m_20183_(), SoundEvents.f_12057_, SoundSource.NEUTRAL, 1.8F, 0.62F);
        groundBurst(38, 1.0);
    }

    @Nullable
    private BlockPos findThrowableBlock() {
        // Throwing depends on the game rule f_46132_; when it is off, no block is ever chosen and
        // throws never happen.
        if (!m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
            return null;
        }

        BlockPos origin = m_20183_();
        // Makes up to 24 random picks in a 7x3x7 box around the feet (x and z from -3 to 3, y from
        // -1 to 1); duplicates are possible and it gives up with null after all 24.
        for (int attempt = 0; attempt < 24; attempt++) {
            BlockPos pos = origin.m_7918_(
                m_217043_().m_188503_(7) - 3,
                m_217043_().m_188503_(3) - 1,
                m_217043_().m_188503_(7) - 3
            );
            BlockState state = m_9236_().m_8055_(pos);
            // Rejects air, blocks for which m_155947_ holds, the listed vanilla and mod blocks,
            // negative m_60800_ values and the f_13035_ tag, and requires air directly above.
            if (state.m_60795_()
                || state.m_155947_()
                || state.m_60713_(Blocks.f_50752_)
                || state.m_60713_(Blocks.f_50258_)
                || state.m_60713_(Blocks.f_220863_)
                || state.m_60713_(ModBlocks.DEVOURER_ALTAR.get())
                || state.m_60713_(ModBlocks.DEVOURER_TITAN_EGG.get())
                || state.m_60800_(m_9236_(), pos) < 0.0F
                || state.m_204336_(BlockTags.f_13035_)
                || !m_9236_().m_8055_(pos.m_7494_()).m_60795_()) {
                continue;
            }
            return pos;
        }
        return null;
    }

    private void groundBurst(int count, double spread) {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            // Uses the block under the feet as the particle texture, so the burst matches the
            // ground the titan stands on.
            BlockState ground = m_9236_().m_8055_(m_20183_().m_7495_());
            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, ground), m_20185_(), m_20186_() + 0.15, m_20189_(), count, spread, 0.35, spread, 0.12);
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Branch order matters: a healing shard on a damaged titan wins for any player, even the
        // owner or a stranger, before claiming, stay toggling or mounting.
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(ModItems.WORLD_EATER_SHARD.get()) && m_21223_() < m_21233_()) {
            if (!m_9236_().f_46443_) {
                // The shard is consumed only when the player's f_35937_ ability flag is false; the
                // 40 health heal applies either way.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                m_5634_(40.0F);
                m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12009_, SoundSource.NEUTRAL, 1.2F, 0.75F);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        // Unclaimed titans are claimed by whoever interacts first without a usable shard.
        if (this.f_19804_.m_135370_(OWNER_UUID).isEmpty()) {
            if (!m_9236_().f_46443_) {
                setOwner(player);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        // Sneaking owners toggle stay and get a status message. Navigation is stopped in both
        // directions and the target is cleared only when entering stay.
        if (isOwnedBy(player) && player.m_6144_()) {
            if (!m_9236_().f_46443_) {
                this.staying = !this.staying;
                m_21573_().m_26573_();
                if (this.staying) {
                    m_6710_(null);
                }
                player.m_5661_(Component.m_237115_(this.staying ? "message.thedevour.titan_stay" : "message.thedevour.titan_follow"), true);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        // A non-sneaking owner mounts it; non-owners fall through to the inherited IronGolem
        // interaction.
        if (isOwnedBy(player)) {
            if (!m_9236_().f_46443_) {
                player.m_7998_(this, true);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        LivingEntity rider = m_6688_();
        // A dead titan, or one without a player as controlling passenger, moves by the inherited
        // logic with the incoming vector untouched.
        if (!m_6084_() || !(rider instanceof Player player)) {
            super.m_7023_(travelVector);
            return;
        }

        m_146922_(player.m_146908_());
        this.f_19859_ = m_146908_();
        // Body and head follow the rider's yaw, while pitch is damped to 35% of the rider's.
        m_146926_(player.m_146909_() * 0.35F);
        m_5618_(m_146908_());
        m_5616_(m_146908_());

        // Strafing runs at 55% and backward input at 35%, so retreating is slow; forward input
        // passes unchanged.
        float strafe = player.f_20900_ * 0.55F;
        float forward = player.f_20902_;
        if (forward <= 0.0F) {
            forward *= 0.35F;
        }

        // Ridden speed is the movement attribute times 1.35, so the base 0.215 becomes 0.29025.
        m_7910_((float)m_21133_(Attributes.f_22279_) * 1.35F);
        if (this.riderJumping && m_20096_()) {
            Vec3 motion = m_20184_();
            // Sets vertical speed to 0.62 and clears the flag, so one press gives one jump.
            m_20334_(motion.f_82479_, 0.62, motion.f_82481_);
            this.f_19812_ = true;
            this.riderJumping = false;
        }

        super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
    }

    @Nullable
    public LivingEntity m_6688_() {
        // Only the first passenger can control it, and only when it is a LivingEntity.
        Entity passenger = m_146895_();
        return passenger instanceof LivingEntity living ? living : null;
    }

    @Override
    protected boolean m_7310_(Entity passenger) {
        // Accepts one passenger at a time, and only players.
        return m_20197_().isEmpty() && passenger instanceof Player;
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        if (!m_20363_(passenger)) {
            return;
        }

        // Seats the rider at 0.82 of the titan's height plus the passenger's own offset, nudged
        // 0.1 forward along the titan's yaw.
        double y = m_20186_() + m_20206_() * 0.82 + passenger.m_6049_();
        Vec3 forward = Vec3.m_82498_(0.0F, m_146908_()).m_82490_(0.1);
        moveFunction.m_20372_(passenger, m_20185_() + forward.f_82479_, y, m_20189_() + forward.f_82481_);
    }

    @Override
    public void m_7888_(int jumpPower) {
        // Any positive power arms a jump; the power does not change the 0.62 jump height in
        // m_7023_.
        this.riderJumping = jumpPower > 0;
    }

    @Override
    public boolean m_7132_() {
        return true;
    }

    @Override
    public void m_7199_(int jumpPower) {
        this.riderJumping = true;
    }

    @Override
    public void m_8012_() {
        this.riderJumping = false;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eye height is 0.82 of the height, matching the beam origin and rider seat.
        return dimensions.f_20378_ * 0.82F;
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Owner is written only when present, so an unclaimed titan reloads unclaimed.
        this.f_19804_.m_135370_(OWNER_UUID).ifPresent(uuid -> tag.m_128362_("Owner", uuid));
        tag.m_128405_("PunchCooldown", this.punchCooldown);
        tag.m_128405_("EyeCooldown", this.eyeCooldown);
        tag.m_128405_("ThrowCooldown", this.throwCooldown);
        tag.m_128379_("Staying", this.staying);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without an "Owner" tag the slot keeps its empty default.
        if (tag.m_128403_("Owner")) {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.of(tag.m_128342_("Owner")));
        }
        // Negative stored cooldowns are clamped to zero so a reload never leaves a cooldown below
        // zero.
        this.punchCooldown = Math.max(0, tag.m_128451_("PunchCooldown"));
        this.eyeCooldown = Math.max(0, tag.m_128451_("EyeCooldown"));
        this.throwCooldown = Math.max(0, tag.m_128451_("ThrowCooldown"));
        this.staying = tag.m_128471_("Staying");
        m_28887_(true);
        m_21530_();
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_215762_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12008_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    /**
     * Walks toward the owner from 7 blocks and keeps going until within 3.5, a gap that stops it
     * from switching on and off at one distance.
     */
    private static final class TitanFollowOwnerGoal extends Goal {
        private final DevourerTitanEntity titan;
        private final double speed;
        private final float startDistance;
        private final float stopDistance;

        @Nullable
        private Player owner;
        private int recalc;

        private TitanFollowOwnerGoal(DevourerTitanEntity titan, double speed, float startDistance, float stopDistance) {
            this.titan = titan;
            this.speed = speed;
            this.startDistance = startDistance;
            this.stopDistance = stopDistance;
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // The owner is re-resolved on each start check and cached for m_8045_ and m_8037_;
            // m_8041_ clears it.
            this.owner = this.titan.getOwnerPlayer();
            return this.owner != null
                && !this.titan.staying
                && !this.titan.m_20160_()
                && this.titan.m_5448_() == null
                && this.titan.m_20280_(this.owner) > this.startDistance * this.startDistance;
        }

        @Override
        public boolean m_8045_() {
            // Also stops if the owner dies or leaves the titan's level, conditions the start check
            // does not test.
            return this.owner != null
                && this.owner.m_6084_()
                && this.owner.m_9236_() == this.titan.m_9236_()
                && !this.titan.staying
                && !this.titan.m_20160_()
                && this.titan.m_5448_() == null
                && this.titan.m_20280_(this.owner) > this.stopDistance * this.stopDistance;
        }

        @Override
        public void m_8056_() {
            // Zero makes the first m_8037_ call path immediately, since the pre-decrement drops it
            // to -1.
            this.recalc = 0;
        }

        @Override
        public void m_8041_() {
            this.owner = null;
            this.titan.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            if (this.owner == null) {
                return;
            }

            this.titan.m_21563_().m_24960_(this.owner, 20.0F, 20.0F);
            // Re-paths every 10 calls. Beyond 34 blocks (squared 1156) it tries a teleport first
            // and paths only if that fails.
            if (--this.recalc <= 0) {
                this.recalc = 10;
                double distanceSqr = this.titan.m_20280_(this.owner);
                if (distanceSqr > 34.0 * 34.0 && tryTeleportNearOwner()) {
                    return;
                }
                this.titan.m_21573_().m_5624_(this.owner, this.speed);
            }
        }

        private boolean tryTeleportNearOwner() {
            // Teleports only while the owner stands on the ground, so a jumping or flying owner is
            // followed on foot.
            if (this.owner == null || !this.owner.m_20096_()) {
                return false;
            }

            BlockPos origin = this.owner.m_20183_();
            for (int attempt = 0; attempt < 20; attempt++) {
                // Makes up to 20 random tries in a 15x5x15 box around the owner (x and z from -7
                // to 7, y from -2 to 2); if all fail the caller falls back to pathing.
                BlockPos pos = origin.m_7918_(
                    this.titan.m_217043_().m_188503_(15) - 7,
                    this.titan.m_217043_().m_188503_(5) - 2,
                    this.titan.m_217043_().m_188503_(15) - 7
                );
                // The block below must have a sturdy upward face and the space must pass
                // hasTitanClearance; the titan lands centred on the block and its path is cleared.
                if (this.titan.m_9236_().m_8055_(pos.m_7495_()).m_60783_(this.titan.m_9236_(), pos.m_7495_(), Direction.UP)
                    && hasTitanClearance(pos)) {
                    this.titan.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                    this.titan.m_21573_().m_26573_();
                    return true;
                }
            }
            return false;
        }

        // Checks a 3x3 column, 9 blocks tall, for empty collision shapes.
        private boolean hasTitanClearance(BlockPos origin) {
            // y starts at 0, so the landing block itself must be clear, while the floor below is
            // checked by the caller.
            for (int y = 0; y < 9; y++) {
                for (int x = -1; x <= 1; x++) {
                    for (int z = -1; z <= 1; z++) {
                        BlockPos check = origin.m_7918_(x, y, z);
                        if (!this.titan.m_9236_().m_8055_(check).m_60812_(this.titan.m_9236_(), check).m_83281_()) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }
}
