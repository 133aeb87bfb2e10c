/*
 * Defines a hostile mob that comes in three size variants and plays out one of five attacks, each
 * timed by a tick counter. The inner combat goal picks an attack from distance, variant and random
 * rolls. startAttack then fixes a yaw and sets the synced ATTACK_STATE and ATTACK_TICK. Each
 * m_8119_ call that gets past its guard runs tickAttack, which fires sounds, hits and throws at
 * fixed tick values and ends with finishAttack and a random cooldown. The two throw attacks store
 * a creeper or log position in fields before they start, and releaseHeldObjects clears them.
 * VARIANT sets attributes, collision size, experience and extra drops, and is saved under
 * "Variant".
 */
package com.quaridex.thedevour.entity;

import com.quaridex.thedevour.registry.ModItems;
import com.quaridex.thedevour.registry.ModParticles;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class DevourlingEntity extends Monster
{
    /**
     * Variant codes kept in the VARIANT slot. getVariant and setVariant clamp any other number
     * into 0..2, so a stored 7 reads as VARIANT_LARGE and a -1 reads as VARIANT_SMALL.
     */
    public static final int VARIANT_SMALL = 0;
    public static final int VARIANT_NORMAL = 1;
    public static final int VARIANT_LARGE = 2;

    /**
     * Attack codes kept in ATTACK_STATE. ATTACK_NONE means no attack is running. Any code outside
     * 1..5 reaches the default branch of tickAttack and ends on its first tick.
     */
    public static final int ATTACK_NONE = 0;
    public static final int ATTACK_HEAVY_PUNCH = 1;
    public static final int ATTACK_ROAR = 2;
    public static final int ATTACK_EYE_BURST = 3;
    public static final int ATTACK_CREEPER_THROW = 4;
    public static final int ATTACK_TREE_THROW = 5;

    /**
     * Three synced integer slots registered for this class. The attack state and tick can also be
     * read from outside through the public getAttackState and getAttackTick.
     */
    private static final EntityDataAccessor<Integer> ATTACK_STATE = SynchedEntityData.m_135353_(
        DevourlingEntity.class,
        EntityDataSerializers.f_135028_
    );
    private static final EntityDataAccessor<Integer> ATTACK_TICK = SynchedEntityData.m_135353_(
        DevourlingEntity.class,
        EntityDataSerializers.f_135028_
    );
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(
        DevourlingEntity.class,
        EntityDataSerializers.f_135028_
    );

    /**
     * Number of decrements left before the combat goal may start an attack. m_8119_ counts it
     * down, and finishAttack resets it to a random value based on the variant. Starting at 28
     * means no attack begins during the first 28 decrements.
     */
    private int attackCooldown = 28;
    /**
     * Yaw fixed by startAttack. holdFacing reapplies it on every attack tick. The punch cone and
     * both throws aim along it, not along wherever the target has since moved.
     */
    private float lockedYaw;
    /**
     * Multiplier applied in m_6972_. setVariant keeps it equal to getCollisionScale, and so does
     * m_7350_ when the VARIANT key changes. It starts at 1.0, the normal size.
     */
    private float dimensionScale = 1.0F;

    /**
     * Throw-attack state. The goal stores the creeper or the log position before calling
     * startAttack. liftTreeLog swaps treeBlock for the thrownTree entity. thrownTreeTicks counts
     * the ticks tickThrownTree spends tracking a log once m_20159_ reports false.
     */
    @Nullable private Creeper throwCreeper;
    @Nullable private BlockPos treeBlock;
    @Nullable private FallingBlockEntity thrownTree;
    private int thrownTreeTicks;

    public DevourlingEntity(EntityType<? extends Monster> type, Level level)
    {
        super(type, level);
        // 18 matches the experience setVariant gives the normal variant, so the value agrees with
        // the default VARIANT slot until setVariant runs.
        this.f_21364_ = 18;
        this.m_274367_(1.25F);
    }

    /**
     * The base values equal the normal variant's row in setVariant. setVariant overwrites all five
     * per variant, so if one side changes, keep both in step.
     */
    public static AttributeSupplier.Builder createAttributes()
    {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 38.0D)
            .m_22268_(Attributes.f_22281_, 7.0D)
            .m_22268_(Attributes.f_22284_, 5.0D)
            .m_22268_(Attributes.f_22278_, 0.55D)
            .m_22268_(Attributes.f_22279_, 0.285D)
            .m_22268_(Attributes.f_22277_, 48.0D);
    }

    @Override
    protected void m_8097_()
    {
        // The super call comes first, then the three slots get their defaults: no attack, tick 0
        // and the normal variant.
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACK_STATE, ATTACK_NONE);
        this.f_19804_.m_135372_(ATTACK_TICK, 0);
        this.f_19804_.m_135372_(VARIANT, VARIANT_NORMAL);
    }

    @Override
    protected void m_8099_()
    {
        // Lower numbers take precedence. The combat goal at 2 claims MOVE and LOOK in its
        // constructor, so it can hold off the stroll goal at 7 while a target exists.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new DevourlingCombatGoal(this));
        this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.82D));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(
            2,
            new NearestAttackableTargetGoal<>(this, Player.class, true)
        );
    }

    @Override
    public boolean m_7307_(Entity entity)
    {
        // Groups this entity, other devourlings and the two Devourer types as one side. Anything
        // else is left to the superclass. m_6779_ also calls this method.
        if (
            entity == this ||
            entity instanceof DevourlingEntity ||
            entity instanceof TheDevourerEntity ||
            entity instanceof DevourerTitanEntity
        )
        {
            return true;
        }
        return super.m_7307_(entity);
    }

    @Override
    public boolean m_6779_(LivingEntity target)
    {
        // Kin are refused outright. Any other target must pass both the m_7307_ check and the
        // superclass.
        if (
            target instanceof TheDevourerEntity ||
            target instanceof DevourerTitanEntity ||
            target instanceof DevourlingEntity
        )
        {
            return false;
        }
        return !m_7307_(target) && super.m_6779_(target);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        // A source whose m_7639_ entity is a devourling, TheDevourerEntity or DevourerTitanEntity
        // returns false before the superclass sees it, so such hits do nothing.
        Entity attacker = source.m_7639_();
        if (
            attacker instanceof TheDevourerEntity ||
            attacker instanceof DevourerTitanEntity ||
            attacker instanceof DevourlingEntity
        )
        {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(
        ServerLevelAccessor level,
        DifficultyInstance difficulty,
        MobSpawnType reason,
        @Nullable SpawnGroupData spawnData,
        @Nullable CompoundTag dataTag
    )
    {
        SpawnGroupData result = super.m_6518_(
            level,
            difficulty,
            reason,
            spawnData,
            dataTag
        );
        // The roll is skipped when the data tag already carries "Variant". Otherwise the odds are
        // 45% small (below 0.45), 40% normal (0.45 up to 0.85) and 15% large. For example, a roll
        // of 0.9 gives VARIANT_LARGE, and fullHeal sets health to 72.
        if (dataTag == null || !dataTag.m_128441_("Variant"))
        {
            float roll = this.m_217043_().m_188501_();
            setVariant(
                roll < 0.45F
                    ? VARIANT_SMALL
                    : roll < 0.85F
                      ? VARIANT_NORMAL
                      : VARIANT_LARGE,
                true
            );
        }
        return result;
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // Everything below is skipped when the level's f_46443_ flag is set or m_6084_ is false.
        // Cooldown, attacks and log tracking only advance past this guard.
        if (this.m_9236_().f_46443_ || !this.m_6084_())
        {
            return;
        }

        // The log is tracked before the attack step so that its hit test keeps running after the
        // tree attack has ended. finishAttack can leave a thrown log in flight.
        tickThrownTree();
        if (this.attackCooldown > 0)
        {
            this.attackCooldown--;
        }
        // While an attack plays, m_21573_().m_26573_() is called on every pass, as the combat goal
        // also does, before tickAttack advances the counter.
        if (getAttackState() != ATTACK_NONE)
        {
            this.m_21573_().m_26573_();
            tickAttack();
        }
    }

    public int getVariant()
    {
        // Clamps the synced value, so a bad number from the data slot still maps to one of the
        // three variants.
        return Mth.m_14045_(
            this.f_19804_.m_135370_(VARIANT),
            VARIANT_SMALL,
            VARIANT_LARGE
        );
    }

    public boolean isSmallVariant()
    {
        return getVariant() == VARIANT_SMALL;
    }

    public boolean isLargeVariant()
    {
        return getVariant() == VARIANT_LARGE;
    }

    public float getVisualScale()
    {
        // Differs from getCollisionScale. A large devourling is drawn at 1.68 but its size uses
        // 1.38, and a normal one is drawn at 1.2 against 1.0.
        return switch (getVariant())
        {
            case VARIANT_SMALL -> 0.78F;
            case VARIANT_LARGE -> 1.68F;
            default -> 1.2F;
        };
    }

    private float getCollisionScale()
    {
        return switch (getVariant())
        {
            case VARIANT_SMALL -> 0.70F;
            case VARIANT_LARGE -> 1.38F;
            default -> 1.0F;
        };
    }

    /**
     * Writes the clamped variant and refreshes dimensionScale. It then sets five attributes and
     * experience from the table below. With fullHeal, health jumps to the new maximum, as on
     * spawn. Without it, health is only capped, as on load. For example, 50 health on an entity
     * switched to small drops to 20.
     */
    private void setVariant(int value, boolean fullHeal)
    {
        int variant = Mth.m_14045_(value, VARIANT_SMALL, VARIANT_LARGE);
        this.f_19804_.m_135381_(VARIANT, variant);
        this.dimensionScale = getCollisionScale();

        double maxHealth;
        double attackDamage;
        double armor;
        double resistance;
        double movementSpeed;
        int experience;
        if (variant == VARIANT_SMALL)
        {
            maxHealth = 20.0D;
            attackDamage = 4.5D;
            armor = 2.0D;
            resistance = 0.25D;
            movementSpeed = 0.36D;
            experience = 10;
        }
        else if (variant == VARIANT_LARGE)
        {
            maxHealth = 72.0D;
            attackDamage = 11.0D;
            armor = 9.0D;
            resistance = 0.78D;
            movementSpeed = 0.22D;
            experience = 28;
        }
        else
        {
            maxHealth = 38.0D;
            attackDamage = 7.0D;
            armor = 5.0D;
            resistance = 0.55D;
            movementSpeed = 0.285D;
            experience = 18;
        }

        this.m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
        this.m_21051_(Attributes.f_22281_).m_22100_(attackDamage);
        this.m_21051_(Attributes.f_22284_).m_22100_(armor);
        this.m_21051_(Attributes.f_22278_).m_22100_(resistance);
        this.m_21051_(Attributes.f_22279_).m_22100_(movementSpeed);
        this.f_21364_ = experience;
        if (fullHeal)
        {
            this.m_21153_((float) maxHealth);
        }
        else if (this.m_21223_() > maxHealth)
        {
            this.m_21153_((float) maxHealth);
        }
        // m_6210_ runs after dimensionScale is updated, so any size read through m_6972_ at that
        // point sees the new scale.
        this.m_6210_();
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key)
    {
        // When the VARIANT key is reported, dimensionScale is recomputed. This covers instances
        // whose variant changes without setVariant being called on them.
        super.m_7350_(key);
        if (VARIANT.equals(key))
        {
            this.dimensionScale = getCollisionScale();
            this.m_6210_();
        }
    }

    public int getAttackState()
    {
        return this.f_19804_.m_135370_(ATTACK_STATE);
    }

    public int getAttackTick()
    {
        return this.f_19804_.m_135370_(ATTACK_TICK);
    }

    private float attackDamage(float bonus)
    {
        // Current attribute value plus a fixed bonus. For example, a large devourling (11) with
        // the punch bonus of 3 deals 14, and a small one (4.5) deals 7.5.
        return (float) this.m_21133_(Attributes.f_22281_) + bonus;
    }

    private void tickAttack()
    {
        // The synced tick is advanced before dispatch, so the first call sees tick 1. Each branch
        // fires its events when the counter equals a set value. Horizontal motion is cut to 38%
        // every tick while vertical motion is kept, which brakes the mob during the wind-up.
        int tick = getAttackTick() + 1;
        this.f_19804_.m_135381_(ATTACK_TICK, tick);
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_ * 0.38D, motion.f_82480_, motion.f_82481_ * 0.38D);
        holdFacing();

        switch (getAttackState())
        {
            // Heavy punch: sound at 13, hit and particles at 22, end at 42. A large devourling
            // reaches 5.2 blocks with knockback 1.65; the others reach 4.2 with 1.05. Both exceed
            // the goal's start ranges of 5, 4 and 3, so a target that stepped back slightly can
            // still be struck.
            case ATTACK_HEAVY_PUNCH ->
            {
                if (tick == 13)
                {
                    this.m_9236_().m_5594_(
                        null,
                        this.m_20183_(),
                        SoundEvents.f_12057_,
                        SoundSource.HOSTILE,
                        1.3F,
                        0.72F
                    );
                }
                if (tick == 22)
                {
                    hitForward(
                        attackDamage(3.0F),
                        isLargeVariant() ? 5.2D : 4.2D,
                        isLargeVariant() ? 1.65D : 1.05D
                    );
                    burst(isLargeVariant() ? 62 : 38, isLargeVariant() ? 1.8D : 1.15D);
                }
                if (tick >= 42)
                {
                    finishAttack();
                }
            }
            // Roar: sound at 20, hit at 30, end at 58. The hit covers every player in the box, not
            // only the target. Damage is (attack + 1) * 0.72; a normal devourling deals 8 * 0.72 =
            // 5.76 within 4.5 blocks, and a large one deals 12 * 0.72 = 8.64 within 6.5.
            case ATTACK_ROAR ->
            {
                if (tick == 20)
                {
                    this.m_9236_().m_5594_(
                        null,
                        this.m_20183_(),
                        SoundEvents.f_12363_,
                        SoundSource.HOSTILE,
                        isLargeVariant() ? 2.0F : 1.45F,
                        isSmallVariant() ? 1.08F : 0.72F
                    );
                }
                if (tick == 30)
                {
                    hitRadius(
                        attackDamage(1.0F) * 0.72F,
                        isLargeVariant() ? 6.5D : 4.5D,
                        isLargeVariant() ? 1.15D : 0.72D
                    );
                    burst(isLargeVariant() ? 78 : 48, isLargeVariant() ? 2.35D : 1.6D);
                }
                if (tick >= 58)
                {
                    finishAttack();
                }
            }
            // Eye burst: sound at 18, beam at 30, end at 54. fireEyeBurst returns without effect
            // if the target is gone or out of sight by tick 30.
            case ATTACK_EYE_BURST ->
            {
                if (tick == 18)
                {
                    this.m_9236_().m_5594_(
                        null,
                        this.m_20183_(),
                        SoundEvents.f_215762_,
                        SoundSource.HOSTILE,
                        1.1F,
                        isSmallVariant() ? 1.22F : 1.05F
                    );
                }
                if (tick == 30)
                {
                    fireEyeBurst();
                }
                if (tick >= 54)
                {
                    finishAttack();
                }
            }
            case ATTACK_CREEPER_THROW ->
            {
                if (tick == 10)
                {
                    this.m_9236_().m_5594_(
                        null,
                        this.m_20183_(),
                        SoundEvents.f_12009_,
                        SoundSource.HOSTILE,
                        1.0F,
                        0.62F
                    );
                }
                // If the pickup fails, the attack ends at once and return skips the rest of this
                // tick. finishAttack then calls releaseHeldObjects because the state is still
                // ATTACK_CREEPER_THROW.
                if (tick == 16)
                {
                    if (!pickUpCreeper())
                    {
                        finishAttack();
                        return;
                    }
                }
                // The throw comes 14 ticks after pickup. Ticks 31 to 53 are recovery before the
                // attack ends at 54.
                if (tick == 30)
                {
                    throwHeldCreeper();
                }
                if (tick >= 54)
                {
                    finishAttack();
                }
            }
            case ATTACK_TREE_THROW ->
            {
                if (tick == 10)
                {
                    this.m_9236_().m_5594_(
                        null,
                        this.m_20183_(),
                        SoundEvents.f_12630_,
                        SoundSource.HOSTILE,
                        1.5F,
                        0.62F
                    );
                }
                // Same pattern as the creeper throw: lift at 16 with an early end on failure,
                // throw at 32, end at 62.
                if (tick == 16)
                {
                    if (!liftTreeLog())
                    {
                        finishAttack();
                        return;
                    }
                }
                if (tick == 32)
                {
                    throwTreeLog();
                }
                if (tick >= 62)
                {
                    finishAttack();
                }
            }
            // Unknown state codes end the attack immediately.
            default -> finishAttack();
        }
    }

    private boolean pickUpCreeper()
    {
        // The creeper stored by the goal must still pass m_6084_ and be within 11 blocks (121 is
        // 11 squared). On failure the field is cleared so the held-object cleanup has nothing
        // stale to release.
        if (
            this.throwCreeper == null ||
            !this.throwCreeper.m_6084_() ||
            this.m_20280_(this.throwCreeper) > 121.0D
        )
        {
            this.throwCreeper = null;
            return false;
        }

        // The creeper goes through m_8127_ first, and the result of m_7998_ with this entity as
        // argument decides whether the attack continues.
        this.throwCreeper.m_8127_();
        return this.throwCreeper.m_7998_(this, true);
    }

    private void throwHeldCreeper()
    {
        // The field is cleared before the checks, so a second call, or a call after the creeper
        // has died, never reuses it.
        Creeper creeper = this.throwCreeper;
        this.throwCreeper = null;
        if (creeper == null || !creeper.m_6084_())
        {
            return;
        }

        creeper.m_8127_();
        // The launch point is 78% of this entity's height up and 1.35 blocks ahead along
        // lockedYaw. Without a target, the creeper aims at a point 12 blocks further on.
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        Vec3 start = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.78D, 0.0D).m_82549_(
            forward.m_82490_(1.35D)
        );
        creeper.m_6021_(start.f_82479_, start.f_82480_, start.f_82481_);

        LivingEntity target = this.m_5448_();
        Vec3 destination = target == null
            ? start.m_82549_(forward.m_82490_(12.0D))
            : target.m_20191_().m_82399_();
        Vec3 horizontal = new Vec3(
            destination.f_82479_ - start.f_82479_,
            0.0D,
            destination.f_82481_ - start.f_82481_
        );
        // Lift grows with flat distance: 0.42 + distance * 0.018, clamped to 0.42..0.88. For
        // example, 10 blocks gives 0.60, and anything past about 25.6 blocks gives 0.88. Flat
        // speed is always 1.25. When the target is within 0.01 horizontally, the forward vector is
        // used instead of normalizing a near-zero vector.
        double distance = horizontal.m_82553_();
        Vec3 direction = distance < 0.01D ? forward : horizontal.m_82541_();
        double lift = Mth.m_14008_(0.42D + distance * 0.018D, 0.42D, 0.88D);
        creeper.m_20334_(
            direction.f_82479_ * 1.25D,
            lift,
            direction.f_82481_ * 1.25D
        );
        if (target != null && target.m_6084_())
        {
            creeper.m_6710_(target);
        }
        creeper.m_32312_();
        this.m_9236_().m_5594_(
            null,
            this.m_20183_(),
            SoundEvents.f_12057_,
            SoundSource.HOSTILE,
            1.4F,
            0.68F
        );
        burst(42, 1.15D);
    }

    private boolean liftTreeLog()
    {
        // The game rule is checked again here because the world may have changed since
        // findNearbyTreeLog. On failure treeBlock is cleared so the attack ends with nothing
        // pending.
        if (
            this.treeBlock == null ||
            !this.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)
        )
        {
            this.treeBlock = null;
            return false;
        }

        BlockState state = this.m_9236_().m_8055_(this.treeBlock);
        // The block must still carry BlockTags.f_13106_ and fail m_155947_. A position whose block
        // changed since the search is dropped.
        if (!state.m_204336_(BlockTags.f_13106_) || state.m_155947_())
        {
            this.treeBlock = null;
            return false;
        }

        FallingBlockEntity falling = FallingBlockEntity.m_201971_(
            this.m_9236_(),
            this.treeBlock,
            state
        );
        // The log is given m_20242_(true) while lifted; throwTreeLog and releaseHeldObjects set it
        // back to false. Storing it in thrownTree with the count at 0 hands it to tickThrownTree.
        falling.m_20242_(true);
        falling.m_149656_(9.0F, 32);
        falling.m_7998_(this, true);
        this.thrownTree = falling;
        this.thrownTreeTicks = 0;
        this.treeBlock = null;
        burstBlock(state, 36, 0.75D);
        return true;
    }

    private void throwTreeLog()
    {
        FallingBlockEntity falling = this.thrownTree;
        if (falling == null || !falling.m_6084_())
        {
            this.thrownTree = null;
            return;
        }

        falling.m_8127_();
        falling.m_20242_(false);
        // The launch point is 82% of this entity's height up and 1.6 blocks ahead. Without a
        // target, the log aims 15 blocks further along lockedYaw.
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        Vec3 start = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.82D, 0.0D).m_82549_(
            forward.m_82490_(1.6D)
        );
        falling.m_6021_(start.f_82479_, start.f_82480_, start.f_82481_);

        LivingEntity target = this.m_5448_();
        Vec3 destination = target == null
            ? start.m_82549_(forward.m_82490_(15.0D))
            : target.m_20191_().m_82399_();
        // Unlike the creeper throw, this aims along the full 3D path. Vertical speed is
        // direction.y * 1.35 + 0.25 with a floor of 0.18. A level target gives 0.25, and a target
        // far below (y = -0.5) gives -0.425, which the floor raises to 0.18.
        Vec3 path = destination.m_82546_(start);
        Vec3 direction = path.m_82556_() < 0.01D ? forward : path.m_82541_();
        falling.m_20334_(
            direction.f_82479_ * 1.35D,
            Math.max(0.18D, direction.f_82480_ * 1.35D + 0.25D),
            direction.f_82481_ * 1.35D
        );
        this.m_9236_().m_5594_(
            null,
            this.m_20183_(),
            SoundEvents.f_12057_,
            SoundSource.HOSTILE,
            1.7F,
            0.58F
        );
        burst(55, 1.65D);
    }

    private void tickThrownTree()
    {
        FallingBlockEntity falling = this.thrownTree;
        if (falling == null)
        {
            return;
        }
        if (!falling.m_6084_())
        {
            this.thrownTree = null;
            this.thrownTreeTicks = 0;
            return;
        }
        // While the log still reports m_20159_, before throwTreeLog, nothing is counted or tested.
        if (falling.m_20159_())
        {
            return;
        }

        this.thrownTreeTicks++;
        // Players that pass m_6084_ and not m_5833_, within 0.45 of the log's box, are gathered.
        // Only the first one in the loop is handled, because the loop returns after it.
        for (Player player : this.m_9236_().m_6443_(
            Player.class,
            falling.m_20191_().m_82400_(0.45D),
            candidate -> candidate.m_6084_() && !candidate.m_5833_()
        ))
        {
            // Damage is attack + 5, for example 16 for a large devourling. The push only follows
            // if the hit lands, and it carries 80% of the log's horizontal motion plus 0.35 up.
            if (
                player.m_6469_(
                    this.m_269291_().m_269333_(this),
                    attackDamage(5.0F)
                )
            )
            {
                Vec3 motion = falling.m_20184_();
                player.m_20256_(
                    player.m_20184_().m_82520_(
                        motion.f_82479_ * 0.8D,
                        0.35D,
                        motion.f_82481_ * 0.8D
                    )
                );
            }
            // The log is discarded with m_146870_ whether or not the hit landed, so one log
            // affects at most one player.
            falling.m_146870_();
            this.thrownTree = null;
            this.thrownTreeTicks = 0;
            return;
        }
        // After 81 counted ticks tracking stops. The log entity itself is left alone and simply no
        // longer checked for hits.
        if (this.thrownTreeTicks > 80)
        {
            this.thrownTree = null;
            this.thrownTreeTicks = 0;
        }
    }

    /**
     * This runs both when a throw attack finishes and on death, so nothing is left held. Every
     * reference and the tick count are cleared, except a log already thrown: tickThrownTree
     * tracks it until it hits or its 80 ticks run out.
     */
    private void releaseHeldObjects()
    {
        // Read before the release steps below change the log's state. A log still held on entry
        // counts as not in flight and is dropped from tracking.
        boolean logInFlight = this.thrownTree != null && this.thrownTree.m_6084_() && !this.thrownTree.m_20159_();
        if (this.throwCreeper != null && this.throwCreeper.m_6084_())
        {
            this.throwCreeper.m_8127_();
        }
        if (this.thrownTree != null && this.thrownTree.m_6084_())
        {
            if (this.thrownTree.m_20159_())
            {
                this.thrownTree.m_8127_();
            }
            // Undoes the m_20242_(true) set in liftTreeLog, including for a log released before it
            // was thrown.
            this.thrownTree.m_20242_(false);
        }
        this.m_20153_();
        this.throwCreeper = null;
        this.treeBlock = null;
        if (!logInFlight)
        {
            this.thrownTree = null;
            this.thrownTreeTicks = 0;
        }
    }

    @Nullable
    private Creeper findNearbyCreeper()
    {
        Creeper nearest = null;
        double nearestDistanceSqr = Double.MAX_VALUE;
        // The search box extends the bounding box 10 blocks horizontally and 4 vertically, and
        // creepers reporting m_20159_ are skipped. A creeper near a corner can be about 14.6
        // blocks away, past the 11-block limit in pickUpCreeper, so such a choice fails at tick
        // 16.
        for (Creeper creeper : this.m_9236_().m_6443_(
            Creeper.class,
            this.m_20191_().m_82377_(10.0D, 4.0D, 10.0D),
            candidate -> candidate.m_6084_() && !candidate.m_20159_()
        ))
        {
            double distanceSqr = this.m_20280_(creeper);
            // A strict less-than keeps the first creeper found when two are equally close.
            if (distanceSqr < nearestDistanceSqr)
            {
                nearest = creeper;
                nearestDistanceSqr = distanceSqr;
            }
        }
        return nearest;
    }

    @Nullable
    private BlockPos findNearbyTreeLog()
    {
        // Returns null when the f_46132_ game rule is off, so the goal never picks a tree throw
        // while that rule is off.
        if (!this.m_9236_().m_46469_().m_46207_(GameRules.f_46132_))
        {
            return null;
        }

        BlockPos center = this.m_20183_();
        BlockPos nearest = null;
        double nearestDistanceSqr = Double.MAX_VALUE;
        // Scans a 17 by 10 by 17 box, 2,890 positions from -8,-3,-8 to 8,6,8 around the block
        // position. The closest log with leaves nearby wins by squared distance.
        for (BlockPos pos : BlockPos.m_121940_(
            center.m_7918_(-8, -3, -8),
            center.m_7918_(8, 6, 8)
        ))
        {
            BlockState state = this.m_9236_().m_8055_(pos);
            if (
                !state.m_204336_(BlockTags.f_13106_) ||
                state.m_155947_() ||
                !hasNearbyLeaves(pos)
            )
            {
                continue;
            }

            double distanceSqr = pos.m_123331_(center);
            if (distanceSqr < nearestDistanceSqr)
            {
                // The result is stored through m_7949_ rather than as pos itself.
                nearest = pos.m_7949_();
                nearestDistanceSqr = distanceSqr;
            }
        }
        return nearest;
    }

    private boolean hasNearbyLeaves(BlockPos logPos)
    {
        // Looks one and two steps out in each of the six directions, 12 blocks in all, for
        // BlockTags.f_13035_, and returns true on the first match. Logs with no leaves near them
        // are skipped.
        for (Direction direction : Direction.values())
        {
            if (
                this.m_9236_().m_8055_(logPos.m_121945_(direction)).m_204336_(
                    BlockTags.f_13035_
                ) ||
                this.m_9236_().m_8055_(logPos.m_5484_(direction, 2)).m_204336_(
                        BlockTags.f_13035_
                    )
            )
            {
                return true;
            }
        }
        return false;
    }

    private void fireEyeBurst()
    {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel))
        {
            return;
        }
        LivingEntity target = this.m_5448_();
        // Requires a target that passes m_6084_ and m_142582_, checked at fire time, not when the
        // attack started.
        if (target == null || !target.m_6084_() || !this.m_142582_(target))
        {
            return;
        }
        Vec3 start = this.m_146892_().m_82549_(this.m_20154_().m_82490_(0.55D));
        Vec3 end = target.m_20191_().m_82399_();
        Vec3 path = end.m_82546_(start);
        // The drawn beam is capped at 30 blocks for a large devourling and 24 for others. Under
        // 0.1 nothing happens, which also avoids normalizing a near-zero path.
        double length = Math.min(isLargeVariant() ? 30.0D : 24.0D, path.m_82553_());
        if (length < 0.1D)
        {
            return;
        }
        Vec3 direction = path.m_82541_();
        end = start.m_82549_(direction.m_82490_(length));
        // Points = ceil(length * 1.8), clamped to 16..56. The loop is inclusive, so 10 blocks
        // gives 18 points and 19 particle spots, and 24 blocks gives 44 points and 45 spots.
        int points = Mth.m_14045_(Mth.m_14165_(length * 1.8D), 16, 56);
        for (int point = 0; point <= points; point++)
        {
            Vec3 particle = start.m_165921_(end, point / (double) points);
            serverLevel.m_8767_(
                ModParticles.DEVOURLING_BEAM.get(),
                particle.f_82479_,
                particle.f_82480_,
                particle.f_82481_,
                3,
                0.055D,
                0.055D,
                0.055D,
                0.006D
            );
        }
        serverLevel.m_8767_(
            ModParticles.DEVOURLING_BEAM.get(),
            start.f_82479_,
            start.f_82480_,
            start.f_82481_,
            18,
            0.18D,
            0.18D,
            0.18D,
            0.025D
        );
        serverLevel.m_8767_(
            ModParticles.DEVOURLING_BEAM.get(),
            end.f_82479_,
            end.f_82480_,
            end.f_82481_,
            26,
            0.32D,
            0.32D,
            0.32D,
            0.045D
        );

        // Damage is (attack + 2.5) * 0.82; a normal devourling deals 9.5 * 0.82 = 7.79. The push
        // is added along the beam direction plus 0.12 up, without checking whether the hit landed.
        target.m_6469_(
            this.m_269291_().m_269333_(this),
            attackDamage(2.5F) * 0.82F
        );
        target.m_20256_(
            target.m_20184_().m_82520_(
                direction.f_82479_ * 0.38D,
                0.12D,
                direction.f_82481_ * 0.38D
            )
        );
        serverLevel.m_5594_(
            null,
            this.m_20183_(),
            SoundEvents.f_215771_,
            SoundSource.HOSTILE,
            1.0F,
            isSmallVariant() ? 1.28F : 1.18F
        );
    }

    private void hitForward(float damage, double range, double knockback)
    {
        LivingEntity target = this.m_5448_();
        // Range is compared in squared form. A range of 4.2 allows a squared distance up to 17.64.
        if (
            target == null ||
            !target.m_6084_() ||
            this.m_20280_(target) > range * range
        )
        {
            return;
        }
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_());
        Vec3 horizontal = new Vec3(toTarget.f_82479_, 0.0D, toTarget.f_82481_);
        // The flat direction to the target must have a dot product of at least 0.2 with the locked
        // forward vector, about 78 degrees to either side. A target almost straight above or below
        // skips this cone test.
        if (
            horizontal.m_82556_() > 0.001D &&
            forward.m_82526_(horizontal.m_82541_()) < 0.2D
        )
        {
            return;
        }
        // Knockback and the extra 0.3 upward push only apply when the hit lands. The direction
        // arguments point from the target toward this entity.
        if (target.m_6469_(this.m_269291_().m_269333_(this), damage))
        {
            target.m_147240_(
                knockback,
                this.m_20185_() - target.m_20185_(),
                this.m_20189_() - target.m_20189_()
            );
            target.m_20256_(target.m_20184_().m_82520_(0.0D, 0.3D, 0.0D));
        }
    }

    private void hitRadius(float damage, double radius, double knockback)
    {
        // The box grows by the radius horizontally and by 2.5 vertically, so it reaches farther
        // along the diagonals than the radius. Every player inside that passes m_6084_ and not
        // m_5833_ is hit, not only the target.
        AABB area = this.m_20191_().m_82377_(radius, 2.5D, radius);
        for (Player player : this.m_9236_().m_6443_(
            Player.class,
            area,
            candidate -> candidate.m_6084_() && !candidate.m_5833_()
        ))
        {
            if (player.m_6469_(this.m_269291_().m_269333_(this), damage))
            {
                player.m_147240_(
                    knockback,
                    this.m_20185_() - player.m_20185_(),
                    this.m_20189_() - player.m_20189_()
                );
            }
        }
    }

    private void burst(int count, double spread)
    {
        // Particles are only sent through a ServerLevel. They are centred half a block above the
        // feet, with the given horizontal spread.
        if (this.m_9236_() instanceof ServerLevel serverLevel)
        {
            serverLevel.m_8767_(
                ParticleTypes.f_123745_,
                this.m_20185_(),
                this.m_20186_() + 0.5D,
                this.m_20189_(),
                count,
                spread,
                0.45D,
                spread,
                0.06D
            );
        }
    }

    private void burstBlock(BlockState state, int count, double spread)
    {
        if (this.m_9236_() instanceof ServerLevel serverLevel)
        {
            serverLevel.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, state),
                this.m_20185_(),
                this.m_20186_() + 0.8D,
                this.m_20189_(),
                count,
                spread,
                0.65D,
                spread,
                0.08D
            );
        }
    }

    private void startAttack(int attack)
    {
        // Ignored while another attack runs, so the goal cannot restart or change an attack
        // halfway through.
        if (getAttackState() != ATTACK_NONE)
        {
            return;
        }
        LivingEntity target = this.m_5448_();
        // Yaw is atan2(dz, dx) in degrees minus 90. A target due +z gives 90 - 90 = 0, and one due
        // +x gives 0 - 90 = -90. Without a target the current m_146908_ value is kept.
        this.lockedYaw = target == null
            ? this.m_146908_()
            : (float) (
                  Mth.m_14136_(
                      target.m_20189_() - this.m_20189_(),
                      target.m_20185_() - this.m_20185_()
                  ) *
                  (180.0D / Math.PI)
              ) -
              90.0F;
        this.f_19804_.m_135381_(ATTACK_STATE, attack);
        this.f_19804_.m_135381_(ATTACK_TICK, 0);
    }

    private void finishAttack()
    {
        // The state is read before it is reset. After the reset below, the throw check could no
        // longer see the throw state.
        if (
            getAttackState() == ATTACK_CREEPER_THROW ||
            getAttackState() == ATTACK_TREE_THROW
        )
        {
            releaseHeldObjects();
        }
        this.f_19804_.m_135381_(ATTACK_STATE, ATTACK_NONE);
        this.f_19804_.m_135381_(ATTACK_TICK, 0);
        // Cooldown is base + nextInt(spread): small 14..27, normal 24..45, large 34..57.
        int base = isSmallVariant() ? 14 : isLargeVariant() ? 34 : 24;
        int spread = isSmallVariant() ? 14 : isLargeVariant() ? 24 : 22;
        this.attackCooldown = base + this.m_217043_().m_188503_(spread);
    }

    private void holdFacing()
    {
        // Writes the locked yaw through all three setters each attack tick, so the look control
        // cannot turn the mob mid-attack.
        this.m_146922_(this.lockedYaw);
        this.m_5618_(this.lockedYaw);
        this.m_5616_(this.lockedYaw);
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        // The variant is written after the super call and read back by m_7378_.
        tag.m_128405_("Variant", getVariant());
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        // Health is read before super and setVariant touch it, and -1 marks a missing tag. For
        // example, a large devourling saved at 60 ends at min(60, 72) = 60 even if its health was
        // capped at 38 in between.
        float savedHealth = tag.m_128441_("Health") ? tag.m_128457_("Health") : -1.0F;
        super.m_7378_(tag);
        // A tag without "Variant" loads as normal, and setVariant clamps any stored number.
        int variant = tag.m_128441_("Variant")
            ? tag.m_128451_("Variant")
            : VARIANT_NORMAL;
        setVariant(variant, false);
        if (savedHealth >= 0.0F)
        {
            this.m_21153_(Math.min(savedHealth, this.m_21233_()));
        }
    }

    @Override
    public EntityDimensions m_6972_(Pose pose)
    {
        // A non-positive scale falls back to 1.0 so the result never shrinks to nothing or flips.
        float safeScale = this.dimensionScale <= 0.0F ? 1.0F : this.dimensionScale;
        return super.m_6972_(pose).m_20388_(safeScale);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit)
    {
        super.m_7472_(source, looting, recentlyHit);
        if (!this.m_9236_().f_46443_ && isLargeVariant())
        {
            // Extra drops for the large variant only, on top of the superclass drops: 2 +
            // nextInt(3) + looting shards, so 2..4 with no looting and 5..7 with looting 3. A
            // negative looting value is treated as 0.
            int shardCount = 2 + this.m_217043_().m_188503_(3) + Math.max(0, looting);
            this.m_19983_(new ItemStack(ModItems.WORLD_EATER_SHARD.get(), shardCount));
        }
    }

    @Override
    protected SoundEvent m_7515_()
    {
        return SoundEvents.f_215762_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source)
    {
        return SoundEvents.f_12008_;
    }

    @Override
    protected SoundEvent m_5592_()
    {
        return SoundEvents.f_12059_;
    }

    @Override
    public void m_6667_(DamageSource source)
    {
        // A death during a throw never reaches finishAttack, so held objects are released here
        // before super runs.
        releaseHeldObjects();
        super.m_6667_(source);
    }

    private static final class DevourlingCombatGoal extends Goal
    {
        private final DevourlingEntity devourling;

        private DevourlingCombatGoal(DevourlingEntity devourling)
        {
            this.devourling = devourling;
            // Claiming MOVE and LOOK lets this goal steer the mob while it runs.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_()
        {
            // Runs only while a target exists and passes m_6084_. m_8045_ repeats the same test,
            // so the goal stops as soon as the target is lost.
            LivingEntity target = this.devourling.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_()
        {
            return this.m_8036_();
        }

        @Override
        public void m_8037_()
        {
            LivingEntity target = this.devourling.m_5448_();
            if (target == null)
            {
                return;
            }
            // During an attack only m_26573_ is called. tickAttack owns movement and facing until
            // finishAttack.
            if (this.devourling.getAttackState() != ATTACK_NONE)
            {
                this.devourling.m_21573_().m_26573_();
                return;
            }

            this.devourling.m_21563_().m_24960_(target, 35.0F, 28.0F);
            double distance = this.devourling.m_20270_(target);
            // Attack choices are checked only once the cooldown reaches 0. A failed roll falls
            // through to chasing, and the rolls happen again on the next call.
            if (this.devourling.attackCooldown <= 0)
            {
                // Throws are only for a large devourling beyond 5 blocks, which is just past its
                // melee range. The creeper is searched for before the 18-block check, and the tree
                // search runs whenever the creeper branch is not taken.
                if (this.devourling.isLargeVariant() && distance > 5.0D)
                {
                    Creeper nearbyCreeper = this.devourling.findNearbyCreeper();
                    if (
                        distance <= 18.0D &&
                        nearbyCreeper != null &&
                        this.devourling.m_217043_().m_188503_(5) == 0
                    )
                    {
                        this.devourling.throwCreeper = nearbyCreeper;
                        this.devourling.startAttack(ATTACK_CREEPER_THROW);
                        return;
                    }

                    BlockPos nearbyTree = this.devourling.findNearbyTreeLog();
                    if (
                        distance <= 22.0D &&
                        nearbyTree != null &&
                        this.devourling.m_217043_().m_188503_(4) == 0
                    )
                    {
                        this.devourling.treeBlock = nearbyTree;
                        this.devourling.startAttack(ATTACK_TREE_THROW);
                        return;
                    }
                }

                // Melee start ranges are 5, 4 and 3 for large, normal and small. Within range, a
                // roar starts with odds 1 in 4, and a heavy punch otherwise.
                double meleeRange = this.devourling.isLargeVariant()
                    ? 5.0D
                    : this.devourling.isSmallVariant() ? 3.0D : 4.0D;
                if (distance <= meleeRange)
                {
                    this.devourling.startAttack(
                        this.devourling.m_217043_().m_188503_(4) == 0
                            ? ATTACK_ROAR
                            : ATTACK_HEAVY_PUNCH
                    );
                    return;
                }
                // The eye burst needs the target within 22 blocks and in sight, with odds 1 in 3.
                if (
                    distance <= 22.0D &&
                    this.devourling.m_142582_(target) &&
                    this.devourling.m_217043_().m_188503_(3) == 0
                )
                {
                    this.devourling.startAttack(ATTACK_EYE_BURST);
                    return;
                }
            }

            // Chase speed is 1.18 for small, 1.04 for normal and 0.92 for large, plus 0.12 beyond
            // 18 blocks. A far small devourling moves at 1.30.
            double speed = this.devourling.isSmallVariant()
                ? 1.18D
                : this.devourling.isLargeVariant() ? 0.92D : 1.04D;
            this.devourling.m_21573_().m_5624_(
                target,
                distance > 18.0D ? speed + 0.12D : speed
            );
        }
    }
}
