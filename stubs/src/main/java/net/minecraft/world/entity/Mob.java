// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** A living entity with goals, a target, navigation and look and move controls. */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final PathNavigation navigation;
    private final LookControl lookControl;
    private final MoveControl moveControl;
    private final JumpControl jumpControl;
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().add(Attributes.f_22277_).add(Attributes.f_22282_);
    }

    protected void m_8099_() {
    }

    @Nullable public LivingEntity m_5448_() { return target; }

    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    public PathNavigation m_21573_() { return navigation; }

    public LookControl m_21563_() { return lookControl; }

    public MoveControl m_21566_() { return moveControl; }

    public JumpControl getJumpControl() { return jumpControl; }

    public void m_21530_() { this.persistenceRequired = true; }

    public boolean isPersistenceRequired() { return persistenceRequired; }

    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Returns spawnData unchanged in this stub, while the game's method also adds a random
        // follow range bonus and may make the mob left-handed.
        return spawnData;
    }

    /** Hits a target with the attack damage and knockback attributes. */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = m_21051_(Attributes.f_22282_) == null ? 0.0F : (float) m_21133_(Attributes.f_22282_);
        // The game also adds enchantment damage, enchantment knockback and fire aspect, and slows
        // the attacker after knockback; this stub uses only the two attributes.
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                living.m_147240_(knockback * 0.5F, Math.sin(Math.toRadians(m_146908_())), -Math.cos(Math.toRadians(m_146908_())));
            }
            setLastHurtMob(target);
        }
        return hurt;
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** A player's right-click on this mob. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        // The game handles leashes and similar interactions before m_6071_, while this stub only
        // checks that the mob is alive.
        if (!m_6084_()) return InteractionResult.PASS;
        return m_6071_(player, hand);
    }

    protected void m_8024_() {
    }

    /** Targets, goals, navigation and controls, then the movement of LivingEntity. */
    @Override public void tickMovement() {
        if (!m_9236_().f_46443_) {
            if (target != null && !target.m_6084_()) target = null;
            // The game reselects goals only on alternate ticks, while this stub runs a full
            // selection every tick.
            f_21346_.tick();
            f_21345_.tick();
            navigation.tick();
            m_8024_();
            moveControl.tick();
            lookControl.tick();
            jumpControl.tick();
        }
        super.tickMovement();
    }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
