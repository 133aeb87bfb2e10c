/*
 * Runs a giant boss monster whose server side drives a timed attack state machine, and which grows
 * larger and stronger as it devours blocks and mobs. Six synced values (attack id, attack tick,
 * phase flag, growth points, entrance countdown and post-feast recovery countdown) carry its state
 * to clients. Growth points set its size, reach, damage, health and how much terrain each attack
 * breaks. The update method plays the entrance, then music and meteors, then either the recovery
 * pause or the normal flow, in which the nested combat goal picks an attack through startAttack
 * and runAttackTick advances it until finishAttack resets it. Health above the attribute cap is
 * carried as absorption, and death records the defeat in the world data, stops the music for
 * online players and broadcasts a victory message.
 */
package com.quaridex.thedevour.entity;

import com.quaridex.thedevour.registry.ModEnchantments;
import com.quaridex.thedevour.registry.ModEntities;
import com.quaridex.thedevour.registry.ModParticles;
import com.quaridex.thedevour.registry.ModSounds;
import com.quaridex.thedevour.world.DevourerWorldData;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class TheDevourerEntity extends Monster {
    /**
     * Attack ids are stored in the synced ATTACK_STATE value. Zero means idle, and runAttackTick
     * routes any id it does not list to finishAttack.
     */
    public static final int ATTACK_NONE = 0;
    public static final int ATTACK_PUNCH = 1;
    public static final int ATTACK_SLAM = 2;
    public static final int ATTACK_GRAB_THROW = 3;
    public static final int ATTACK_SCREAM = 4;
    public static final int ATTACK_CHAIN = 5;
    public static final int ATTACK_AWAKEN = 6;
    public static final int ATTACK_DEVOUR = 7;
    public static final int ATTACK_GROUND_THROW = 8;
    public static final int ATTACK_EYE_BARRAGE = 9;
    public static final int ATTACK_CRATER_PUNCH = 10;
    public static final int ATTACK_TITAN_BARRAGE = 11;
    public static final int ATTACK_COLOSSUS_LEAP = 12;
    public static final int ATTACK_RIFT_CLAP = 13;
    public static final int ATTACK_WORLD_REND = 14;
    public static final int ATTACK_HUNGER_VORTEX = 15;

    /**
     * The model is 8.5 blocks tall and is drawn 30 blocks tall at spawn, so BASE_GROWTH_SCALE is
     * about 3.53. getGrowthScale adds 1/80 per growth point on top of that.
     */
    private static final float MODEL_HEIGHT_BLOCKS = 8.5F;
    private static final float SPAWN_HEIGHT_BLOCKS = 30.0F;
    private static final float BASE_GROWTH_SCALE = SPAWN_HEIGHT_BLOCKS / MODEL_HEIGHT_BLOCKS;
    /**
     * The collision box stays 8 by 30 blocks at every growth level, because the dimensions
     * override returns these constants. Only the scale-derived reaches and block-breaking areas
     * grow.
     */
    private static final float COMBAT_HITBOX_WIDTH = 8.0F;
    private static final float COMBAT_HITBOX_HEIGHT = SPAWN_HEIGHT_BLOCKS;
    /**
     * Starting health attribute. getEffectiveMaximumHealth adds 2 per growth point to it and stops
     * at MAX_EFFECTIVE_HEALTH.
     */
    private static final double STARTING_MAX_HEALTH = 400.0D;
    // Health attribute cap; anything above it is carried as absorption.
    private static final double VANILLA_MAX_HEALTH = 1024.0D;
    /**
     * Reached at 800 growth points: 400 + 800 * 2 = 2000. Of that, 1024 is health and 976 is
     * absorption.
     */
    private static final double MAX_EFFECTIVE_HEALTH = 2000.0D;
    /**
     * Number of updates the boss stays exposed when the 45% roll in finishAttack passes after a
     * successful feast.
     */
    private static final int FEAST_RECOVERY_DURATION = 100;
    private static final float FEAST_KNEEL_CHANCE = 0.45F;
    private static final int BOSS_MUSIC_RESTART_TICKS = 1080;
    private static final int PHASE_TWO_DEVOURLING_COUNT = 5;
    private static final int PHASE_TWO_METEOR_COUNT = 8;

    /**
     * Synced values read by both sides. The server writes them through the entity data store, and
     * the public getters near the end read them back.
     */
    private static final EntityDataAccessor<Integer> ATTACK_STATE = SynchedEntityData.m_135353_(
            TheDevourerEntity.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ATTACK_TICK = SynchedEntityData.m_135353_(
            TheDevourerEntity.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> PHASE_TWO = SynchedEntityData.m_135353_(
            TheDevourerEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> GROWTH_POINTS = SynchedEntityData.m_135353_(
            TheDevourerEntity.class,
            EntityDataSerializers.f_135028_);
    /**
     * Starts at 80 in the data definition and falls by one per update. While it is above zero the
     * boss plays only its entrance, and m_6469_ rejects damage from sources outside the checked
     * tag.
     */
    private static final EntityDataAccessor<Integer> SUMMON_TICKS = SynchedEntityData.m_135353_(
            TheDevourerEntity.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> FEAST_RECOVERY_TICKS = SynchedEntityData.m_135353_(
            TheDevourerEntity.class,
            EntityDataSerializers.f_135028_);

    /**
     * Boss bar for the players added in m_6457_. m_8024_ sets its progress from health plus
     * absorption over the growth-based effective maximum.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237115_(
            "entity.thedevour.the_devourer"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

    /**
     * Falling-block fragments lifted by the devour and ground-throw attacks. cleanupDevouredBlocks
     * discards any that are still alive and empties the list.
     */
    private final List<FallingBlockEntity> devouredBlocks = new ArrayList<>();
    /**
     * Meteors dropped during the awakening. tickPhaseMeteors polls them every update and detonates
     * each one once, then removes it.
     */
    private final List<FallingBlockEntity> phaseMeteors = new ArrayList<>();
    /**
     * UUIDs of mobs captured at devour tick 24. They are looked up again on every use, so mobs
     * that are gone or no longer alive are skipped.
     */
    private final List<UUID> devourPrey = new ArrayList<>();
    /**
     * 30 updates before the first attack. finishAttack reloads it to 24 in phase two and to 36
     * otherwise.
     */
    private int attackCooldown = 30;
    /**
     * Counts down to the next devour, which starts as soon as it reaches zero while the boss is
     * idle. It is reloaded from getFeastDelay when a devour ends.
     */
    private int feastCooldown = 100;
    /**
     * Starts at zero, so the music plays on the first update after the entrance.
     */
    private int musicCooldown;
    /**
     * Growth earned by the running devour: first the count of lifted fragments, then plus mob
     * growth at the bite. It is applied once and then zeroed.
     */
    private int pendingFeastGrowth;
    /**
     * Set only when a devour actually granted growth. finishAttack rolls the recovery pause only
     * when it is true.
     */
    private boolean feastSucceeded;
    private boolean groundThrowLaunched;
    private boolean leapLaunched;
    private boolean leapLanded;
    private int leapAirTicks;
    /**
     * Yaw captured when an attack starts. Aiming, cones, throw directions and block-breaking areas
     * use it, so an attack keeps its line even if the target moves.
     */
    private float lockedYaw;
    /**
     * Scale the dimensions were last refreshed for. updateGrowthScale compares it with
     * getGrowthScale so the refresh runs only after a change.
     */
    private float dimensionScale = BASE_GROWTH_SCALE;
    /**
     * MIN_VALUE marks that growth stats were never applied. applyGrowthStats then treats the
     * previous growth as equal to the current one, so nothing is gained on that first call.
     */
    private int lastAppliedGrowth = Integer.MIN_VALUE;
    @Nullable
    private UUID grabbedEntityId;
    @Nullable
    private Vec3 groundThrowTarget;

    public TheDevourerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Sets the step value to 2, the same setter updateGrowthScale later calls with a
        // scale-based value. Then it calls the same refresh updateGrowthScale uses, so the fixed
        // combat box applies from the first update.
        this.f_21364_ = 250;
        this.m_21530_();
        this.m_274367_(2.0F);
        this.f_19811_ = true;
        this.m_6210_();
    }

    /**
     * Base attributes. applyGrowthStats recomputes the first, second, third and sixth of them from
     * growth points; at growth 0 they stay at these numbers. Phase two raises the fifth from 0.23
     * to 0.265, both in the update method and after loading.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, STARTING_MAX_HEALTH)
                .m_22268_(Attributes.f_22281_, 22.0D)
                .m_22268_(Attributes.f_22284_, 18.0D)
                .m_22268_(Attributes.f_22285_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 56.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    /**
     * Registers the six synced values. SUMMON_TICKS starts at 80 so a new boss plays the entrance,
     * while loading from a tag forces it to 0.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACK_STATE, ATTACK_NONE);
        this.f_19804_.m_135372_(ATTACK_TICK, 0);
        this.f_19804_.m_135372_(PHASE_TWO, false);
        this.f_19804_.m_135372_(GROWTH_POINTS, 0);
        this.f_19804_.m_135372_(SUMMON_TICKS, 80);
        this.f_19804_.m_135372_(FEAST_RECOVERY_TICKS, 0);
    }

    @Override
    protected void m_8099_() {
        // The combat goal is the only one holding MOVE and LOOK at top priority. The look goals at
        // 7 and 8 fill in when it is not running. Targeting prefers whoever hurt the boss, then
        // the nearest player.
        this.f_21345_.m_25352_(1, new DevourerCombatGoal(this));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs before the alive and client checks, so clients also resize from the synced growth
        // points.
        updateGrowthScale();

        if (!m_6084_()) {
            return;
        }
        if (this.m_9236_().f_46443_) {
            return;
        }

        // On the boss's first update it registers itself as the active boss, unless the world data
        // already has one or marks the boss as defeated. The day value passed is the server's game
        // time divided by 24000.
        if (this.f_19797_ == 1 && this.m_20194_() != null) {
            DevourerWorldData data = DevourerWorldData.get(this.m_20194_());
            if (!data.isBossDefeated() && data.getActiveBoss() == null) {
                data.beginRitual(this.m_20148_(), this.m_20194_().m_129783_().m_46468_() / 24000L);
            }
        }

        // While the entrance runs nothing else happens: no music, meteors, cooldowns, growth
        // checks or attacks.
        if (getSummonTicks() > 0) {
            tickSummonEntrance();
            return;
        }
        // Music and meteors sit before the recovery return so they keep running during the pause.
        // Cooldowns and attacks sit after it, so they stop.
        tickBossMusic();
        tickPhaseMeteors();
        if (getFeastRecoveryTicks() > 0) {
            tickFeastRecovery();
            return;
        }

        // Clears terrain ahead on every 8th update only, so the block scan runs at most once per 8
        // updates.
        if (this.f_19797_ % 8 == 0) {
            breakTraversalObstructions();
        }
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }
        if (this.feastCooldown > 0) {
            this.feastCooldown--;
        }

        // Phase two triggers once, at or below half health, and only while idle, so it never cuts
        // into a running attack. The awakening then starts at once because the state is still
        // idle.
        if (!isPhaseTwo() && this.m_21223_() <= this.m_21233_() * 0.50F && getAttackState() == ATTACK_NONE) {
            setPhaseTwo(true);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.265D);
            startAttack(ATTACK_AWAKEN);
        }

        // When the feast cooldown runs out, the devour starts whether or not there is a target. If
        // the awakening started just above, startAttack refuses this one because the state is no
        // longer idle.
        if (this.feastCooldown <= 0 && getAttackState() == ATTACK_NONE) {
            startAttack(ATTACK_DEVOUR);
        }

        if (getAttackState() != ATTACK_NONE) {
            // Navigation is stopped on every attacking update, so movement comes only from the
            // attack code's own velocity changes.
            this.m_21573_().m_26573_();
            runAttackTick();
        }
    }

    private void tickBossMusic() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // musicCooldown starts at zero, so the first update after the entrance plays the track at
        // once. After that it reloads to BOSS_MUSIC_RESTART_TICKS.
        if (this.musicCooldown > 0) {
            this.musicCooldown--;
            return;
        }

        // Replay the boss music every 54 seconds.
        serverLevel.m_6263_(
                null,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                ModSounds.DEVOURER_BOSS_MUSIC.get(),
                SoundSource.MUSIC,
                4.0F,
                1.0F);
        this.musicCooldown = BOSS_MUSIC_RESTART_TICKS;
    }

    /**
     * Entrance sequence over 80 updates. Sounds play at counts 80, 44 and 1, particles on every
     * 4th count and a burst at count 1. The counter is lowered after the effects, so the last call
     * sees 1 and leaves 0.
     */
    private void tickSummonEntrance() {
        int ticks = getSummonTicks();
        this.m_21573_().m_26573_();
        Vec3 motion = this.m_20184_();
        // Horizontal velocity is cut to 8% each update so the boss stays planted, while vertical
        // velocity is kept so it can still fall.
        this.m_20334_(motion.f_82479_ * 0.08D, motion.f_82480_, motion.f_82481_ * 0.08D);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            float scale = getGrowthScale();
            if (ticks == 80) {
                playHeavySound(SoundEvents.f_11868_, 2.0F, 0.48F);
            }
            if (ticks == 44) {
                playHeavySound(SoundEvents.f_215769_, 2.4F, 0.46F);
            }
            // Example particle count at spawn scale 3.53: 30 + floor(35.3) = 65. The count is
            // capped at 140 for very large growth.
            if (ticks % 4 == 0) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123789_,
                        this.m_20185_(),
                        this.m_20186_() + 2.8D * scale,
                        this.m_20189_(),
                        Math.min(140, 30 + Mth.m_14143_(scale * 10.0F)),
                        2.1D * scale,
                        2.8D * scale,
                        2.1D * scale,
                        0.08D);
            }
            if (ticks == 1) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123745_,
                        this.m_20185_(),
                        this.m_20186_() + 1.2D * scale,
                        this.m_20189_(),
                        Math.min(220, 70 + Mth.m_14143_(scale * 20.0F)),
                        2.6D * scale,
                        1.5D * scale,
                        2.6D * scale,
                        0.07D);
                playHeavySound(SoundEvents.f_11913_, 1.8F, 0.55F);
            }
        }

        this.f_19804_.m_135381_(SUMMON_TICKS, ticks - 1);
    }

    private void tickFeastRecovery() {
        // Recovery runs for 100 updates. While the count is above zero the combat goal refuses to
        // start, m_6469_ multiplies damage by 1.75 and the boss bar switches to its exposed title.
        int ticks = getFeastRecoveryTicks();
        this.m_21573_().m_26573_();

        // Stay nearly still while exposed after a feast.
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_ * 0.12D, motion.f_82480_, motion.f_82481_ * 0.12D);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            float scale = getGrowthScale();
            // The first recovery update sees the full duration, so the burst and its sound play
            // once at the start.
            if (ticks == FEAST_RECOVERY_DURATION) {
                playHeavySound(SoundEvents.f_11668_, 1.8F, 0.42F);
                serverLevel.m_8767_(
                        ModParticles.EYE_BLAST.get(),
                        this.m_20185_(),
                        this.m_20186_() + 1.2D * scale,
                        this.m_20189_(),
                        Math.min(180, 45 + Mth.m_14143_(scale * 16.0F)),
                        1.9D * scale,
                        0.65D * scale,
                        1.9D * scale,
                        0.05D);
            }
            if (ticks % 20 == 0) {
                playHeavySound(SoundEvents.f_215762_, 0.9F, 0.62F);
            }
            if (ticks == 1) {
                playHeavySound(SoundEvents.f_12363_, 1.4F, 0.68F);
            }
        }

        this.f_19804_.m_135381_(FEAST_RECOVERY_TICKS, ticks - 1);
    }

    /**
     * Keeps size and stats in step with growth points. Size runs on both sides; stats run on the
     * server only.
     */
    private void updateGrowthScale() {
        int growth = getGrowthPoints();
        float wantedScale = getGrowthScale();
        // One growth point changes the scale by 0.0125, so every growth change passes this 0.001
        // test. Repeated updates at the same growth skip the refresh.
        if (Math.abs(wantedScale - this.dimensionScale) > 0.001F) {
            this.dimensionScale = wantedScale;
            // Step height grows with scale, capped at 8 blocks.
            this.m_274367_(Math.min(8.0F, 2.0F * wantedScale));
            this.m_6210_();
        }

        // Reapplies stats whenever growth differs from the last applied value, for example after
        // loading. The false argument only clamps health down. addGrowthPoints records the new
        // value itself, so a feast does not trigger this a second time.
        if (!this.m_9236_().f_46443_ && growth != this.lastAppliedGrowth) {
            applyGrowthStats(false);
            this.lastAppliedGrowth = growth;
        }
    }

    /**
     * Lifts blocks from a rough ball in front of the boss as floating fragments, and records their
     * count as pending growth. At spawn scale 3.53 the radius is floor(3.53) = 3, clamped to 1..5.
     * The block limit is 10 + floor(21.2) = 31, clamped to 12..48.
     */
    private void liftWorldChunk() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // Needs the boss alive and the game rule flag set. Otherwise nothing lifts and no block
        // growth is recorded.
        if (!m_6084_() || !serverLevel.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }
        // Clears earlier fragments so the count below reflects this lift only. It also empties
        // devourPrey, which is why tickDevour captures mobs after this call.
        cleanupDevouredBlocks();
        float scale = getGrowthScale();
        int radius = Mth.m_14045_(Mth.m_14143_(scale), 1, 5);
        int maximumBlocks = Mth.m_14045_(10 + Mth.m_14143_(scale * 6.0F), 12, 48);
        // The ball's center is 4.2 times the scale ahead along the locked yaw, 0.4 below the feet.
        // At spawn that is about 14.8 blocks ahead.
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        BlockPos center = BlockPos.m_274561_(
                this.m_20185_() + forward.f_82479_ * 4.2D * scale,
                this.m_20186_() - 0.40D,
                this.m_20189_() + forward.f_82481_ * 4.2D * scale);

        for (int y = -radius; y <= radius && this.devouredBlocks.size() < maximumBlocks; y++) {
            for (int x = -radius; x <= radius && this.devouredBlocks.size() < maximumBlocks; x++) {
                for (int z = -radius; z <= radius && this.devouredBlocks.size() < maximumBlocks; z++) {
                    // Testing distance squared against r² + r rounds the ball outward a little.
                    // With r = 3, offsets up to 12 pass, so (2, 2, 2) is kept while (3, 1, 1) at
                    // 11 also passes.
                    if (x * x + y * y + z * z > radius * radius + radius) {
                        continue;
                    }
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = serverLevel.m_8055_(pos);
                    if (!canConsumeBlock(serverLevel, pos, state)) {
                        continue;
                    }

                    // Lift the block as a floating fragment.
                    FallingBlockEntity fragment = FallingBlockEntity.m_201971_(serverLevel, pos, state);
                    fragment.m_272001_();
                    fragment.m_20242_(true);
                    // Fragments start 0.35 above their block with an upward velocity of 0.18.
                    // pullWorldChunkToMouth takes over their motion from the same tick.
                    fragment.m_6021_(fragment.m_20185_(), fragment.m_20186_() + 0.35D, fragment.m_20189_());
                    fragment.m_20334_(0.0D, 0.18D, 0.0D);
                    this.devouredBlocks.add(fragment);
                    serverLevel.m_8767_(
                            new BlockParticleOption(ParticleTypes.f_123794_, state),
                            pos.m_123341_() + 0.5D,
                            pos.m_123342_() + 0.5D,
                            pos.m_123343_() + 0.5D,
                            5,
                            0.28D,
                            0.28D,
                            0.28D,
                            0.06D);
                }
            }
        }
        // One growth point per lifted block. Mob growth is added at the bite in
        // finishEatingWorldChunk.
        this.pendingFeastGrowth = this.devouredBlocks.size();
        if (this.pendingFeastGrowth > 0) {
            playHeavySound(SoundEvents.f_215780_, 1.8F, 0.52F);
        }
    }

    /**
     * Draws the fragments toward the mouth between attack ticks 24 and 70. Progress runs from 0 at
     * tick 24 to 1 at tick 70; tick 47 gives 0.5. The pull factor rises from 0.055 to 0.285.
     */
    private void pullWorldChunkToMouth(int attackTick) {
        if (this.devouredBlocks.isEmpty()) {
            return;
        }
        float progress = Mth.m_14036_((attackTick - 24.0F) / 46.0F, 0.0F, 1.0F);
        Vec3 mouth = getRenderedMouthPosition();
        float scale = getGrowthScale();
        double pull = 0.055D + progress * 0.23D;

        for (int index = 0; index < this.devouredBlocks.size(); index++) {
            FallingBlockEntity fragment = this.devouredBlocks.get(index);
            if (!fragment.m_6084_()) {
                continue;
            }

            // Each fragment's angle is its index times a fixed step, which spreads them around the
            // mouth. The orbit radius grows with the index up to 2.4 times the scale and shrinks
            // to zero as progress reaches 1, so the fragments converge on the mouth.
            double angle = index * 2.399963D;
            double orbit = (1.0D - progress) * Math.min(2.4D, 0.35D + index * 0.035D) * scale;
            Vec3 target = mouth.m_82520_(
                    Math.cos(angle) * orbit,
                    Math.sin(index * 0.7D) * orbit * 0.35D,
                    Math.sin(angle) * orbit);
            Vec3 next = fragment.m_20182_().m_165921_(target, pull);
            fragment.m_6021_(next.f_82479_, next.f_82480_, next.f_82481_);
            // Velocity is zeroed and field f_19789_ reset every update, so only the position set
            // here moves the fragments.
            fragment.m_20256_(Vec3.f_82478_);
            fragment.f_19789_ = 0.0F;
        }
    }

    /**
     * Runs at devour tick 72. It removes the captured mobs for growth, discards the fragments,
     * applies all pending growth at once, and heals only when mobs were eaten. Two mobs of 20
     * maximum health give 4 growth each: healing 12 + 8 * 1.5 = 24.
     */
    private void finishEatingWorldChunk() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            cleanupDevouredBlocks();
            return;
        }
        float scale = getGrowthScale();
        Vec3 mouth = getRenderedMouthPosition();
        // Must run before cleanupDevouredBlocks, because the cleanup empties devourPrey.
        int mobGrowth = consumeDevourableMobs(serverLevel);
        this.pendingFeastGrowth += mobGrowth;
        cleanupDevouredBlocks();
        // A feast succeeds when blocks, mobs or both gave growth. Only then can finishAttack roll
        // the recovery pause.
        if (this.pendingFeastGrowth > 0) {
            this.feastSucceeded = true;
            addGrowthPoints(this.pendingFeastGrowth);
            if (mobGrowth > 0) {
                healFromFeast(12.0F + mobGrowth * 1.5F);
            }
            serverLevel.m_8767_(
                    ModParticles.EYE_BLAST.get(),
                    mouth.f_82479_,
                    mouth.f_82480_,
                    mouth.f_82481_,
                    Math.min(160, 25 + this.pendingFeastGrowth * 3),
                    0.75D * scale,
                    0.55D * scale,
                    0.75D * scale,
                    0.04D);
            playHeavySound(SoundEvents.f_215762_, 2.0F, 0.48F);
        }
        this.pendingFeastGrowth = 0;
    }

    /**
     * Picks prey near the boss. At spawn scale the search reaches min(48, 7 + 3.53 * 4) = 21.1
     * blocks sideways and 13.7 up and down from the hitbox. At height 30 the prey limit is clamp(2
     * + 2, 4, 10) = 4. Devourlings, allies, and mobs over 160 maximum health or 4 blocks wide are
     * never taken.
     */
    private void captureDevourableMobs() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        this.devourPrey.clear();
        double range = Math.min(48.0D, 7.0D + getGrowthScale() * 4.0D);
        int maximumPrey = Mth.m_14045_(2 + getHeightInBlocks() / 15, 4, 10);
        AABB area = this.m_20191_().m_82377_(range, range * 0.65D, range);
        List<Mob> candidates = serverLevel.m_6443_(
                Mob.class,
                area,
                mob -> mob != this
                        && !(mob instanceof DevourlingEntity)
                        && mob.m_6084_()
                        && !m_7307_(mob)
                        && mob.m_21233_() <= 160.0F
                        && mob.m_20205_() <= 4.0F);
        // Sorting by distance means the nearest candidates fill the prey limit.
        candidates.sort((first, second) -> Double.compare(this.m_20280_(first), this.m_20280_(second)));
        for (Mob mob : candidates) {
            this.devourPrey.add(mob.m_20148_());
            if (this.devourPrey.size() >= maximumPrey) {
                break;
            }
        }
    }

    private void pullDevourableMobsToMouth(int attackTick) {
        // Mobs go straight to the mouth point with no orbit. The pull factor runs from 0.075 to
        // 0.275 over the same tick 24 to 70 progress as the fragments.
        if (this.devourPrey.isEmpty() || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        float progress = Mth.m_14036_((attackTick - 24.0F) / 46.0F, 0.0F, 1.0F);
        Vec3 mouth = getRenderedMouthPosition();
        double pull = 0.075D + progress * 0.20D;
        for (UUID preyId : this.devourPrey) {
            Entity entity = serverLevel.m_8791_(preyId);
            if (entity instanceof Mob mob && mob.m_6084_()) {
                Vec3 next = mob.m_20182_().m_165921_(mouth, pull);
                mob.m_6021_(next.f_82479_, next.f_82480_, next.f_82481_);
                mob.m_20256_(Vec3.f_82478_);
                mob.f_19789_ = 0.0F;
            }
        }
    }

    /**
     * Each living captured mob gives 2 + ceil(maxHealth / 12) growth, clamped to 3..14. A
     * 20-health mob gives 4, a 160-health mob 16, clamped to 14. The mob is removed with m_146870_
     * and the list is emptied.
     */
    private int consumeDevourableMobs(ServerLevel serverLevel) {
        int growth = 0;
        for (UUID preyId : this.devourPrey) {
            Entity entity = serverLevel.m_8791_(preyId);
            if (entity instanceof Mob mob && mob.m_6084_()) {
                growth += Mth.m_14045_(2 + Mth.m_14167_(mob.m_21233_() / 12.0F), 3, 14);
                Vec3 center = mob.m_20191_().m_82399_();
                serverLevel.m_8767_(
                        ParticleTypes.f_123745_,
                        center.f_82479_,
                        center.f_82480_,
                        center.f_82481_,
                        18, 0.35D, 0.50D, 0.35D, 0.05D);
                mob.m_146870_();
            }
        }
        this.devourPrey.clear();
        return growth;
    }

    /**
     * Heals after a feast; healing beyond the health attribute maximum becomes
     * absorption, bounded by the growth-based effective maximum.
     */
    private void healFromFeast(float amount) {
        // Example: health 380 of 400 with amount 30. Twenty goes to health and 10 is left over.
        // Below 312 growth the effective maximum does not exceed the attribute maximum, so the
        // overflow limit is 0 and those 10 are lost.
        float healthGain = Math.min(amount, this.m_21233_() - this.m_21223_());
        if (healthGain > 0.0F) {
            this.m_21153_(this.m_21223_() + healthGain);
            amount -= healthGain;
        }
        if (amount <= 0.0F) {
            return;
        }

        double effectiveMaximum = getEffectiveMaximumHealth(getGrowthPoints());
        float overflowMaximum = (float) Math.max(0.0D, effectiveMaximum - this.m_21233_());
        this.m_7911_(Math.min(overflowMaximum, this.m_6103_() + amount));
    }

    /**
     * Uses the visual height, not the 30-block hitbox. At height 30 the mouth is 25.8 blocks up
     * and 7.5 blocks ahead along the locked yaw.
     */
    private Vec3 getRenderedMouthPosition() {
        double visualHeight = getHeightInBlocks();
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        return this.m_20182_()
                .m_82520_(0.0D, visualHeight * 0.86D, 0.0D)
                .m_82549_(forward.m_82490_(visualHeight * 0.25D));
    }

    /**
     * Also resets the prey list and ground-throw state. startAttack runs this for every attack
     * except the devour, and the devour end, ground-throw impact, death and loading run it too.
     */
    private void cleanupDevouredBlocks() {
        for (FallingBlockEntity fragment : this.devouredBlocks) {
            if (fragment.m_6084_()) {
                fragment.m_146870_();
            }
        }
        this.devouredBlocks.clear();
        this.devourPrey.clear();
        this.groundThrowLaunched = false;
        this.groundThrowTarget = null;
    }

    /**
     * 100 updates plus 3 per growth point, capped at 2400. Growth 200 gives 700. Long arithmetic
     * keeps the product from overflowing at very large growth.
     */
    private int getFeastDelay() {
        long scaledDelay = 100L + getGrowthPoints() * 3L;
        return (int) Math.min(2_400L, scaledDelay);
    }

    /**
     * Breaks a flat-bottomed disc ahead of the boss for impact. At height 30, growth 0 and punch
     * spread 2.2 * 3.53 = 7.77, the radius is max(ceil(3.88), 4 + 3) = 7. The limit is 240 blocks
     * over layers -2..5, and the hardness limit is 16.8.
     */
    private void breakBlocksFromAttack(ServerLevel level, double impactSpread) {
        if (!level.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }
        int height = getHeightInBlocks();
        int radius = Mth.m_14045_(Math.max(Mth.m_14165_(impactSpread * 0.5D), 4 + height / 8), 5, 22);
        int maximumBlocks = Mth.m_14045_(90 + height * 5 + getGrowthPoints() / 2, 180, 1_500);
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        // The forward shift is the smaller of 65% of the radius and 35% of the spread. In the
        // punch example that is min(4.55, 2.72) = 2.72 blocks.
        double forwardOffset = Math.min(radius * 0.65D, impactSpread * 0.35D);
        BlockPos center = BlockPos.m_274561_(
                this.m_20185_() + forward.f_82479_ * forwardOffset,
                this.m_20186_(),
                this.m_20189_() + forward.f_82481_ * forwardOffset);
        int broken = 0;
        int upper = Math.min(12, 2 + height / 10);
        float allowedHardness = Math.min(50.0F, 12.0F + height * 0.16F + getGrowthPoints() / 18.0F);

        for (int y = -2; y <= upper && broken < maximumBlocks; y++) {
            for (int x = -radius; x <= radius && broken < maximumBlocks; x++) {
                for (int z = -radius; z <= radius && broken < maximumBlocks; z++) {
                    if (x * x + z * z > radius * radius) {
                        continue;
                    }
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (!canConsumeBlock(level, pos, state) || state.m_60800_(level, pos) > allowedHardness) {
                        continue;
                    }
                    // Blocks become air with update flags 3. Only one particle burst is sent per
                    // 16 broken blocks, when the counter's low four bits are zero.
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    if ((broken & 15) == 0) {
                        level.m_8767_(
                                new BlockParticleOption(ParticleTypes.f_123794_, state),
                                pos.m_123341_() + 0.5D,
                                pos.m_123342_() + 0.5D,
                                pos.m_123343_() + 0.5D,
                                8, 0.35D, 0.35D, 0.35D, 0.08D);
                    }
                    broken++;
                }
            }
        }
    }

    /**
     * Clears the space ahead while the boss walks. It is aimed along field f_20883_ rather than
     * lockedYaw, so it follows the current heading. At height 30 the radius is 3, the layers run
     * 0..6 and the limit is 130 blocks with hardness up to 15.4.
     */
    private void breakTraversalObstructions() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        if (!serverLevel.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }

        Vec3 movement = this.m_20184_();
        // Skipped when field f_19862_ is false and m_165925_ of the motion is below 0.0009, which
        // is a speed of 0.03, so a standing boss does not dig.
        if (!this.f_19862_ && movement.m_165925_() < 0.0009D) {
            return;
        }

        int height = getHeightInBlocks();
        int radius = Mth.m_14045_(2 + height / 18, 3, 8);
        int upper = Mth.m_14045_(3 + height / 8, 5, 12);
        int max = Mth.m_14045_(70 + height * 2, 120, 280);
        float allowedHardness = Math.min(50.0F, 10.0F + height * 0.18F + getGrowthPoints() / 20.0F);
        Vec3 forward = Vec3.m_82498_(0.0F, this.f_20883_).m_82541_();
        // Centered radius + 1 blocks ahead, so the disc sits just in front of the feet. The y loop
        // starts at 0, so the floor under the boss is not removed.
        BlockPos center = BlockPos.m_274561_(
                this.m_20185_() + forward.f_82479_ * (radius + 1.0D),
                this.m_20186_(),
                this.m_20189_() + forward.f_82481_ * (radius + 1.0D));

        int broken = 0;
        for (int y = 0; y <= upper && broken < max; y++) {
            for (int x = -radius; x <= radius && broken < max; x++) {
                for (int z = -radius; z <= radius && broken < max; z++) {
                    if (x * x + z * z > radius * radius) {
                        continue;
                    }
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = serverLevel.m_8055_(pos);
                    if (!canConsumeBlock(serverLevel, pos, state)) {
                        continue;
                    }
                    if (state.m_60800_(serverLevel, pos) > allowedHardness) {
                        continue;
                    }

                    serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    if ((broken & 15) == 0) {
                        serverLevel.m_8767_(
                                new BlockParticleOption(ParticleTypes.f_123794_, state),
                                pos.m_123341_() + 0.5D,
                                pos.m_123342_() + 0.5D,
                                pos.m_123343_() + 0.5D,
                                5, 0.30D, 0.30D, 0.30D, 0.07D);
                    }
                    broken++;
                }
            }
        }
    }

    /**
     * Shared filter for every block breaker and lifter. It rejects air, blocks holding fluid,
     * blocks with a block entity, ten listed block types, and hardness below 0 or above 50. Most
     * callers apply a stricter hardness limit of their own afterward.
     */
    private boolean canConsumeBlock(ServerLevel level, BlockPos pos, BlockState state) {
        if (state.m_60795_() || !state.m_60819_().m_76178_() || level.m_7702_(pos) != null) {
            return false;
        }
        if (state.m_60713_(Blocks.f_50752_)
                || state.m_60713_(Blocks.f_50375_)
                || state.m_60713_(Blocks.f_50257_)
                || state.m_60713_(Blocks.f_50258_)
                || state.m_60713_(Blocks.f_50142_)
                || state.m_60713_(Blocks.f_50272_)
                || state.m_60713_(Blocks.f_50448_)
                || state.m_60713_(Blocks.f_50447_)
                || state.m_60713_(Blocks.f_50677_)
                || state.m_60713_(Blocks.f_50678_)) {
            return false;
        }
        float hardness = state.m_60800_(level, pos);
        return hardness >= 0.0F && hardness <= 50.0F;
    }

    /**
     * Adds growth, saturating at Integer.MAX_VALUE instead of wrapping; the amounts passed here
     * are positive. It then applies stats with new health added and records the value, so
     * updateGrowthScale does not apply them again.
     */
    private void addGrowthPoints(int amount) {
        int previous = getGrowthPoints();
        int next = previous > Integer.MAX_VALUE - amount
                ? Integer.MAX_VALUE
                : previous + amount;
        this.f_19804_.m_135381_(GROWTH_POINTS, next);
        applyGrowthStats(true);
        this.lastAppliedGrowth = next;
    }

    /**
     * Recomputes stats from growth. Attack grows 0.12 per point up to 2048, armor 0.02 up to 30
     * (reached at 600), and the last value 0.05 up to 2048. Health follows
     * getEffectiveMaximumHealth, split into attribute health up to 1024 and absorption for the
     * rest.
     */
    private void applyGrowthStats(boolean addNewHealth) {
        int growth = getGrowthPoints();
        int previousGrowth = this.lastAppliedGrowth == Integer.MIN_VALUE
                ? growth
                : Math.max(0, this.lastAppliedGrowth);
        double previousEffectiveMaximum = getEffectiveMaximumHealth(previousGrowth);
        double newEffectiveMaximum = getEffectiveMaximumHealth(growth);
        // The previous attribute maximum is read from the live attribute before it is overwritten,
        // while the previous overflow limit is derived from growth.
        double previousAttributeMaximum = this.m_21233_();
        double newAttributeMaximum = Math.min(VANILLA_MAX_HEALTH, newEffectiveMaximum);
        double previousOverflowMaximum = Math.max(
                0.0D,
                previousEffectiveMaximum - Math.min(VANILLA_MAX_HEALTH, previousEffectiveMaximum));
        double newOverflowMaximum = Math.max(0.0D, newEffectiveMaximum - newAttributeMaximum);

        this.m_21051_(Attributes.f_22276_).m_22100_(newAttributeMaximum);
        this.m_21051_(Attributes.f_22281_).m_22100_(Math.min(2_048.0D, 22.0D + growth * 0.12D));
        this.m_21051_(Attributes.f_22284_).m_22100_(Math.min(30.0D, 18.0D + growth * 0.02D));
        this.m_21051_(Attributes.f_22277_).m_22100_(Math.min(2_048.0D, 56.0D + growth * 0.05D));

        // With addNewHealth, current health and absorption rise by the increase of their limits,
        // so new capacity arrives filled. From growth 300 to 400 that is +24 health (1000 to 1024)
        // and +176 absorption. Without it, both are only clamped down.
        if (addNewHealth) {
            double attributeGain = Math.max(0.0D, newAttributeMaximum - previousAttributeMaximum);
            double overflowGain = Math.max(0.0D, newOverflowMaximum - previousOverflowMaximum);
            this.m_21153_((float) Math.min(newAttributeMaximum, this.m_21223_() + attributeGain));
            this.m_7911_((float) Math.min(newOverflowMaximum, this.m_6103_() + overflowGain));
        } else {
            if (this.m_21223_() > newAttributeMaximum) {
                this.m_21153_((float) newAttributeMaximum);
            }
            if (this.m_6103_() > newOverflowMaximum) {
                this.m_7911_((float) newOverflowMaximum);
            }
        }
    }

    private double getEffectiveMaximumHealth(int growth) {
        // Negative growth counts as zero. The 2000 cap is reached at 800 growth.
        return Math.min(MAX_EFFECTIVE_HEALTH, STARTING_MAX_HEALTH + Math.max(0, growth) * 2.0D);
    }

    private void runAttackTick() {
        // The tick is incremented before dispatch, so the first call after startAttack passes 1 to
        // the attack.
        int tick = getAttackTick() + 1;
        this.f_19804_.m_135381_(ATTACK_TICK, tick);
        // Horizontal velocity is damped to 45% per update, except during the airborne part of the
        // colossus leap, so the leap's launch speed is kept until it lands.
        if (getAttackState() != ATTACK_COLOSSUS_LEAP || !leapLaunched || leapLanded) {
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_ * 0.45D, motion.f_82480_, motion.f_82481_ * 0.45D);
        }

        switch (getAttackState()) {
            case ATTACK_PUNCH -> tickPunch(tick);
            case ATTACK_SLAM -> tickSlam(tick);
            case ATTACK_GRAB_THROW -> tickGrabThrow(tick);
            case ATTACK_SCREAM -> tickScream(tick);
            case ATTACK_DEVOUR -> tickDevour(tick);
            case ATTACK_GROUND_THROW -> tickGroundThrow(tick);
            case ATTACK_EYE_BARRAGE -> tickEyeBarrage(tick);
            case ATTACK_CRATER_PUNCH -> tickCraterPunch(tick);
            case ATTACK_TITAN_BARRAGE -> tickTitanBarrage(tick);
            case ATTACK_COLOSSUS_LEAP -> tickColossusLeap(tick);
            case ATTACK_RIFT_CLAP -> tickRiftClap(tick);
            case ATTACK_WORLD_REND -> tickWorldRend(tick);
            case ATTACK_HUNGER_VORTEX -> tickHungerVortex(tick);
            case ATTACK_CHAIN -> tickChain(tick);
            case ATTACK_AWAKEN -> tickAwakening(tick);
            default -> finishAttack();
        }
    }

    /**
     * Wind-up sound at 16, hit at 28, end at 50. Phase two widens the impact, adds particles,
     * lowers the pitch and adds a punch blast.
     */
    private void tickPunch(int tick) {
        holdAttackFacing();
        if (tick == 16) {
            playHeavySound(SoundEvents.f_12057_, 1.5F, 0.52F);
        }
        if (tick == 28) {
            // A minimum dot of 0.25 admits victims up to about 75.5 degrees either side of the
            // locked yaw.
            hitCone(26.0F, 6.2D, 0.25D, 2.2D);
            impact(isPhaseTwo() ? 3.0D : 2.2D, isPhaseTwo() ? 120 : 70, isPhaseTwo() ? 0.42F : 0.58F);
            if (isPhaseTwo()) {
                phaseTwoPunchBlast(1.0F);
            }
        }
        if (tick >= 50) {
            finishAttack();
        }
    }

    /**
     * Sound at 22, a circular hit of radius 8 before reach scaling at 42, end at 72.
     */
    private void tickSlam(int tick) {
        holdAttackFacing();
        if (tick == 22) {
            playHeavySound(SoundEvents.f_12363_, 1.7F, 0.60F);
        }
        if (tick == 42) {
            hitRadius(32.0F, 8.0D, 2.5D);
            impact(3.8D, 170, 0.48F);
        }
        if (tick >= 72) {
            finishAttack();
        }
    }

    /**
     * Grab at tick 28, but only if the target is within 7 times the reach scale: 8.75 blocks at
     * spawn. The victim is held from 28 to 49, thrown at 50, and the attack ends at 74. When the
     * grab misses, the hold and throw just clear the empty id.
     */
    private void tickGrabThrow(int tick) {
        holdAttackFacing();
        if (tick == 18) {
            playHeavySound(SoundEvents.f_12057_, 1.35F, 0.42F);
        }
        if (tick == 28) {
            LivingEntity target = this.m_5448_();
            double grabReach = 7.0D * getCombatReachScale();
            if (target != null && target.m_6084_() && this.m_20280_(target) <= grabReach * grabReach) {
                this.grabbedEntityId = target.m_20148_();
                target.m_6469_(this.m_269291_().m_269333_(this), scaledDamage(8.0F));
            }
        }
        if (tick >= 28 && tick < 50) {
            holdGrabbedEntity();
        }
        if (tick == 50) {
            throwGrabbedEntity();
            impact(1.6D, 45, 0.72F);
        }
        if (tick >= 74) {
            releaseGrabbedEntity();
            finishAttack();
        }
    }

    private void tickScream(int tick) {
        holdAttackFacing();
        if (tick == 18) {
            playHeavySound(SoundEvents.f_215762_, 1.7F, 0.48F);
        }
        if (tick == 38) {
            playHeavySound(SoundEvents.f_215769_, 3.4F, 0.42F);
        }
        // First roar hit at 48 with knockback 3.8, then a wider, weaker wave at 66. Living,
        // non-spectating players within 13 times the reach scale get an effect for 70 updates at
        // amplifier 1.
        if (tick == 48) {
            hitRadius(28.0F, 13.0D, 3.8D);
            impact(6.0D, 260, 0.38F);

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                float scale = getGrowthScale();
                AABB roarArea = this.m_20191_().m_82400_(13.0D * getCombatReachScale());
                List<Player> players = serverLevel.m_6443_(
                        Player.class,
                        roarArea,
                        player -> player.m_6084_() && !player.m_5833_());
                for (Player player : players) {
                    player.m_7292_(new MobEffectInstance(
                            MobEffects.f_19597_, 70, 1, false, true, true));
                }
                serverLevel.m_8767_(
                        ParticleTypes.f_235902_,
                        this.m_20185_(),
                        this.m_20186_() + 5.8D * scale,
                        this.m_20189_(),
                        12, 5.0D * scale, 2.0D * scale, 5.0D * scale, 0.0D);
            }
        }
        if (tick == 66) {
            hitRadius(18.0F, 17.0D, 2.4D);
        }
        if (tick >= 96) {
            finishAttack();
        }
    }

    /**
     * Timeline: sound at 18, lift and capture at 24, pull from 24 to 70, bite at 72, end at 100.
     * The end runs the feast bookkeeping in finishAttack.
     */
    private void tickDevour(int tick) {
        holdAttackFacing();
        if (tick == 18) {
            playHeavySound(SoundEvents.f_12363_, 1.5F, 0.42F);
        }
        if (tick == 24) {
            // Lifting must come before capturing, because liftWorldChunk's cleanup empties
            // devourPrey.
            liftWorldChunk();
            captureDevourableMobs();
        }
        if (tick >= 24 && tick <= 70) {
            pullWorldChunkToMouth(tick);
            pullDevourableMobsToMouth(tick);
        }
        if (tick == 72) {
            finishEatingWorldChunk();
        }
        if (tick >= 100) {
            finishAttack();
        }
    }

    /**
     * Lift at 20, hold from 20 to 39, launch at 40, fly from 41 to 77, end and clean up at 82.
     * tickGroundClusterProjectile forces an impact at 74 at the latest.
     */
    private void tickGroundThrow(int tick) {
        holdAttackFacing();
        if (tick == 14) {
            playHeavySound(SoundEvents.f_215780_, 1.8F, 0.48F);
        }
        if (tick == 20) {
            liftGroundCluster();
        }
        if (tick >= 20 && tick < 40) {
            holdGroundCluster(tick);
        }
        if (tick == 40) {
            launchGroundCluster();
        }
        if (tick > 40 && tick < 78) {
            tickGroundClusterProjectile(tick);
        }
        if (tick >= 82) {
            cleanupDevouredBlocks();
            finishAttack();
        }
    }

    /**
     * Pulls a small cluster of blocks from the ground ahead, which is later thrown. The scale
     * starts near 3.53 and growth is not negative, so the radius test always picks 2. The limit is
     * clamp(3 + floor(8.82), 5, 14) = 11 at spawn.
     */
    private void liftGroundCluster() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)
                || !serverLevel.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }
        cleanupDevouredBlocks();
        // Zeroed so that thrown blocks never count as feast growth.
        this.pendingFeastGrowth = 0;
        float scale = getGrowthScale();
        int radius = scale >= 2.8F ? 2 : 1;
        int maximumBlocks = Mth.m_14045_(3 + Mth.m_14143_(scale * 2.5F), 5, 14);
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        BlockPos center = BlockPos.m_274561_(
                this.m_20185_() + forward.f_82479_ * 3.2D * scale,
                this.m_20186_() - 1.0D,
                this.m_20189_() + forward.f_82481_ * 3.2D * scale);
        // Scans from 1 above the center down to 4 below, so upper layers fill the limit first.
        for (int y = 1; y >= -4 && this.devouredBlocks.size() < maximumBlocks; y--) {
            for (int x = -radius; x <= radius && this.devouredBlocks.size() < maximumBlocks; x++) {
                for (int z = -radius; z <= radius && this.devouredBlocks.size() < maximumBlocks; z++) {
                    // The r² + 1 test keeps offsets like (2, 1) but drops corners like (2, 2),
                    // which gives a rounded square.
                    if (x * x + z * z > radius * radius + 1) {
                        continue;
                    }
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = serverLevel.m_8055_(pos);
                    if (!canConsumeBlock(serverLevel, pos, state)) {
                        continue;
                    }
                    FallingBlockEntity fragment = FallingBlockEntity.m_201971_(serverLevel, pos, state);
                    fragment.m_272001_();
                    fragment.m_20242_(true);
                    fragment.m_20256_(Vec3.f_82478_);
                    this.devouredBlocks.add(fragment);
                }
            }
        }
        if (!this.devouredBlocks.isEmpty()) {
            playHeavySound(SoundEvents.f_11913_, 1.2F, 0.62F);
        }
    }

    /**
     * Keeps the fragments circling a hand point 2.6 scale ahead, 2 scale to the horizontal
     * perpendicular of the yaw and 4.8 scale up. gather runs from 0 at tick 20 to 1 at tick 38,
     * shrinking the orbit by up to 35% and raising the pull from 0.20 to 0.36.
     */
    private void holdGroundCluster(int attackTick) {
        if (this.devouredBlocks.isEmpty()) {
            return;
        }
        float scale = getGrowthScale();
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        Vec3 hand = this.m_20182_()
                .m_82549_(forward.m_82490_(2.6D * scale))
                .m_82549_(right.m_82490_(2.0D * scale))
                .m_82520_(0.0D, 4.8D * scale, 0.0D);
        float gather = Mth.m_14036_((attackTick - 20.0F) / 18.0F, 0.0F, 1.0F);
        for (int index = 0; index < this.devouredBlocks.size(); index++) {
            FallingBlockEntity fragment = this.devouredBlocks.get(index);
            if (!fragment.m_6084_()) {
                continue;
            }
            double angle = index * 2.399963D;
            double orbit = (0.45D + index * 0.035D) * scale * (1.0D - gather * 0.35D);
            Vec3 target = hand.m_82520_(
                    Math.cos(angle) * orbit,
                    Math.sin(index * 0.85D) * orbit * 0.45D,
                    Math.sin(angle) * orbit);
            Vec3 next = fragment.m_20182_().m_165921_(target, 0.20D + gather * 0.16D);
            fragment.m_6021_(next.f_82479_, next.f_82480_, next.f_82481_);
            fragment.m_20256_(Vec3.f_82478_);
            fragment.f_19789_ = 0.0F;
        }
    }

    /**
     * Aims at the center of a live target, or at a point 26 times the scale ahead otherwise. Speed
     * at spawn scale is 0.85 + min(0.75, 1.879 * 0.24) = 1.30.
     */
    private void launchGroundCluster() {
        if (this.devouredBlocks.isEmpty()) {
            return;
        }
        LivingEntity target = this.m_5448_();
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        this.groundThrowTarget = target != null && target.m_6084_()
                ? target.m_20191_().m_82399_()
                : this.m_20182_().m_82549_(forward.m_82490_(26.0D * getGrowthScale()));
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        double speed = 0.85D + Math.min(0.75D, Math.sqrt(getGrowthScale()) * 0.24D);
        for (int index = 0; index < this.devouredBlocks.size(); index++) {
            FallingBlockEntity fragment = this.devouredBlocks.get(index);
            if (!fragment.m_6084_()) {
                continue;
            }
            Vec3 direction = this.groundThrowTarget.m_82546_(fragment.m_20182_());
            if (direction.m_82556_() <= 0.001D) {
                continue;
            }
            // The sideways offsets are symmetric about the middle index. With 11 fragments, index
            // 0 gets -0.09 and index 10 gets +0.09.
            double spread = (index - (this.devouredBlocks.size() - 1) * 0.5D) * 0.018D;
            fragment.m_20256_(direction.m_82541_().m_82490_(speed).m_82549_(right.m_82490_(spread)));
        }
        this.groundThrowLaunched = true;
        playHeavySound(SoundEvents.f_12057_, 1.8F, 0.45F);
    }

    /**
     * Each update, the first live fragment whose box, grown by 0.7 scale, touches a hittable
     * entity, or that comes within 1.8 scale of the target, triggers one impact and returns. The
     * impact cleans up every fragment, so later updates return early. Without a hit, tick 74
     * detonates at the target point.
     */
    private void tickGroundClusterProjectile(int attackTick) {
        if (!this.groundThrowLaunched || this.groundThrowTarget == null || this.devouredBlocks.isEmpty()) {
            return;
        }
        float scale = getGrowthScale();
        double targetRadius = 1.8D * scale;
        for (FallingBlockEntity fragment : this.devouredBlocks) {
            if (!fragment.m_6084_()) {
                continue;
            }
            AABB collision = fragment.m_20191_().m_82400_(0.70D * scale);
            boolean hitEntity = !this.m_9236_().m_6443_(LivingEntity.class, collision, this::canHit).isEmpty();
            if (hitEntity || fragment.m_20182_().m_82557_(this.groundThrowTarget) <= targetRadius * targetRadius) {
                groundClusterImpact(fragment.m_20182_());
                return;
            }
        }
        if (attackTick >= 74) {
            groundClusterImpact(this.groundThrowTarget);
        }
    }

    /**
     * Resolves the ground-throw impact at a point. Victims within 3 scale (10.6 blocks at spawn)
     * that accept 24 scaled damage are pushed away horizontally with 0.65 upward. The push
     * strength is min(2.8, 1 + sqrt(scale) * 0.45), 1.85 at spawn.
     */
    private void groundClusterImpact(Vec3 point) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            cleanupDevouredBlocks();
            return;
        }
        // The particles use the first live fragment's block, with a fixed block as the default
        // when none is left.
        BlockState visual = Blocks.f_152550_.m_49966_();
        for (FallingBlockEntity fragment : this.devouredBlocks) {
            if (fragment.m_6084_()) {
                visual = fragment.m_31980_();
                break;
            }
        }
        float scale = getGrowthScale();
        double radius = 3.0D * scale;
        AABB area = new AABB(point, point).m_82400_(radius);
        for (LivingEntity victim : serverLevel.m_6443_(LivingEntity.class, area, this::canHit)) {
            if (victim.m_20182_().m_82557_(point) <= radius * radius
                    && victim.m_6469_(this.m_269291_().m_269333_(this), scaledDamage(24.0F))) {
                Vec3 launch = victim.m_20182_().m_82546_(point);
                // A victim standing exactly on the point has no direction to push along, so it is
                // pushed along +z.
                if (launch.m_82556_() < 0.01D) {
                    launch = new Vec3(0.0D, 0.0D, 1.0D);
                }
                launch = launch.m_82541_().m_82490_(Math.min(2.8D, 1.0D + Math.sqrt(scale) * 0.45D));
                victim.m_20256_(victim.m_20184_().m_82520_(launch.f_82479_, 0.65D, launch.f_82481_));
            }
        }
        // Fragments are discarded before the crater is broken and the particles sent.
        cleanupDevouredBlocks();
        breakBlocksAtPoint(serverLevel, point, scale);
        serverLevel.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, visual),
                point.f_82479_,
                point.f_82480_,
                point.f_82481_,
                Math.min(280, 90 + Mth.m_14143_(scale * 35.0F)),
                2.2D * scale,
                1.5D * scale,
                2.2D * scale,
                0.18D);
        serverLevel.m_5594_(null, BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_),
                SoundEvents.f_11913_, SoundSource.HOSTILE, 2.4F, 0.44F);
    }

    /**
     * Breaks a small ball three layers thick at a point, with no particles. At scale 3.53 the
     * radius is floor(1.2 + 2.25) = 3, clamped to 2..6. The limit is 18 + growth / 6, clamped to
     * 18..90.
     */
    private void breakBlocksAtPoint(ServerLevel level, Vec3 point, float scale) {
        if (!level.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }
        int radius = Mth.m_14045_(Mth.m_14107_(1.2F + Math.sqrt(scale) * 1.2F), 2, 6);
        int maximumBlocks = Mth.m_14045_(18 + getGrowthPoints() / 6, 18, 90);
        int broken = 0;
        BlockPos center = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
        for (int y = -1; y <= 1 && broken < maximumBlocks; y++) {
            for (int x = -radius; x <= radius && broken < maximumBlocks; x++) {
                for (int z = -radius; z <= radius && broken < maximumBlocks; z++) {
                    if (x * x + y * y + z * z > radius * radius) {
                        continue;
                    }
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (!canConsumeBlock(level, pos, state)) {
                        continue;
                    }
                    // The hardness limit is 5 at growth 0 and reaches 50 at growth 1080.
                    float allowedHardness = Math.min(50.0F, 5.0F + getGrowthPoints() / 24.0F);
                    if (state.m_60800_(level, pos) <= allowedHardness) {
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                        broken++;
                    }
                }
            }
        }
    }

    private void tickEyeBarrage(int tick) {
        holdAttackFacing();
        if (tick == 12) {
            playHeavySound(SoundEvents.f_215762_, 1.8F, 0.72F);
        }
        // Fires on ticks 28, 36, 44, 52 and 60: five shots with indices 0 to 4, which vary each
        // shot's spiral phase and sound pitch.
        if (tick >= 28 && tick <= 60 && (tick - 28) % 8 == 0) {
            fireEyeBlast((tick - 28) / 8);
        }
        if (tick >= 84) {
            finishAttack();
        }
    }

    /**
     * A cone with minimum dot -0.10, which reaches just past 90 degrees each side. Then a crater
     * 4.15 scale ahead (14.7 blocks at spawn) and 0.35 below the feet, followed by a burst at
     * strength 1.
     */
    private void tickCraterPunch(int tick) {
        holdAttackFacing();
        if (tick == 18) {
            playHeavySound(SoundEvents.f_215780_, 1.8F, 0.46F);
        }
        if (tick == 48) {
            hitCone(38.0F, 8.5D, -0.10D, 3.4D);
            Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
            float scale = getGrowthScale();
            Vec3 impactPoint = this.m_20182_().m_82549_(forward.m_82490_(4.15D * scale));
            BlockPos center = BlockPos.m_274561_(impactPoint.f_82479_, this.m_20186_() - 0.35D, impactPoint.f_82481_);
            carveImpactCrater(center, false);
            craterBurst(center, 1.0F);
        }
        if (tick >= 84) {
            finishAttack();
        }
    }

    private void tickTitanBarrage(int tick) {
        holdAttackFacing();
        // Five narrow jabs (minimum dot 0.02) every 10 ticks from 24, then a wide finisher at 76.
        // Jab pitch rises 0.025 per strike.
        int strike = switch (tick) {
            case 24 -> 0;
            case 34 -> 1;
            case 44 -> 2;
            case 54 -> 3;
            case 64 -> 4;
            case 76 -> 5;
            default -> -1;
        };
        if (strike >= 0) {
            boolean finisher = strike == 5;
            hitCone(finisher ? 18.0F : 5.5F,
                    finisher ? 8.2D : 7.0D,
                    finisher ? -0.18D : 0.02D,
                    finisher ? 3.2D : 0.75D);
            impact(finisher ? 2.4D : 0.72D, finisher ? 105 : 28, finisher ? 0.42F : 0.58F + strike * 0.025F);
            if (isPhaseTwo()) {
                phaseTwoPunchBlast(finisher ? 1.25F : 0.55F);
            }
        }
        if (tick >= 98) {
            finishAttack();
        }
    }

    /**
     * Facing stays locked only until launch. At tick 24 and spawn scale, the horizontal speed is
     * min(3, 0.65 + 0.78) = 1.43 and the vertical speed is min(2.45, 1.3 + 0.42) = 1.72.
     */
    private void tickColossusLeap(int tick) {
        if (!leapLaunched) {
            holdAttackFacing();
        }
        if (tick == 14) {
            playHeavySound(SoundEvents.f_12363_, 2.0F, 0.48F);
        }
        if (tick == 24 && !leapLaunched) {
            Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
            float scale = getGrowthScale();
            double horizontalSpeed = Math.min(3.0D, 0.65D + scale * 0.22D);
            double verticalSpeed = Math.min(2.45D, 1.3D + scale * 0.12D);
            this.m_20334_(
                    forward.f_82479_ * horizontalSpeed,
                    verticalSpeed,
                    forward.f_82481_ * horizontalSpeed);
            this.f_19812_ = true;
            leapLaunched = true;
            leapAirTicks = 0;
            playHeavySound(SoundEvents.f_11913_, 1.8F, 0.62F);
        }
        // While airborne, the boss lands once m_20096_ is true after tick 28, or after 120
        // airborne updates. Otherwise, from tick 58 the counter is set back to 57, so each update
        // reads 58 again and the tick holds still until landing.
        if (leapLaunched && !leapLanded) {
            leapAirTicks++;
            if (tick > 28 && this.m_20096_()) {
                landColossusLeap();
            } else if (leapAirTicks >= 120) {
                landColossusLeap();
            } else if (tick >= 58) {
                this.f_19804_.m_135381_(ATTACK_TICK, 57);
            }
        } else if (leapLanded && tick >= 100) {
            finishAttack();
        }
    }

    /**
     * A wide clap cone with minimum dot -0.35 at tick 40, with particles just ahead of the mouth.
     * It ends at 76.
     */
    private void tickRiftClap(int tick) {
        holdAttackFacing();
        if (tick == 18) {
            playHeavySound(SoundEvents.f_215762_, 1.8F, 0.62F);
        }
        if (tick == 40) {
            hitCone(34.0F, 10.0D, -0.35D, 3.0D);
            impact(3.6D, 180, 0.44F);
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                float scale = getGrowthScale();
                Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
                Vec3 origin = getRenderedMouthPosition().m_82549_(forward.m_82490_(0.8D * scale));
                serverLevel.m_8767_(
                        ParticleTypes.f_235902_,
                        origin.f_82479_,
                        origin.f_82480_,
                        origin.f_82481_,
                        9, 2.5D * scale, 1.2D * scale, 2.5D * scale, 0.0D);
            }
        }
        if (tick >= 76) {
            finishAttack();
        }
    }

    /**
     * Living, non-spectating players within 96 blocks get the slash message at tick 12. The slash
     * lands at 38 and the attack ends at 88.
     */
    private void tickWorldRend(int tick) {
        holdAttackFacing();
        if (tick == 12 && this.m_9236_() instanceof ServerLevel serverLevel) {
            playHeavySound(SoundEvents.f_215780_, 2.2F, 0.46F);
            AABB messageArea = this.m_20191_().m_82400_(96.0D);
            for (ServerPlayer player : serverLevel.m_6443_(
                    ServerPlayer.class,
                    messageArea,
                    candidate -> candidate.m_6084_() && !candidate.m_5833_())) {
                player.m_5661_(Component.m_237115_("message.thedevour.world_slash"), true);
            }
        }
        if (tick == 38) {
            worldSlashImpact();
        }
        if (tick >= 88) {
            finishAttack();
        }
    }

    /**
     * Cuts a straight line ahead at 58% of hitbox height. With reach scale 1.25 it starts 2.5
     * blocks out, runs 30 blocks and hits within 5 blocks of the line. Victims take 44 scaled
     * damage and get a forward push of 1.45.
     */
    private void worldSlashImpact() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        float combatScale = getCombatReachScale();
        Vec3 start = this.m_20182_()
                .m_82520_(0.0D, this.m_20206_() * 0.58D, 0.0D)
                .m_82549_(forward.m_82490_(2.0D * combatScale));
        double slashDistance = 24.0D * combatScale;
        Vec3 end = start.m_82549_(forward.m_82490_(slashDistance));
        Vec3 segment = end.m_82546_(start);
        double lengthSquared = segment.m_82556_();
        double radius = 4.0D * combatScale;
        AABB area = new AABB(start, end).m_82377_(radius, radius * 0.70D, radius);
        for (LivingEntity victim : serverLevel.m_6443_(LivingEntity.class, area, this::canHit)) {
            Vec3 center = victim.m_20191_().m_82399_();
            // Projects the victim's center onto the segment and clamps the parameter to 0..1, so
            // distance is measured to the nearest point between start and end.
            double progress = Mth.m_14008_(center.m_82546_(start).m_82526_(segment) / lengthSquared, 0.0D, 1.0D);
            Vec3 closest = start.m_82549_(segment.m_82490_(progress));
            double reach = radius + victim.m_20205_() * 0.50D;
            if (center.m_82557_(closest) <= reach * reach
                    && victim.m_6469_(this.m_269291_().m_269333_(this), scaledDamage(44.0F))) {
                victim.m_20256_(victim.m_20184_().m_82520_(
                        forward.f_82479_ * 1.45D,
                        0.30D,
                        forward.f_82481_ * 1.45D));
            }
        }

        if (serverLevel.m_46469_().m_46207_(GameRules.f_46132_)) {
            // At reach 1.25 there are ceil(30 / 1.25) = 24 samples (25 points) with a block radius
            // of ceil(1.44) = 2. A shared limit of 420 blocks covers the whole slash, and the
            // hardness limit is a fixed 35.
            int samples = Mth.m_14045_(Mth.m_14165_(slashDistance / 1.25D), 18, 80);
            int blockRadius = Mth.m_14045_(Mth.m_14167_(combatScale * 1.15F), 2, 4);
            int broken = 0;
            for (int sample = 0; sample <= samples && broken < 420; sample++) {
                Vec3 point = start.m_82549_(segment.m_82490_((double) sample / samples));
                BlockPos center = BlockPos.m_274561_(point.f_82479_, point.f_82480_ - 1.0D, point.f_82481_);
                for (int x = -blockRadius; x <= blockRadius && broken < 420; x++) {
                    for (int y = -1; y <= 2 && broken < 420; y++) {
                        for (int z = -blockRadius; z <= blockRadius && broken < 420; z++) {
                            if (x * x + z * z > blockRadius * blockRadius) {
                                continue;
                            }
                            BlockPos pos = center.m_7918_(x, y, z);
                            BlockState state = serverLevel.m_8055_(pos);
                            if (!canConsumeBlock(serverLevel, pos, state)
                                    || state.m_60800_(serverLevel, pos) > 35.0F) {
                                continue;
                            }
                            serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                            broken++;
                        }
                    }
                }
            }
        }

        // The slash particle sits at 48% of the way from start to end.
        Vec3 particlePoint = start.m_165921_(end, 0.48D);
        serverLevel.m_8767_(ModParticles.WORLD_SLASH.get(), particlePoint.f_82479_,
                particlePoint.f_82480_, particlePoint.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        serverLevel.m_8767_(ParticleTypes.f_123813_, end.f_82479_, end.f_82480_, end.f_82481_,
                10, radius * 0.25D, radius * 0.18D, radius * 0.25D, 0.03D);
        serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_215771_, SoundSource.HOSTILE, 3.2F, 0.55F);
        serverLevel.m_5594_(null, BlockPos.m_274446_(end), SoundEvents.f_11913_, SoundSource.HOSTILE, 2.4F, 0.42F);
    }

    private void tickHungerVortex(int tick) {
        holdAttackFacing();
        if (tick == 16) {
            playHeavySound(SoundEvents.f_215769_, 2.2F, 0.55F);
        }
        // Pulls on even ticks from 22 to 62, which is 21 pulls, then hits at 66 and ends at 102.
        if (tick >= 22 && tick <= 62 && (tick & 1) == 0) {
            pullHungerVortex();
        }
        if (tick == 66) {
            hitRadius(30.0F, 7.0D, 3.2D);
            impact(4.8D, 240, 0.36F);
        }
        if (tick >= 102) {
            finishAttack();
        }
    }

    /**
     * Pulls victims toward the boss horizontally with a small lift. At reach 1.25 the radius is
     * 20. Victims within 2 blocks or beyond the radius are skipped. Strength runs from 0.08 at the
     * edge to 0.26 at the center; 10 blocks out gives 0.17. Field f_19864_ is set on server
     * players.
     */
    private void pullHungerVortex() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        double radius = 16.0D * getCombatReachScale();
        AABB area = this.m_20191_().m_82377_(radius, 7.0D, radius);
        for (LivingEntity victim : serverLevel.m_6443_(LivingEntity.class, area, this::canHit)) {
            Vec3 pull = this.m_20182_().m_82546_(victim.m_20182_());
            Vec3 horizontal = new Vec3(pull.f_82479_, 0.0D, pull.f_82481_);
            double distance = horizontal.m_82553_();
            if (distance < 2.0D || distance > radius) {
                continue;
            }
            double strength = 0.08D + (1.0D - distance / radius) * 0.18D;
            horizontal = horizontal.m_82541_().m_82490_(strength);
            victim.m_20256_(victim.m_20184_().m_82520_(
                    horizontal.f_82479_,
                    0.025D,
                    horizontal.f_82481_));
            if (victim instanceof ServerPlayer player) {
                player.f_19864_ = true;
            }
        }

        // Particles appear on every 4th attack tick. Pulls happen on even ticks only, so this is
        // every other pull.
        if ((this.getAttackTick() & 3) == 0) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123789_,
                    this.m_20185_(),
                    this.m_20186_() + 3.0D * getGrowthScale(),
                    this.m_20189_(),
                    26, radius * 0.45D, 2.2D * getGrowthScale(), radius * 0.45D, 0.10D);
        }
    }

    /**
     * Jumps the tick to 60, so 40 more updates pass before the end at 100. Only 16% of horizontal
     * speed and no upward speed are kept. From height 70 the landing hits harder, and the crater
     * is centered one block below the feet.
     */
    private void landColossusLeap() {
        leapLanded = true;
        this.f_19804_.m_135381_(ATTACK_TICK, 60);
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_ * 0.16D, Math.min(0.0D, motion.f_82480_), motion.f_82481_ * 0.16D);
        boolean empowered = isCataclysmic();
        hitRadius(empowered ? 38.0F : 30.0F, empowered ? 7.8D : 6.2D, empowered ? 4.8D : 3.8D);
        impact(empowered ? 6.5D : 5.0D, empowered ? 320 : 240, empowered ? 0.32F : 0.38F);
        carveImpactCrater(this.m_20183_().m_7495_(), true);
    }

    /**
     * Carves a bowl whose layers shrink with depth. The punch crater below height 50 has radius 9
     * and depth 5, with layer radii 9, 9, 8, 8, 7 and 6. Sizes grow only past height 50 (punch) or
     * 60 (leap). The hardness limit is 10 + growth / 18.
     */
    private void carveImpactCrater(BlockPos center, boolean leapCrater) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)
                || !serverLevel.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }
        int height = getHeightInBlocks();
        int radius = leapCrater
                ? Mth.m_14045_(7 + Math.max(0, height - 60) / 3, 7, 13)
                : Mth.m_14045_(9 + Math.max(0, height - 50) / 3, 9, 16);
        int depth = leapCrater
                ? Mth.m_14045_(4 + Math.max(0, height - 60) / 6, 4, 7)
                : Mth.m_14045_(5 + Math.max(0, height - 50) / 6, 5, 9);
        int maximumBlocks = leapCrater ? 760 : 1_100;
        int broken = 0;
        float allowedHardness = Math.min(50.0F, 10.0F + getGrowthPoints() / 18.0F);
        for (int layer = 0; layer <= depth && broken < maximumBlocks; layer++) {
            int layerRadius = Math.max(2, radius - Mth.m_14143_(layer * 0.65F));
            for (int x = -layerRadius; x <= layerRadius && broken < maximumBlocks; x++) {
                for (int z = -layerRadius; z <= layerRadius && broken < maximumBlocks; z++) {
                    if (x * x + z * z > layerRadius * layerRadius) {
                        continue;
                    }
                    BlockPos pos = center.m_7918_(x, -layer, z);
                    BlockState state = serverLevel.m_8055_(pos);
                    if (!canConsumeBlock(serverLevel, pos, state)
                            || state.m_60800_(serverLevel, pos) > allowedHardness) {
                        continue;
                    }
                    serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    if ((broken & 15) == 0) {
                        serverLevel.m_8767_(
                                new BlockParticleOption(ParticleTypes.f_123794_, state),
                                pos.m_123341_() + 0.5D,
                                pos.m_123342_() + 0.5D,
                                pos.m_123343_() + 0.5D,
                                7, 0.45D, 0.35D, 0.45D, 0.10D);
                    }
                    broken++;
                }
            }
        }
    }

    private void craterBurst(BlockPos center, float strength) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // At strength 1 the count is 190, within the 80..300 clamp. The second burst uses a
        // quarter of that, at least 30.
        int count = Mth.m_14045_(Mth.m_14143_(190.0F * strength), 80, 300);
        serverLevel.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_152550_.m_49966_()),
                center.m_123341_() + 0.5D,
                center.m_123342_() + 1.0D,
                center.m_123343_() + 0.5D,
                count,
                6.5D * strength,
                2.4D * strength,
                6.5D * strength,
                0.20D);
        serverLevel.m_8767_(
                ParticleTypes.f_123745_,
                center.m_123341_() + 0.5D,
                center.m_123342_() + 1.3D,
                center.m_123343_() + 0.5D,
                Math.max(30, count / 4),
                5.0D * strength,
                1.0D,
                5.0D * strength,
                0.08D);
        serverLevel.m_5594_(null, center, SoundEvents.f_11913_, SoundSource.HOSTILE, 3.0F, 0.34F);
        serverLevel.m_5594_(null, center, SoundEvents.f_11668_, SoundSource.HOSTILE, 2.0F, 0.40F);
    }

    /**
     * Needs a live target within min(240, 38 + 2.2 * height): 104 blocks at height 30. The beam
     * runs from the mouth to the target's box center. Its radius is 0.055 of the height clamped to
     * 1.7..7, so 1.7 at height 30.
     */
    private void fireEyeBlast(int shot) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) {
            return;
        }

        double visualHeight = getHeightInBlocks();
        double maximumRange = Math.min(240.0D, 38.0D + visualHeight * 2.2D);
        if (this.m_20280_(target) > maximumRange * maximumRange) {
            return;
        }

        Vec3 start = getRenderedMouthPosition();
        Vec3 end = target.m_20191_().m_82399_();
        Vec3 path = end.m_82546_(start);
        if (path.m_82556_() < 0.001D) {
            return;
        }

        Vec3 forward = path.m_82541_();
        double beamRadius = Mth.m_14008_(visualHeight * 0.055D, 1.7D, 7.0D);
        int points = Mth.m_14045_(Mth.m_14165_(path.m_82553_() * 1.05D), 28, 120);
        // When the beam is nearly vertical, the x axis replaces the y axis as reference, so the
        // cross products below never collapse to zero.
        Vec3 reference = Math.abs(forward.f_82480_) > 0.92D
                ? new Vec3(1.0D, 0.0D, 0.0D)
                : new Vec3(0.0D, 1.0D, 0.0D);
        Vec3 right = forward.m_82537_(reference).m_82541_();
        Vec3 up = right.m_82537_(forward).m_82541_();

        serverLevel.m_8767_(
                ModParticles.EYE_BLAST.get(),
                start.f_82479_,
                start.f_82480_,
                start.f_82481_,
                48, beamRadius * 0.42D, beamRadius * 0.42D, beamRadius * 0.42D, 0.035D);

        for (int point = 0; point <= points; point++) {
            double progress = (double) point / points;
            Vec3 particlePos = start.m_82549_(path.m_82490_(progress));
            serverLevel.m_8767_(
                    ModParticles.EYE_BLAST.get(),
                    particlePos.f_82479_,
                    particlePos.f_82480_,
                    particlePos.f_82481_,
                    2, beamRadius * 0.055D, beamRadius * 0.055D, beamRadius * 0.055D, 0.005D);

            // Spiral particles sit on even points. The sine envelope widens the spiral mid-beam,
            // and the shot index shifts its phase.
            if ((point & 1) == 0) {
                double envelope = Math.sin(progress * Math.PI);
                double spiralRadius = beamRadius * (0.22D + envelope * 0.20D);
                double angle = point * 0.72D + shot * 1.35D;
                Vec3 spiral = particlePos
                        .m_82549_(right.m_82490_(Math.cos(angle) * spiralRadius))
                        .m_82549_(up.m_82490_(Math.sin(angle) * spiralRadius));
                serverLevel.m_8767_(
                        ModParticles.EYE_BLAST.get(),
                        spiral.f_82479_,
                        spiral.f_82480_,
                        spiral.f_82481_,
                        1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }

        serverLevel.m_8767_(
                ModParticles.EYE_BLAST.get(),
                end.f_82479_,
                end.f_82480_,
                end.f_82481_,
                90, beamRadius * 0.70D, beamRadius * 0.70D, beamRadius * 0.70D, 0.12D);
        playHeavySound(SoundEvents.f_215771_, 1.65F, 0.72F + shot * 0.035F);
        damageEyeBeamPath(start, end, forward, beamRadius);
        breakBlocksAlongEyeBeam(serverLevel, start, end, beamRadius);
    }

    /**
     * Uses the same closest-point test as the world slash. Victims within the beam radius plus
     * half their width take 9 scaled damage and get a push along the beam.
     */
    private void damageEyeBeamPath(Vec3 start, Vec3 end, Vec3 forward, double radius) {
        Vec3 segment = end.m_82546_(start);
        double lengthSquared = segment.m_82556_();
        if (lengthSquared < 0.001D) {
            return;
        }

        AABB area = new AABB(start, end).m_82400_(radius);
        for (LivingEntity victim : this.m_9236_().m_6443_(LivingEntity.class, area, this::canHit)) {
            Vec3 center = victim.m_20191_().m_82399_();
            double progress = Mth.m_14008_(center.m_82546_(start).m_82526_(segment) / lengthSquared, 0.0D, 1.0D);
            Vec3 closest = start.m_82549_(segment.m_82490_(progress));
            double reach = radius + victim.m_20205_() * 0.50D;
            if (center.m_82557_(closest) <= reach * reach
                    && victim.m_6469_(this.m_269291_().m_269333_(this), scaledDamage(9.0F))) {
                victim.m_20256_(victim.m_20184_().m_82520_(
                        forward.f_82479_ * 0.48D,
                        0.16D,
                        forward.f_82481_ * 0.48D));
            }
        }
    }

    /**
     * Bores spheres along the beam. At radius 1.7 each sphere has radius ceil(0.68) = 1. Samples
     * are ceil(length / 1.5) clamped to 8..96. At height 30 the limit is 180 blocks with hardness
     * up to 16.8.
     */
    private void breakBlocksAlongEyeBeam(ServerLevel serverLevel, Vec3 start, Vec3 end, double radius) {
        if (!serverLevel.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }
        Vec3 path = end.m_82546_(start);
        int samples = Mth.m_14045_(Mth.m_14165_(path.m_82553_() / 1.5D), 8, 96);
        int blockRadius = Mth.m_14045_(Mth.m_14165_(radius * 0.40D), 1, 3);
        int maximumBlocks = Mth.m_14045_(90 + getHeightInBlocks() * 3, 160, 420);
        float allowedHardness = Math.min(50.0F, 12.0F + getHeightInBlocks() * 0.16F + getGrowthPoints() / 18.0F);
        int broken = 0;

        for (int sample = 0; sample <= samples && broken < maximumBlocks; sample++) {
            Vec3 point = start.m_82549_(path.m_82490_((double) sample / samples));
            BlockPos center = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            for (int x = -blockRadius; x <= blockRadius && broken < maximumBlocks; x++) {
                for (int y = -blockRadius; y <= blockRadius && broken < maximumBlocks; y++) {
                    for (int z = -blockRadius; z <= blockRadius && broken < maximumBlocks; z++) {
                        if (x * x + y * y + z * z > blockRadius * blockRadius) {
                            continue;
                        }
                        BlockPos pos = center.m_7918_(x, y, z);
                        BlockState state = serverLevel.m_8055_(pos);
                        if (!canConsumeBlock(serverLevel, pos, state)
                                || state.m_60800_(serverLevel, pos) > allowedHardness) {
                            continue;
                        }
                        serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                        if ((broken & 15) == 0) {
                            serverLevel.m_8767_(
                                    new BlockParticleOption(ParticleTypes.f_123794_, state),
                                    pos.m_123341_() + 0.5D,
                                    pos.m_123342_() + 0.5D,
                                    pos.m_123343_() + 0.5D,
                                    7, 0.30D, 0.30D, 0.30D, 0.08D);
                        }
                        broken++;
                    }
                }
            }
        }
    }

    /**
     * Three hits at 23, 42 and 62, the last a radius hit. Each adds a punch blast whatever the
     * phase, since only phase-two rolls pick this attack. It ends at 88.
     */
    private void tickChain(int tick) {
        holdAttackFacing();
        if (tick == 23) {
            hitCone(22.0F, 6.0D, 0.10D, 1.4D);
            impact(1.8D, 45, 0.72F);
            phaseTwoPunchBlast(0.65F);
        }
        if (tick == 42) {
            hitCone(24.0F, 6.5D, -0.05D, 1.8D);
            impact(2.0D, 55, 0.64F);
            phaseTwoPunchBlast(0.80F);
        }
        if (tick == 62) {
            hitRadius(30.0F, 7.0D, 2.6D);
            impact(3.4D, 145, 0.46F);
            phaseTwoPunchBlast(1.35F);
        }
        if (tick >= 88) {
            finishAttack();
        }
    }

    /**
     * Awakening timeline: roar at 6, announcement and 5 bolts at 14, smashes at 32 and 50, flip at
     * 72, devourlings at 84, meteors and 8 bolts at 94, big roar with effects and 10 bolts at 104,
     * a wide wave at 122, end at 150.
     */
    private void tickAwakening(int tick) {
        holdAttackFacing();
        if (tick == 6) {
            playHeavySound(SoundEvents.f_215762_, 2.4F, 0.34F);
        }
        if (tick == 14 && this.m_9236_() instanceof ServerLevel serverLevel) {
            announcePhaseTwo(serverLevel);
            summonPhaseLightning(serverLevel, 5, 9.0D);
        }
        if (tick == 32) {
            phaseTwoGroundSmash(0);
        }
        if (tick == 50) {
            phaseTwoGroundSmash(1);
        }
        if (tick == 72) {
            phaseTwoTableFlip();
        }
        if (tick == 84 && this.m_9236_() instanceof ServerLevel serverLevel) {
            summonPhaseTwoDevourlings(serverLevel);
        }
        if (tick == 94 && this.m_9236_() instanceof ServerLevel serverLevel) {
            spawnPhaseMeteors(serverLevel);
            summonPhaseLightning(serverLevel, 8, 14.0D);
        }
        if (tick == 104) {
            playHeavySound(SoundEvents.f_215769_, 4.0F, 0.30F);
            playHeavySound(SoundEvents.f_11894_, 3.2F, 0.46F);
            hitRadius(30.0F, 17.0D, 5.4D);
            impact(8.0D, 430, 0.30F);
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                float scale = getGrowthScale();
                AABB roarArea = this.m_20191_().m_82400_(21.0D * getCombatReachScale());
                List<Player> players = serverLevel.m_6443_(
                        Player.class,
                        roarArea,
                        player -> player.m_6084_() && !player.m_5833_());
                for (Player player : players) {
                    // Living, non-spectating players within 21 times the reach scale get three
                    // effects lasting 100, 110 and 120 updates.
                    player.m_7292_(new MobEffectInstance(
                            MobEffects.f_216964_, 100, 0, false, true, true));
                    player.m_7292_(new MobEffectInstance(
                            MobEffects.f_19597_, 110, 1, false, true, true));
                    player.m_7292_(new MobEffectInstance(
                            MobEffects.f_19613_, 120, 0, false, true, true));
                }
                serverLevel.m_8767_(
                        ParticleTypes.f_235902_,
                        this.m_20185_(),
                        this.m_20186_() + 5.8D * scale,
                        this.m_20189_(),
                        32, 8.0D * scale, 3.2D * scale, 8.0D * scale, 0.0D);
                serverLevel.m_8767_(
                        ParticleTypes.f_123813_,
                        this.m_20185_(),
                        this.m_20186_() + 3.8D * scale,
                        this.m_20189_(),
                        48, 6.0D * scale, 2.8D * scale, 6.0D * scale, 0.10D);
                summonPhaseLightning(serverLevel, 10, 18.0D);
            }
        }
        if (tick == 122) {
            hitRadius(16.0F, 22.0D, 3.0D);
            playHeavySound(SoundEvents.f_11913_, 2.7F, 0.38F);
        }
        if (tick >= 150) {
            finishAttack();
        }
    }

    private void announcePhaseTwo(ServerLevel serverLevel) {
        AABB audience = this.m_20191_().m_82400_(72.0D);
        List<ServerPlayer> players = serverLevel.m_6443_(
                ServerPlayer.class,
                audience,
                player -> player.m_6084_() && !player.m_5833_());
        for (ServerPlayer player : players) {
            player.m_5661_(Component.m_237115_("message.thedevour.phase_two"), true);
        }
    }

    /**
     * Spreads bolts at evenly spaced angles with up to 0.35 radians of jitter, 45% to 100% of the
     * radius from the boss at its own height. A bolt the type cannot create is skipped.
     */
    private void summonPhaseLightning(ServerLevel serverLevel, int count, double radius) {
        for (int i = 0; i < count; i++) {
            double angle = (6.2831855F * i / Math.max(1, count)) + this.m_217043_().m_188500_() * 0.35D;
            double distance = radius * (0.45D + this.m_217043_().m_188500_() * 0.55D);
            LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
            if (lightning == null) {
                continue;
            }
            lightning.m_6027_(
                    this.m_20185_() + Math.cos(angle) * distance,
                    this.m_20186_(),
                    this.m_20189_() + Math.sin(angle) * distance);
            lightning.m_20874_(true);
            serverLevel.m_7967_(lightning);
        }
    }

    /**
     * Strike 0 lands to one side of the yaw and strike 1 to the other. At reach 1.25 the radii are
     * 5.4 and 6.3. Victims inside take 24 or 29 scaled damage with knockback 2.2 or 2.6, before
     * the blocks break and an explosion of 2.8 or 3.3 goes off.
     */
    private void phaseTwoGroundSmash(int strike) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        double side = strike == 0 ? -2.1D : 2.1D;
        double reachScale = getCombatReachScale();
        Vec3 point = this.m_20182_()
                .m_82549_(forward.m_82490_(3.7D * reachScale))
                .m_82549_(right.m_82490_(side * reachScale));
        double radius = (4.3D + strike * 0.7D) * reachScale;

        AABB area = new AABB(point, point).m_82377_(radius, 4.5D, radius);
        for (LivingEntity victim : serverLevel.m_6443_(LivingEntity.class, area, this::canHit)) {
            Vec3 offset = victim.m_20182_().m_82546_(point);
            if (offset.m_165925_() <= radius * radius) {
                damageAndLaunch(victim, scaledDamage(24.0F + strike * 5.0F), 2.2D + strike * 0.4D);
            }
        }
        breakBlocksAtPoint(serverLevel, point, getGrowthScale() + strike * 0.8F);
        serverLevel.m_255391_(
                this,
                point.f_82479_,
                point.f_82480_ + 0.5D,
                point.f_82481_,
                2.8F + strike * 0.5F,
                false,
                Level.ExplosionInteraction.MOB);
        serverLevel.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_152550_.m_49966_()),
                point.f_82479_,
                point.f_82480_ + 0.2D,
                point.f_82481_,
                150 + strike * 60, radius * 0.70D, 0.8D, radius * 0.70D, 0.20D);
        serverLevel.m_8767_(
                ParticleTypes.f_123744_,
                point.f_82479_,
                point.f_82480_ + 0.5D,
                point.f_82481_,
                55 + strike * 20, radius * 0.50D, 0.6D, radius * 0.50D, 0.08D);
        playHeavySound(SoundEvents.f_11913_, 2.7F, strike == 0 ? 0.48F : 0.40F);
        playHeavySound(SoundEvents.f_11668_, 1.8F, strike == 0 ? 0.58F : 0.48F);
    }

    /**
     * Hits a box ahead: 0 to 22.5 blocks forward and 10 blocks to either side at reach 1.25.
     * Victims take 38 scaled damage and a forward push of 1.75. Lift is 2.2 right at the boss and
     * 1.775 halfway out.
     */
    private void phaseTwoTableFlip() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        double reach = 18.0D * getCombatReachScale();
        double halfWidth = 8.0D * getCombatReachScale();
        Vec3 center = this.m_20182_().m_82549_(forward.m_82490_(reach * 0.48D));
        AABB area = new AABB(center, center).m_82377_(Math.max(halfWidth, reach * 0.58D), 8.0D, Math.max(halfWidth, reach * 0.58D));

        for (LivingEntity victim : serverLevel.m_6443_(LivingEntity.class, area, this::canHit)) {
            Vec3 offset = victim.m_20182_().m_82546_(this.m_20182_());
            double forwardDistance = offset.m_82526_(forward);
            double sideDistance = Math.abs(offset.m_82526_(right));
            if (forwardDistance < 0.0D || forwardDistance > reach || sideDistance > halfWidth) {
                continue;
            }
            if (!victim.m_6469_(this.m_269291_().m_269333_(this), scaledDamage(38.0F))) {
                continue;
            }
            // Targets closer to the boss are thrown higher.
            double lift = 1.35D + (1.0D - forwardDistance / Math.max(1.0D, reach)) * 0.85D;
            victim.m_20256_(victim.m_20184_().m_82520_(
                    forward.f_82479_ * 1.75D,
                    lift,
                    forward.f_82481_ * 1.75D));
        }

        // Four break points at (3 + 3.2 * step) times the reach: 7.75, 11.75, 15.75 and 19.75
        // blocks at spawn. Each breaks wider than the last because the scale passed grows by 0.65
        // per step.
        for (int step = 1; step <= 4; step++) {
            Vec3 point = this.m_20182_().m_82549_(forward.m_82490_((3.0D + step * 3.2D) * getCombatReachScale()));
            breakBlocksAtPoint(serverLevel, point, getGrowthScale() + step * 0.65F);
            serverLevel.m_8767_(
                    new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_152550_.m_49966_()),
                    point.f_82479_,
                    point.f_82480_ + 0.35D,
                    point.f_82481_,
                    95 + step * 35, 3.0D + step, 1.5D + step * 0.25D, 3.0D + step, 0.22D);
        }
        Vec3 blastPoint = this.m_20182_().m_82549_(forward.m_82490_(8.0D * getCombatReachScale()));
        serverLevel.m_255391_(
                this,
                blastPoint.f_82479_,
                blastPoint.f_82480_ + 1.0D,
                blastPoint.f_82481_,
                4.2F,
                false,
                Level.ExplosionInteraction.MOB);
        playHeavySound(SoundEvents.f_215780_, 2.8F, 0.34F);
        playHeavySound(SoundEvents.f_11913_, 3.2F, 0.32F);
    }

    /**
     * Places five devourlings around the boss, 8 to 14 blocks out. Spots with no standing room, or
     * entities the type cannot create, are skipped. Spawned ones get the boss's live target, and
     * the sound plays only when at least one appeared.
     */
    private void summonPhaseTwoDevourlings(ServerLevel serverLevel) {
        LivingEntity target = this.m_5448_();
        int spawned = 0;
        for (int i = 0; i < PHASE_TWO_DEVOURLING_COUNT; i++) {
            double angle = 6.2831855F * i / PHASE_TWO_DEVOURLING_COUNT
                    + this.m_217043_().m_188500_() * 0.45D;
            double distance = 8.0D + this.m_217043_().m_188500_() * 6.0D;
            double x = this.m_20185_() + Math.cos(angle) * distance;
            double z = this.m_20189_() + Math.sin(angle) * distance;
            BlockPos spawnPos = findDevourlingSpawn(serverLevel, x, z);
            if (spawnPos == null) {
                continue;
            }

            DevourlingEntity devourling = ModEntities.DEVOURLING.get().m_20615_(serverLevel);
            if (devourling == null) {
                continue;
            }
            devourling.m_7678_(
                    spawnPos.m_123341_() + 0.5D,
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5D,
                    this.m_217043_().m_188501_() * 360.0F,
                    0.0F);
            devourling.m_6518_(
                    serverLevel,
                    serverLevel.m_6436_(spawnPos),
                    MobSpawnType.MOB_SUMMONED,
                    null,
                    null);
            if (target != null && target.m_6084_()) {
                devourling.m_6710_(target);
            }
            serverLevel.m_7967_(devourling);
            serverLevel.m_8767_(
                    ParticleTypes.f_123745_,
                    devourling.m_20185_(),
                    devourling.m_20186_() + 1.2D,
                    devourling.m_20189_(),
                    34, 0.8D, 1.2D, 0.8D, 0.08D);
            spawned++;
        }
        if (spawned > 0) {
            playHeavySound(SoundEvents.f_11868_, 2.2F, 0.52F);
        }
    }

    /**
     * Scans from 12 above the boss's y down to 4 below. It returns the highest spot where feet and
     * head pass m_46859_ and the block below is neither air nor holding fluid, or null when none
     * qualifies.
     */
    @Nullable
    private BlockPos findDevourlingSpawn(ServerLevel serverLevel, double x, double z) {
        BlockPos origin = BlockPos.m_274561_(x, this.m_20186_() + 4.0D, z);
        for (int offset = 8; offset >= -8; offset--) {
            BlockPos feet = origin.m_7918_(0, offset, 0);
            BlockPos head = feet.m_7494_();
            BlockPos below = feet.m_7495_();
            if (!serverLevel.m_46859_(feet)
                    || !serverLevel.m_46859_(head)
                    || serverLevel.m_8055_(below).m_60795_()
                    || !serverLevel.m_8055_(below).m_60819_().m_76178_()) {
                continue;
            }
            return feet;
        }
        return null;
    }

    /**
     * Drops eight meteors around a live target, or around the boss otherwise. Each starts 3 to 16
     * blocks out, 18 to 26 above the center but at least 14 above the boss, clamped inside the
     * world's height range.
     */
    private void spawnPhaseMeteors(ServerLevel serverLevel) {
        LivingEntity target = this.m_5448_();
        double centerX = target != null && target.m_6084_() ? target.m_20185_() : this.m_20185_();
        double centerY = target != null && target.m_6084_() ? target.m_20186_() : this.m_20186_();
        double centerZ = target != null && target.m_6084_() ? target.m_20189_() : this.m_20189_();

        for (int i = 0; i < PHASE_TWO_METEOR_COUNT; i++) {
            double angle = 6.2831855F * i / PHASE_TWO_METEOR_COUNT
                    + this.m_217043_().m_188500_() * 0.6D;
            double distance = 3.0D + this.m_217043_().m_188500_() * 13.0D;
            int x = Mth.m_14107_(centerX + Math.cos(angle) * distance);
            int z = Mth.m_14107_(centerZ + Math.sin(angle) * distance);
            int y = Mth.m_14107_(Math.max(centerY + 18.0D + this.m_217043_().m_188500_() * 8.0D, this.m_20186_() + 14.0D));
            y = Mth.m_14045_(y, serverLevel.m_141937_() + 4, serverLevel.m_151558_() - 3);
            BlockPos spawnPos = new BlockPos(x, y, z);
            // Climbs while the spot is not clear. If it hits the upper limit still blocked, the
            // check below skips that meteor.
            while (!serverLevel.m_46859_(spawnPos) && spawnPos.m_123342_() < serverLevel.m_151558_() - 3) {
                spawnPos = spawnPos.m_7494_();
            }
            if (!serverLevel.m_46859_(spawnPos)) {
                continue;
            }

            FallingBlockEntity meteor = FallingBlockEntity.m_201971_(
                    serverLevel, spawnPos, Blocks.f_50450_.m_49966_());
            meteor.m_272001_();
            meteor.m_149656_(20.0F, 48);
            meteor.m_20334_(
                    (this.m_217043_().m_188500_() - 0.5D) * 0.08D,
                    -1.25D - this.m_217043_().m_188500_() * 0.35D,
                    (this.m_217043_().m_188500_() - 0.5D) * 0.08D);
            meteor.m_20254_(20);
            this.phaseMeteors.add(meteor);
        }
        playHeavySound(SoundEvents.f_12377_.m_203334_(), 2.8F, 0.42F);
    }

    private void tickPhaseMeteors() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel) || this.phaseMeteors.isEmpty()) {
            return;
        }

        // Walks backward so that remove(i) never shifts an entry not yet visited.
        for (int i = this.phaseMeteors.size() - 1; i >= 0; i--) {
            FallingBlockEntity meteor = this.phaseMeteors.get(i);
            Vec3 position = meteor.m_20182_();
            if (meteor.m_6084_()) {
                serverLevel.m_8767_(ParticleTypes.f_123744_,
                        position.f_82479_, position.f_82480_, position.f_82481_,
                        4, 0.28D, 0.28D, 0.28D, 0.02D);
                serverLevel.m_8767_(ParticleTypes.f_123755_,
                        position.f_82479_, position.f_82480_ + 0.25D, position.f_82481_,
                        2, 0.22D, 0.22D, 0.22D, 0.02D);
            }

            // A meteor detonates when it is no longer alive, when m_20096_ is true, or when it is
            // older than 80 updates. Its position was read before these checks, so it explodes
            // where it was last seen.
            boolean impact = !meteor.m_6084_() || meteor.m_20096_() || meteor.f_19797_ > 80;
            if (!impact) {
                continue;
            }
            if (meteor.m_6084_()) {
                meteor.m_146870_();
            }
            this.phaseMeteors.remove(i);
            detonatePhaseMeteor(serverLevel, position);
        }
    }

    /**
     * Explosion of power 3.4 with the flag true, then smoke particles and fire scattered within
     * radius 4.
     */
    private void detonatePhaseMeteor(ServerLevel serverLevel, Vec3 position) {
        serverLevel.m_255391_(
                this,
                position.f_82479_,
                position.f_82480_ + 0.35D,
                position.f_82481_,
                3.4F,
                true,
                Level.ExplosionInteraction.MOB);
        serverLevel.m_8767_(
                ParticleTypes.f_123812_,
                position.f_82479_, position.f_82480_ + 0.35D, position.f_82481_,
                2, 0.25D, 0.25D, 0.25D, 0.0D);
        serverLevel.m_8767_(
                ParticleTypes.f_123744_,
                position.f_82479_, position.f_82480_ + 0.45D, position.f_82481_,
                70, 2.0D, 1.2D, 2.0D, 0.11D);
        igniteImpactArea(serverLevel, position, 4);
    }

    /**
     * Explosion 4.6 times the reach ahead and 1 block up. Strength 1 gives radius 3.75 and fire
     * radius clamp(ceil(4), 3, 6) = 4; strength 1.35 gives fire radius 5.
     */
    private void phaseTwoPunchBlast(float strength) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        Vec3 point = this.m_20182_().m_82549_(forward.m_82490_(4.6D * getCombatReachScale())).m_82520_(0.0D, 1.0D, 0.0D);
        float radius = 2.2F + strength * 1.55F;

        serverLevel.m_255391_(this, point.f_82479_, point.f_82480_, point.f_82481_,
                radius, true, Level.ExplosionInteraction.MOB);
        serverLevel.m_8767_(
                ParticleTypes.f_123744_,
                point.f_82479_, point.f_82480_, point.f_82481_,
                Mth.m_14143_(35.0F + strength * 45.0F),
                1.8D + strength, 1.0D, 1.8D + strength, 0.10D);
        serverLevel.m_8767_(
                ParticleTypes.f_123755_,
                point.f_82479_, point.f_82480_ + 0.25D, point.f_82481_,
                Mth.m_14143_(14.0F + strength * 18.0F),
                1.4D + strength, 0.8D, 1.4D + strength, 0.06D);
        igniteImpactArea(serverLevel, point, Mth.m_14045_(Mth.m_14167_(2.0F + strength * 2.0F), 3, 6));
    }

    /**
     * Gated by the game rule. About 48% of columns in the disc are tried. Each takes the first
     * spot from 2 above down to 3 below that is empty and passes the fire block's m_60710_ check.
     */
    private void igniteImpactArea(ServerLevel serverLevel, Vec3 point, int radius) {
        if (!serverLevel.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }

        BlockState fire = Blocks.f_50083_.m_49966_();
        BlockPos center = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z > radius * radius) {
                    continue;
                }
                if (this.m_217043_().m_188501_() > 0.48F) {
                    continue;
                }
                for (int y = 2; y >= -3; y--) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    if (serverLevel.m_46859_(pos) && fire.m_60710_(serverLevel, pos)) {
                        serverLevel.m_46597_(pos, fire);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Used only at death, so falling meteors are discarded instead of detonating later.
     */
    private void cleanupPhaseMeteors() {
        for (FallingBlockEntity meteor : this.phaseMeteors) {
            if (meteor.m_6084_()) {
                meteor.m_146870_();
            }
        }
        this.phaseMeteors.clear();
    }

    /**
     * Damages targets in a forward cone; range and knockback scale with the
     * combat reach multiplier.
     */
    private void hitCone(float damage, double range, double minimumDot,
                         double knockback) {
        // Knockback grows with the square root of the reach scale, at most 4 times. The box
        // reaches 3.5 times the scale above and below the hitbox, but the range test uses
        // horizontal distance from the boss's position.
        float scale = getCombatReachScale();
        range *= scale;
        knockback *= Math.min(4.0D, Math.sqrt(scale));

        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        AABB area = this.m_20191_().m_82377_(range, 3.5D * scale, range);
        for (LivingEntity victim : this.m_9236_().m_6443_(LivingEntity.class, area, this::canHit)) {
            Vec3 offset = victim.m_20182_().m_82546_(this.m_20182_());
            Vec3 horizontal = new Vec3(offset.f_82479_, 0.0D, offset.f_82481_);
            // Victims within 0.1 horizontally are skipped because their direction cannot be
            // normalized. A negative minimum dot extends the cone behind the sideways line.
            if (horizontal.m_82556_() > range * range || horizontal.m_82556_() < 0.01D) {
                continue;
            }
            if (forward.m_82526_(horizontal.m_82541_()) >= minimumDot) {
                damageAndLaunch(victim, scaledDamage(damage), knockback);
            }
        }
    }

    /**
     * The box bounds the search, and the distance test uses full 3D distance from the boss's
     * position. Victims high in the 30-block box but farther than the radius are skipped.
     */
    private void hitRadius(float damage, double radius, double knockback) {
        float scale = getCombatReachScale();
        radius *= scale;
        knockback *= Math.min(4.0D, Math.sqrt(scale));

        AABB area = this.m_20191_().m_82377_(radius, 3.5D * scale, radius);
        for (LivingEntity victim : this.m_9236_().m_6443_(LivingEntity.class, area, this::canHit)) {
            if (victim.m_20280_(this) <= radius * radius) {
                damageAndLaunch(victim, scaledDamage(damage), knockback);
            }
        }
    }

    /**
     * Attack filter shared by all hits. It excludes the boss, any other boss, devourlings, dead
     * entities and entities allied through m_7307_.
     */
    private boolean canHit(LivingEntity entity) {
        return entity != this
                && !(entity instanceof TheDevourerEntity)
                && !(entity instanceof DevourlingEntity)
                && entity.m_6084_()
                && !m_7307_(entity);
    }

    /**
     * Knockback applies only when the damage is accepted. It uses the vector from victim to boss,
     * plus an upward push of 0.22 times the knockback capped at 0.72. Knockback 2.46 gives 0.54.
     */
    private void damageAndLaunch(LivingEntity victim, float damage, double knockback) {
        if (!victim.m_6469_(this.m_269291_().m_269333_(this), damage)) {
            return;
        }
        victim.m_147240_(knockback,
                this.m_20185_() - victim.m_20185_(),
                this.m_20189_() - victim.m_20189_());
        victim.m_20256_(victim.m_20184_().m_82520_(0.0D, Math.min(0.72D, knockback * 0.22D), 0.0D));
    }

    /**
     * Pins the victim 3 scale ahead and 3.7 scale up on every update, with zero velocity. The id
     * is cleared when the victim is gone or dead.
     */
    private void holdGrabbedEntity() {
        LivingEntity victim = getGrabbedEntity();
        if (victim == null || !victim.m_6084_()) {
            this.grabbedEntityId = null;
            return;
        }
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        float scale = getGrowthScale();
        victim.m_6021_(
                this.m_20185_() + forward.f_82479_ * 3.0D * scale,
                this.m_20186_() + 3.7D * scale,
                this.m_20189_() + forward.f_82481_ * 3.0D * scale);
        victim.m_20256_(Vec3.f_82478_);
        victim.f_19789_ = 0.0F;
    }

    private void throwGrabbedEntity() {
        LivingEntity victim = getGrabbedEntity();
        if (victim == null || !victim.m_6084_()) {
            this.grabbedEntityId = null;
            return;
        }
        Vec3 forward = Vec3.m_82498_(0.0F, this.lockedYaw).m_82541_();
        // At spawn scale the forward speed is 1.65 * 1.879 = 3.10 and the upward speed is min(2,
        // 1.54). The velocity is set even if the 28 scaled damage is rejected.
        double launch = 1.65D * Math.min(4.0D, Math.sqrt(getGrowthScale()));
        victim.m_6469_(this.m_269291_().m_269333_(this), scaledDamage(28.0F));
        victim.m_20334_(
                forward.f_82479_ * launch,
                Math.min(2.0D, 0.82D * Math.sqrt(getGrowthScale())),
                forward.f_82481_ * launch);
        this.grabbedEntityId = null;
    }

    /**
     * Returns null on the client, for an empty id, or when the UUID no longer resolves to a living
     * entity.
     */
    @Nullable
    private LivingEntity getGrabbedEntity() {
        if (this.grabbedEntityId == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return null;
        }
        Entity entity = serverLevel.m_8791_(this.grabbedEntityId);
        return entity instanceof LivingEntity living ? living : null;
    }

    private void releaseGrabbedEntity() {
        this.grabbedEntityId = null;
    }

    /**
     * Spread is multiplied by the scale. The count becomes count times sqrt(scale), never less
     * than the original, capped at 600; a punch's 70 becomes 132 at spawn. The block breaker
     * receives the scaled spread.
     */
    private void impact(double spread, int count, float pitch) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        float scale = getGrowthScale();
        spread *= scale;
        count = Math.min(600, Math.max(count, Mth.m_14165_(count * Math.sqrt(scale))));
        breakBlocksFromAttack(serverLevel, spread);
        serverLevel.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_152550_.m_49966_()),
                this.m_20185_(), this.m_20186_() + 0.2D, this.m_20189_(),
                count, spread, 0.45D * scale, spread, 0.15D);
        serverLevel.m_8767_(
                ParticleTypes.f_123745_,
                this.m_20185_(), this.m_20186_() + 0.4D, this.m_20189_(),
                Math.max(12, count / 5), spread * 0.7D, 0.25D, spread * 0.7D, 0.05D);
        playHeavySound(SoundEvents.f_11913_, 2.2F, pitch);
        playHeavySound(SoundEvents.f_11668_, 1.4F, pitch + 0.18F);
    }

    private void playHeavySound(SoundEvent sound, float volume, float pitch) {
        this.m_9236_().m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, volume, pitch);
    }

    /**
     * Adds 1/240 per growth point, so at 240 growth a punch's 26 becomes 52.
     */
    private float scaledDamage(float baseDamage) {
        return baseDamage * (1.0F + getGrowthPoints() / 240.0F);
    }

    /**
     * Ignored while another attack runs. Non-devour attacks drop any fragments and pending growth.
     * The devour instead clears feastSucceeded, so the recovery roll reflects only this feast.
     * Resetting the tick makes the first runAttackTick pass 1.
     */
    private void startAttack(int attack) {
        if (getAttackState() != ATTACK_NONE) {
            return;
        }
        lockFacingToTarget();
        releaseGrabbedEntity();
        leapLaunched = false;
        leapLanded = false;
        leapAirTicks = 0;
        if (attack != ATTACK_DEVOUR) {
            cleanupDevouredBlocks();
            this.pendingFeastGrowth = 0;
        } else {
            this.feastSucceeded = false;
        }
        this.f_19804_.m_135381_(ATTACK_STATE, attack);
        this.f_19804_.m_135381_(ATTACK_TICK, 0);
    }

    /**
     * Devour endings reset the feast delay and may start a 100-update recovery. Every ending sets
     * the attack cooldown to 24 in phase two and 36 otherwise.
     */
    private void finishAttack() {
        int finishedAttack = getAttackState();
        this.f_19804_.m_135381_(ATTACK_STATE, ATTACK_NONE);
        this.f_19804_.m_135381_(ATTACK_TICK, 0);
        releaseGrabbedEntity();
        leapLaunched = false;
        leapLanded = false;
        leapAirTicks = 0;

        if (finishedAttack == ATTACK_DEVOUR) {
            cleanupDevouredBlocks();
            this.pendingFeastGrowth = 0;
            this.feastCooldown = getFeastDelay();
            // A successful feast has a chance to leave the boss exposed for a while.
            if (this.feastSucceeded && this.m_217043_().m_188501_() < FEAST_KNEEL_CHANCE) {
                this.f_19804_.m_135381_(FEAST_RECOVERY_TICKS, FEAST_RECOVERY_DURATION);
            }
            this.feastSucceeded = false;
        }
        this.attackCooldown = isPhaseTwo() ? 24 : 36;
    }

    /**
     * Navigates toward the target. Beyond 6 blocks horizontally it also mixes the current velocity
     * toward 0.105, or 0.125 in phase two. The mix factor is 0.38 when field f_19862_ is set or
     * horizontal speed is below 0.05, and 0.16 otherwise.
     */
    private void pursueTarget(LivingEntity target, double speedModifier) {
        this.m_21573_().m_5624_(target, speedModifier);
        this.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), speedModifier);

        Vec3 offset = target.m_20182_().m_82546_(this.m_20182_());
        Vec3 horizontal = new Vec3(offset.f_82479_, 0.0D, offset.f_82481_);
        if (horizontal.m_82556_() <= 36.0D) {
            return;
        }

        Vec3 direction = horizontal.m_82541_();
        Vec3 motion = this.m_20184_();
        double assistedSpeed = isPhaseTwo() ? 0.125D : 0.105D;
        double blend = this.f_19862_ || motion.m_165925_() < 0.0025D ? 0.38D : 0.16D;
        this.m_20334_(
                Mth.m_14139_(blend, motion.f_82479_, direction.f_82479_ * assistedSpeed),
                motion.f_82480_,
                Mth.m_14139_(blend, motion.f_82481_, direction.f_82481_ * assistedSpeed));
        this.f_19812_ = true;
    }

    /**
     * Turns the result of m_14136_ on dz and dx into degrees minus 90. Without a target it keeps
     * the current yaw.
     */
    private void lockFacingToTarget() {
        LivingEntity target = this.m_5448_();
        if (target != null) {
            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();
            this.lockedYaw = (float) (Mth.m_14136_(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        } else {
            this.lockedYaw = this.m_146908_();
        }
        holdAttackFacing();
    }

    /**
     * Writes lockedYaw into three rotation values on each call, so the body and head cannot turn
     * away in the middle of an attack.
     */
    private void holdAttackFacing() {
        this.m_146922_(this.lockedYaw);
        this.m_5618_(this.lockedYaw);
        this.m_5616_(this.lockedYaw);
    }

    public int getAttackState() {
        return this.f_19804_.m_135370_(ATTACK_STATE);
    }

    public int getAttackTick() {
        return this.f_19804_.m_135370_(ATTACK_TICK);
    }

    public boolean isPhaseTwo() {
        return this.f_19804_.m_135370_(PHASE_TWO);
    }

    public int getGrowthPoints() {
        return this.f_19804_.m_135370_(GROWTH_POINTS);
    }

    public int getSummonTicks() {
        return this.f_19804_.m_135370_(SUMMON_TICKS);
    }

    public int getFeastRecoveryTicks() {
        return this.f_19804_.m_135370_(FEAST_RECOVERY_TICKS);
    }

    public boolean isFeastExposed() {
        return getFeastRecoveryTicks() > 0;
    }

    public float getGrowthScale() {
        // 3.53 at growth 0, 4.53 at 80 and 6.53 at 240.
        return BASE_GROWTH_SCALE + getGrowthPoints() / 80.0F;
    }

    public float getCombatReachScale() {
        // Rises from 1.25 at growth 0 to 2.25 at growth 320, then stays there.
        return Mth.m_14036_(1.25F + getGrowthPoints() / 320.0F, 1.25F, 2.25F);
    }

    /**
     * Visual height in blocks: 30 at spawn, plus one model height for every
     * 80 growth points.
     */
    public int getHeightInBlocks() {
        return Mth.m_14167_(SPAWN_HEIGHT_BLOCKS + MODEL_HEIGHT_BLOCKS * getGrowthPoints() / 80.0F);
    }

    public boolean isAscended() {
        // Height 45, 15 above the spawn height, arrives at about 132 growth.
        return getHeightInBlocks() >= SPAWN_HEIGHT_BLOCKS + 15.0F;
    }

    /**
     * Height 60 arrives at 273 growth, where 30 + 8.5 * 273 / 80 = 59.01 rounds up to 60. Height
     * 70 (isCataclysmic) arrives at 368.
     */
    public boolean isTitanic() {
        return getHeightInBlocks() >= 60;
    }

    public boolean isCataclysmic() {
        return getHeightInBlocks() >= 70;
    }

    private void setPhaseTwo(boolean phaseTwo) {
        this.f_19804_.m_135381_(PHASE_TWO, phaseTwo);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Progress is effective health over the effective maximum, clamped to 0..1. For example,
        // 300 health and no absorption at growth 0 gives 0.75.
        double effectiveMaximum = getEffectiveMaximumHealth(getGrowthPoints());
        double effectiveHealth = this.m_21223_() + this.m_6103_();
        this.bossEvent.m_142711_((float) Mth.m_14008_(effectiveHealth / effectiveMaximum, 0.0D, 1.0D));
        this.bossEvent.m_6456_(Component.m_237115_(
                isFeastExposed() ? "entity.thedevour.the_devourer_exposed" : "entity.thedevour.the_devourer"));
        this.bossEvent.m_6451_(BossEvent.BossBarColor.RED);
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // During the entrance only sources in the checked tag do damage. Those sources also skip
        // every adjustment below.
        if (getSummonTicks() > 0 && !source.m_269533_(DamageTypeTags.f_268738_)) {
            return false;
        }
        if (!source.m_269533_(DamageTypeTags.f_268738_)) {
            // Bane level comes from the attacker's item returned by m_21205_. Example: 30 damage
            // at level 2 becomes 51, under the cap of 56. At growth 200 it is divided by 1.5 to
            // 34, and while exposed it becomes 59.5.
            int baneLevel = source.m_7639_() instanceof LivingEntity attacker
                    ? EnchantmentHelper.m_44843_(ModEnchantments.DEVOURER_BANE.get(), attacker.m_21205_())
                    : 0;
            if (baneLevel > 0) {
                amount *= 1.0F + baneLevel * 0.35F;
            }
            // Cap a single hit (higher with Devourer's Bane), then reduce it as the boss grows.
            amount = Math.min(amount, 40.0F + baneLevel * 8.0F);
            amount /= 1.0F + getGrowthPoints() / 400.0F;
            if (isFeastExposed()) {
                amount *= 1.75F;
            }
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // The same box for every pose, so growth never enlarges collision.
        return EntityDimensions.m_20395_(COMBAT_HITBOX_WIDTH, COMBAT_HITBOX_HEIGHT);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12356_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12360_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12010_, 1.4F, 0.52F);
    }

    @Override
    public void m_6667_(DamageSource source) {
        cleanupDevouredBlocks();
        cleanupPhaseMeteors();
        super.m_6667_(source);
        if (!this.m_9236_().f_46443_ && this.m_20194_() != null) {
            DevourerWorldData.get(this.m_20194_()).markBossDefeated();
            for (ServerPlayer player : this.m_20194_().m_6846_().m_11314_()) {
                player.f_8906_.m_9829_(new ClientboundStopSoundPacket(
                        ModSounds.DEVOURER_BOSS_MUSIC.getId(), SoundSource.MUSIC));
            }
            this.m_20194_().m_6846_().m_240416_(Component.m_237115_("message.thedevour.victory"), false);
        }
    }

    @Override
    protected void m_6153_() {
        this.f_20919_++;
        this.m_21573_().m_26573_();
        this.m_20256_(this.m_20184_().m_82542_(0.20D, 0.0D, 0.20D));

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            float scale = getGrowthScale();
            double coreY = this.m_20186_() + 3.2D * scale;

            if (this.f_20919_ >= 18 && this.f_20919_ < 104 && this.f_20919_ % 3 == 0) {
                serverLevel.m_8767_(
                        ModParticles.EYE_BLAST.get(),
                        this.m_20185_(),
                        coreY,
                        this.m_20189_(),
                        Math.min(150, 24 + Mth.m_14143_(scale * 11.0F)),
                        1.5D * scale,
                        2.3D * scale,
                        1.5D * scale,
                        0.025D + this.f_20919_ * 0.00045D);
            }

            if (this.f_20919_ == 24) {
                playHeavySound(SoundEvents.f_215762_, 2.2F, 0.42F);
                spawnDeathEnergyRing(serverLevel, scale, 3.0D, 24, 1.5D, 0.10D);
            }
            if (this.f_20919_ == 52) {
                playHeavySound(SoundEvents.f_12377_.m_203334_(), 2.4F, 0.44F);
                spawnDeathEnergyRing(serverLevel, scale, 3.2D, 36, 2.5D, 0.16D);
                serverLevel.m_8767_(
                        new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_152550_.m_49966_()),
                        this.m_20185_(),
                        this.m_20186_() + 0.3D,
                        this.m_20189_(),
                        Math.min(300, 100 + Mth.m_14143_(scale * 30.0F)),
                        2.9D * scale,
                        0.45D * scale,
                        2.9D * scale,
                        0.15D);
            }
            if (this.f_20919_ == 82) {
                playHeavySound(SoundEvents.f_215769_, 2.6F, 0.38F);
                spawnDeathEnergyRing(serverLevel, scale, 3.4D, 48, 3.5D, 0.23D);
                serverLevel.m_8767_(
                        ParticleTypes.f_123789_,
                        this.m_20185_(),
                        coreY,
                        this.m_20189_(),
                        Math.min(420, 160 + Mth.m_14143_(scale * 38.0F)),
                        3.5D * scale,
                        3.0D * scale,
                        3.5D * scale,
                        0.10D);
            }
            if (this.f_20919_ >= 90 && this.f_20919_ < 104 && this.f_20919_ % 2 == 0) {
                double radius = 5.0D * scale;
                int points = 18;
                for (int i = 0; i < points; i++) {
                    double angle = 6.2831855F * i / points + this.f_20919_ * 0.09D;
                    double cos = Math.cos(angle);
                    double sin = Math.sin(angle);
                    // With a count of 0, the offset arguments act as a motion vector scaled by the
                    // last argument. The negated cosine and sine make these particles flow inward.
                    serverLevel.m_8767_(
                            ModParticles.EYE_BLAST.get(),
                            this.m_20185_() + cos * radius,
                            coreY + Math.sin(angle * 2.0D) * scale,
                            this.m_20189_() + sin * radius,
                            0,
                            -cos * 0.55D,
                            0.04D,
                            -sin * 0.55D,
                            1.0D);
                }
            }

            if (this.f_20919_ == 104) {
                burstDeathExplosion(serverLevel, scale);
            }
            if (this.f_20919_ >= 128) {
                this.m_9236_().m_7605_(this, (byte) 60);
                this.m_142687_(Entity.RemovalReason.KILLED);
            }
        }
    }

    /**
     * Evenly spaced points on a ring at the given height. Each particle moves outward along its
     * angle at the given speed, since the count of 0 turns the offsets into motion.
     */
    private void spawnDeathEnergyRing(ServerLevel serverLevel, float scale, double height,
                                      int points, double radiusFactor, double speed) {
        double radius = radiusFactor * scale;
        for (int i = 0; i < points; i++) {
            double angle = 6.2831855F * i / points;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            serverLevel.m_8767_(
                    ModParticles.EYE_BLAST.get(),
                    this.m_20185_() + cos * radius,
                    this.m_20186_() + height * scale,
                    this.m_20189_() + sin * radius,
                    0,
                    cos * speed,
                    0.035D,
                    sin * speed,
                    1.0D);
        }
    }

    private void burstDeathExplosion(ServerLevel serverLevel, float scale) {
        double coreY = this.m_20186_() + 3.2D * scale;
        playHeavySound(SoundEvents.f_11913_, 4.0F, 0.42F);
        playHeavySound(SoundEvents.f_215771_, 3.2F, 0.55F);
        playHeavySound(SoundEvents.f_12377_.m_203334_(), 2.6F, 0.64F);

        serverLevel.m_8767_(
                ParticleTypes.f_123812_,
                this.m_20185_(), coreY, this.m_20189_(),
                Math.min(18, 5 + Mth.m_14143_(scale * 2.2F)),
                2.8D * scale, 2.5D * scale, 2.8D * scale, 0.0D);
        serverLevel.m_8767_(
                ParticleTypes.f_123747_,
                this.m_20185_(), coreY, this.m_20189_(),
                6, 2.0D * scale, 1.8D * scale, 2.0D * scale, 0.0D);
        serverLevel.m_8767_(
                ModParticles.EYE_BLAST.get(),
                this.m_20185_(), coreY, this.m_20189_(),
                Math.min(650, 230 + Mth.m_14143_(scale * 55.0F)),
                4.8D * scale, 4.1D * scale, 4.8D * scale, 0.26D);
        serverLevel.m_8767_(
                ParticleTypes.f_123789_,
                this.m_20185_(), coreY, this.m_20189_(),
                Math.min(520, 180 + Mth.m_14143_(scale * 42.0F)),
                4.3D * scale, 3.8D * scale, 4.3D * scale, 0.22D);
        serverLevel.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_152550_.m_49966_()),
                this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(),
                Math.min(520, 180 + Mth.m_14143_(scale * 45.0F)),
                4.2D * scale, 1.2D * scale, 4.2D * scale, 0.32D);
        spawnDeathEnergyRing(serverLevel, scale, 3.2D, 72, 5.2D, 0.55D);

        // The shockwave radius is 9 times the scale clamped to 22..48, about 31.8 at spawn. It
        // pushes every other living entity, including devourlings and allies. The divisor is at
        // least 1, so entities within 1 block get a weaker push.
        double radius = Mth.m_14008_(9.0D * scale, 22.0D, 48.0D);
        AABB shockwave = this.m_20191_().m_82377_(radius, radius * 0.55D, radius);
        for (LivingEntity target : serverLevel.m_6443_(
                LivingEntity.class,
                shockwave,
                target -> target != this && target.m_6084_())) {
            Vec3 away = target.m_20182_().m_82546_(this.m_20182_());
            double horizontal = Math.max(1.0D, Math.sqrt(away.f_82479_ * away.f_82479_ + away.f_82481_ * away.f_82481_));
            target.m_5997_(
                    away.f_82479_ / horizontal * 1.15D,
                    0.34D,
                    away.f_82481_ / horizontal * 1.15D);
            if (target instanceof ServerPlayer player) {
                player.f_19864_ = true;
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PhaseTwo", isPhaseTwo());
        tag.m_128405_("GrowthPoints", getGrowthPoints());
        tag.m_128405_("FeastCooldown", this.feastCooldown);
        tag.m_128405_("FeastRecoveryTicks", getFeastRecoveryTicks());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Phase two is restored from the tag, or inferred from health at or below half.
        boolean phaseTwo = tag.m_128471_("PhaseTwo") || this.m_21223_() <= this.m_21233_() * 0.50F;
        setPhaseTwo(phaseTwo);
        // Loading never restarts the arrival cinematic.
        this.f_19804_.m_135381_(GROWTH_POINTS, Math.max(0, tag.m_128451_("GrowthPoints")));
        // Recovery is clamped to 0..100. A missing feast cooldown defaults to 100, and a saved one
        // is raised to at least 20.
        this.f_19804_.m_135381_(SUMMON_TICKS, 0);
        this.f_19804_.m_135381_(FEAST_RECOVERY_TICKS,
                Mth.m_14045_(tag.m_128451_("FeastRecoveryTicks"), 0, FEAST_RECOVERY_DURATION));
        this.feastCooldown = tag.m_128441_("FeastCooldown")
                ? Math.max(20, tag.m_128451_("FeastCooldown"))
                : 100;
        this.pendingFeastGrowth = 0;
        this.feastSucceeded = false;
        this.leapLaunched = false;
        this.leapLanded = false;
        this.leapAirTicks = 0;
        cleanupDevouredBlocks();
        // On a freshly loaded entity lastAppliedGrowth is still MIN_VALUE, so this only clamps
        // health to the growth-based limits. It does not record the value, so the next
        // updateGrowthScale applies the stats once more, again only clamping.
        applyGrowthStats(false);
        if (phaseTwo && this.m_21051_(Attributes.f_22279_) != null) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.265D);
        }
        this.f_19804_.m_135381_(ATTACK_STATE, ATTACK_NONE);
        this.f_19804_.m_135381_(ATTACK_TICK, 0);
    }

    /**
     * The boss's movement and look goal. It picks attacks by distance and growth tier, and moves
     * the boss toward its target while the attack cooldown runs or the target is out of range.
     */
    private static final class DevourerCombatGoal extends Goal {
        private final TheDevourerEntity boss;

        private DevourerCombatGoal(TheDevourerEntity boss) {
            this.boss = boss;
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.boss.m_5448_();
            // Runs only after the entrance, outside the recovery pause and with a live target.
            // Continuing uses the same test.
            return this.boss.getSummonTicks() <= 0
                    && !this.boss.isFeastExposed()
                    && target != null
                    && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            return m_8036_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.boss.m_5448_();
            if (target == null) {
                return;
            }
            // While an attack runs the goal only stops navigation. The attack code handles
            // everything else.
            if (this.boss.getAttackState() != ATTACK_NONE) {
                this.boss.m_21573_().m_26573_();
                return;
            }

            this.boss.m_21563_().m_24960_(target, 28.0F, 22.0F);
            double distanceSqr = this.boss.m_20280_(target);
            double scale = this.boss.getCombatReachScale();
            // During the cooldown the boss only moves toward the target at the slower speed.
            if (this.boss.attackCooldown > 0) {
                this.boss.pursueTarget(target, this.boss.isPhaseTwo() ? 1.00D : 0.88D);
                return;
            }

            double meleeReach = 7.5D * scale;
            double rangedReach = 22.0D * scale;
            if (distanceSqr <= meleeReach * meleeReach) {
                // Pool size is 5 normally, 7 in phase two, 11 when ascended and 13 when titanic.
                // Titanic implies ascended, since 60 exceeds 45. Rolls that match no listed case
                // fall back to punch. At 5 options that is rolls 0, 3 and 4, plus 2 when the
                // target is 2.5 or more wide.
                int options = this.boss.isTitanic()
                        ? 13
                        : this.boss.isAscended() ? 11 : (this.boss.isPhaseTwo() ? 7 : 5);
                int roll = this.boss.m_217043_().m_188503_(options);
                if (this.boss.isTitanic() && roll == 12) {
                    this.boss.startAttack(ATTACK_COLOSSUS_LEAP);
                } else if (this.boss.isTitanic() && roll == 11) {
                    this.boss.startAttack(ATTACK_HUNGER_VORTEX);
                } else if (this.boss.isAscended() && roll == 10) {
                    this.boss.startAttack(this.boss.isPhaseTwo()
                            ? ATTACK_WORLD_REND
                            : ATTACK_RIFT_CLAP);
                } else if (this.boss.isAscended() && roll == 9) {
                    this.boss.startAttack(ATTACK_RIFT_CLAP);
                } else if (this.boss.isAscended() && roll == 8) {
                    this.boss.startAttack(ATTACK_CRATER_PUNCH);
                } else if (this.boss.isAscended() && roll == 7) {
                    this.boss.startAttack(ATTACK_TITAN_BARRAGE);
                } else if (this.boss.isAscended() && roll == 6) {
                    this.boss.startAttack(ATTACK_EYE_BARRAGE);
                } else if (this.boss.isPhaseTwo() && roll == 5) {
                    this.boss.startAttack(ATTACK_WORLD_REND);
                } else if (this.boss.isAscended() && roll == 5) {
                    this.boss.startAttack(ATTACK_GROUND_THROW);
                } else if (this.boss.isPhaseTwo() && roll == 4) {
                    this.boss.startAttack(ATTACK_CHAIN);
                } else if (roll == 0) {
                    this.boss.startAttack(ATTACK_PUNCH);
                } else if (roll == 1) {
                    this.boss.startAttack(ATTACK_SLAM);
                } else if (roll == 2 && target.m_20205_() < 2.5F) {
                    this.boss.startAttack(ATTACK_GRAB_THROW);
                } else {
                    this.boss.startAttack(ATTACK_PUNCH);
                }
            } else if (distanceSqr <= rangedReach * rangedReach) {
                if (this.boss.isAscended()) {
                    if (this.boss.isTitanic()) {
                        int rangedRoll = this.boss.m_217043_().m_188503_(6);
                        switch (rangedRoll) {
                            case 0 -> this.boss.startAttack(ATTACK_COLOSSUS_LEAP);
                            case 1 -> this.boss.startAttack(ATTACK_GROUND_THROW);
                            case 2 -> this.boss.startAttack(ATTACK_EYE_BARRAGE);
                            case 3 -> this.boss.startAttack(this.boss.isPhaseTwo()
                                    ? ATTACK_WORLD_REND
                                    : ATTACK_SCREAM);
                            case 4 -> this.boss.startAttack(ATTACK_HUNGER_VORTEX);
                            default -> this.boss.startAttack(ATTACK_SCREAM);
                        }
                    } else {
                        int rangedRoll = this.boss.m_217043_().m_188503_(4);
                        switch (rangedRoll) {
                            case 0 -> this.boss.startAttack(ATTACK_GROUND_THROW);
                            case 1 -> this.boss.startAttack(ATTACK_EYE_BARRAGE);
                            case 2 -> this.boss.startAttack(this.boss.isPhaseTwo()
                                    ? ATTACK_WORLD_REND
                                    : ATTACK_SCREAM);
                            default -> this.boss.startAttack(ATTACK_SCREAM);
                        }
                    }
                } else if (this.boss.isPhaseTwo()
                        && this.boss.m_217043_().m_188499_()) {
                    this.boss.startAttack(ATTACK_WORLD_REND);
                } else {
                    this.boss.startAttack(ATTACK_SCREAM);
                }
            } else {
                // Beyond ranged reach the boss closes in faster than during the cooldown: 0.94, or
                // 1.08 in phase two.
                this.boss.pursueTarget(target, this.boss.isPhaseTwo() ? 1.08D : 0.94D);
            }
        }

        @Override
        public void m_8041_() {
            // Stops navigation when the goal ends, so the boss does not keep walking a stale path.
            this.boss.m_21573_().m_26573_();
        }
    }

}
