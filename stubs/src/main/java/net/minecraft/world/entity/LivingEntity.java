// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/** An entity with health, attributes, effects, equipment, damage and death. */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float absorption;
    protected boolean dead;
    private float lastHurt;
    private float speed;
    @Nullable private LivingEntity lastHurtByMob;
    @Nullable private LivingEntity lastHurtMob;
    @Nullable private DamageSource lastDamageSource;
    public int hurtTicks;
    public int f_20919_;
    public int invulnerableTicks;
    public float f_20883_;
    public float headYaw;
    public float f_20900_;
    public float verticalInput;
    public float f_20902_;
    protected boolean jumping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        m_21153_(m_21233_());
    }

    @Override protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH, 1.0F);
    }

    /** The attributes every living entity has. */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createLivingAttributes() {
        return net.minecraft.world.entity.ai.attributes.AttributeSupplier.builder().add(Attributes.f_22276_)
                .add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_)
                .add(Attributes.f_22285_);
    }

    // health

    public float m_21223_() { return this.f_19804_.m_135370_(DATA_HEALTH); }

    public void m_21153_(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    public float m_6103_() { return absorption; }

    public void m_7911_(float amount) { this.absorption = Math.max(0.0F, amount); }

    public boolean isOutOfHealth() { return m_21223_() <= 0.0F; }

    @Override public boolean m_6084_() { return super.m_6084_() && !isOutOfHealth(); }

    // attributes and effects

    public AttributeMap getAttributes() { return attributes; }

    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }

    public double m_21133_(Attribute attribute) { return attributes.getValue(attribute); }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    @Nullable public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    public Map<MobEffect, MobEffectInstance> getActiveEffects() { return effects; }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance existing = effects.get(instance.getEffect());
        if (existing == null) {
            effects.put(instance.getEffect(), instance);
            instance.getEffect().addAttributeModifiers(this, attributes, instance.getAmplifier());
            return true;
        }
        // If the new instance wins, this stub copies only its duration and leaves the amplifier
        // and attribute modifiers as they were; Minecraft also takes the higher amplifier and
        // reapplies the modifiers.
        return existing.takeStronger(instance);
    }

    public boolean removeEffect(MobEffect effect) {
        MobEffectInstance removed = effects.remove(effect);
        if (removed != null) effect.removeAttributeModifiers(this, attributes, removed.getAmplifier());
        return removed != null;
    }

    protected void tickEffects() {
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance instance = it.next();
            // Effects only count down here; Minecraft also runs their periodic action as they
            // tick, such as poison damage or regeneration healing.
            if (!instance.tickDown()) {
                it.remove();
                instance.getEffect().removeAttributeModifiers(this, attributes, instance.getAmplifier());
            }
        }
    }

    // equipment

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    /** Puts the stack in the slot: armor taken off stops counting, armor put on counts while it is worn. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        wear(equipment.put(slot, stack), slot, false);
        wear(stack, slot, true);
    }

    private void wear(@Nullable ItemStack stack, EquipmentSlot slot, boolean on) {
        // Only armour changes attributes here, and at once; Minecraft applies any item's slot
        // modifiers, held weapons included, when the entity next ticks.
        if (stack == null || !(stack.m_41720_() instanceof ArmorItem armor)) return;
        armor.getDefaultAttributeModifiers(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance == null) return;
            instance.removeModifier(modifier.id());
            if (on) instance.addModifier(modifier);
        });
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    /**
     * Empty in this stub; Minecraft starts the arm swing and shows it to nearby players.
     */
    public void m_21190_(InteractionHand hand) {
    }

    // combat

    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }

    public void setLastHurtByMob(@Nullable LivingEntity attacker) { this.lastHurtByMob = attacker; }

    @Nullable public LivingEntity m_21214_() { return lastHurtMob; }

    public void setLastHurtMob(@Nullable Entity target) {
        if (target instanceof LivingEntity living) this.lastHurtMob = living;
    }

    @Nullable public DamageSource getLastDamageSource() { return lastDamageSource; }

    public boolean m_6779_(LivingEntity target) { return target.m_6084_(); }

    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_();
        Vec3 to = other.m_146892_();
        if (from.m_82554_(to) > 128.0D) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    /** Applies damage after the short invulnerability, armour and absorption; kills at zero health. A fresh hit marks the motion for sending. */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isOutOfHealth() || !super.m_6084_()) return false;
        float dealt = amount;
        if (invulnerableTicks > 10 && !source.m_269533_(DamageTypeTags.f_268738_)) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            invulnerableTicks = 20;
            hurtTicks = 10;
            f_19864_ = true;
        }
        lastHurt = amount;
        this.lastDamageSource = source;
        // No Forge attack or hurt event, shield block or knockback happens here, unlike
        // Minecraft's hurt.
        if (source.m_7639_() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
            attacker.setLastHurtMob(this);
        }
        dealt = actuallyHurt(source, dealt);
        m_9236_().m_7605_(this, (byte) 2);
        if (isOutOfHealth()) m_6667_(source);
        return true;
    }

    /** Armour reduction, then absorption, then health. Returns the damage done. */
    protected float actuallyHurt(DamageSource source, float amount) {
        // The same tag decides both the cooldown skip above and the armour skip here, where
        // Minecraft uses separate tags; Resistance and protection enchantments are not applied
        // either, unlike Minecraft.
        if (!source.m_269533_(DamageTypeTags.f_268738_)) {
            double armor = m_21051_(Attributes.f_22284_) == null ? 0.0D : m_21133_(Attributes.f_22284_);
            double toughness = m_21051_(Attributes.f_22285_) == null ? 0.0D : m_21133_(Attributes.f_22285_);
            double effective = Math.min(20.0D, Math.max(armor / 5.0D, armor - amount / (2.0D + toughness / 4.0D)));
            amount = (float) (amount * (1.0D - effective / 25.0D));
        }
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        float rest = amount - absorbed;
        if (rest > 0.0F) m_21153_(m_21223_() - rest);
        return amount;
    }

    /** Posts the death event; unless it is cancelled, drops the loot and starts the death ticks. */
    public void m_6667_(DamageSource source) {
        if (dead || isRemoved()) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        this.dead = true;
        if (lastHurtByMob != null) lastHurtByMob.setLastHurtMob(this);
        // Looting is always 0 here; Minecraft takes it from the killer.
        if (!m_9236_().f_46443_) m_7472_(source, 0, lastHurtByMob != null);
        m_9236_().m_7605_(this, (byte) 3);
    }

    public boolean isDeadOrDying() { return dead; }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ >= 20 && !m_9236_().f_46443_ && !isRemoved()) m_142687_(RemovalReason.KILLED);
    }

    public void m_147240_(double strength, double dx, double dz) {
        strength *= 1.0D - (m_21051_(Attributes.f_22278_) == null ? 0.0D : m_21133_(Attributes.f_22278_));
        if (strength <= 0.0D) return;
        this.f_19812_ = true;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(dx, 0.0D, dz).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0D - push.f_82481_);
    }

    @Override public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Jump Boost does not lessen this, and no fall event or landing sound happens, unlike
        // Minecraft.
        int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    // sounds

    @Nullable protected SoundEvent m_7515_() { return null; }

    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }

    @Nullable protected SoundEvent m_5592_() { return null; }

    // movement

    public float getSpeed() { return speed; }

    public void m_7910_(float speed) { this.speed = speed; }

    public void setForwardInput(float forward) { this.f_20902_ = forward; }

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    public void m_5616_(float yaw) { this.headYaw = yaw; }

    public float getHeadYaw() { return headYaw; }

    public void m_5618_(float yaw) { this.f_20883_ = yaw; }

    /** Moves by strafe (x) and forward (z) input at the current speed, with gravity. */
    public void m_7023_(Vec3 input) {
        Vec3 motion = m_20184_();
        double len = input.m_82553_();
        if (len > 1.0E-7D) {
            // Speed is used as it is, with no scaling by the friction of the block below, and
            // water, lava and climbing are not handled, unlike Minecraft's travel.
            Vec3 in = (len > 1.0D ? input.m_82541_() : input).m_82490_(getSpeed());
            float sin = (float) Math.sin(Math.toRadians(m_146908_()));
            float cos = (float) Math.cos(Math.toRadians(m_146908_()));
            motion = motion.m_82520_(in.f_82479_ * cos - in.f_82481_ * sin, 0.0D, in.f_82481_ * cos + in.f_82479_ * sin);
        }
        m_20256_(motion);
        // Sideways motion keeps 0.91 of itself in the air, and the ground's friction (0.6) of that on the ground.
        double drag = m_20096_() ? 0.6D * 0.91D : 0.91D;
        move(m_20184_());
        motion = m_20184_();
        double gravity = isNoGravity() ? 0.0D : 0.08D;
        m_20334_(motion.f_82479_ * drag, (motion.f_82480_ - gravity) * 0.98D, motion.f_82481_ * drag);
    }

    /** Input and movement each tick. */
    public void tickMovement() {
        if (jumping && m_20096_()) {
            // Jump Boost and sprint jumping add nothing to this 0.42 here, unlike Minecraft.
            m_20334_(m_20184_().f_82479_, 0.42D, m_20184_().f_82481_);
        }
        m_7023_(new Vec3(f_20900_, verticalInput, f_20902_));
    }

    @Override public void m_8119_() {
        super.m_8119_();
        if (invulnerableTicks > 0) invulnerableTicks--;
        if (hurtTicks > 0) hurtTicks--;
        if (invulnerableTicks <= 10) lastHurt = 0.0F;
        if (!m_9236_().f_46443_) tickEffects();
        if (isOutOfHealth() || dead) {
            m_6153_();
            return;
        }
        if (!m_20159_()) {
            tickMovement();
            pushEntities();
        }
    }

    /** Whether it pushes and is pushed: alive and not a spectator. */
    public boolean isPushable() { return m_6084_() && !m_5833_(); }

    /** Pushes itself and each pushable living entity its box overlaps 0.05 apart, sideways; not its rider or mount. */
    protected void pushEntities() {
        if (!isPushable()) return;
        for (LivingEntity other : m_9236_().m_6443_(LivingEntity.class, m_20191_(),
                e -> e != this && e.isPushable() && e.m_20202_() != this && m_20202_() != e)) {
            Vec3 apart = new Vec3(other.m_20185_() - m_20185_(), 0.0D, other.m_20189_() - m_20189_());
            if (apart.m_82553_() < 0.01D) continue;
            apart = apart.m_82541_().m_82490_(0.05D);
            m_5997_(-apart.f_82479_, 0.0D, -apart.f_82481_);
            other.m_5997_(apart.f_82479_, 0.0D, apart.f_82481_);
        }
    }

    /** Saves the attributes' base values before health, so a loaded entity keeps a raised maximum. */
    @Override public void m_7380_(CompoundTag tag) {
        CompoundTag saved = new CompoundTag();
        // Active effects and attribute modifiers are not saved, unlike Minecraft, so a loaded
        // entity has neither.
        for (AttributeInstance instance : attributes.instances()) saved.putDouble(instance.getAttribute().getName(), instance.getBaseValue());
        tag.putCompound("Attributes", saved);
        tag.putFloat("Health", m_21223_());
        tag.putFloat("AbsorptionAmount", absorption);
        tag.m_128405_("DeathTime", f_20919_);
    }

    @Override public void m_7378_(CompoundTag tag) {
        CompoundTag saved = tag.getCompound("Attributes");
        for (AttributeInstance instance : attributes.instances()) {
            if (saved.m_128441_(instance.getAttribute().getName())) instance.m_22100_(saved.getDouble(instance.getAttribute().getName()));
        }
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        this.absorption = tag.m_128457_("AbsorptionAmount");
        this.f_20919_ = tag.m_128451_("DeathTime");
    }
}
