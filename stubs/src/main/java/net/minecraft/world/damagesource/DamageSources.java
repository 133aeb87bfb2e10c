// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes the damage sources of a level. */
public class DamageSources {
    /**
     * Each type carries only the tags listed here. In the game's data, fall and onFire are also
     * tagged bypasses_armor.
     */
    private static final DamageType GENERIC = new DamageType("generic", Set.of());
    private static final DamageType GENERIC_KILL = new DamageType("genericKill", Set.of(DamageTypeTags.f_268738_));
    private static final DamageType MOB = new DamageType("mob", Set.of());
    private static final DamageType PLAYER = new DamageType("player", Set.of());
    private static final DamageType FALL = new DamageType("fall", Set.of(DamageTypeTags.IS_FALL));
    private static final DamageType ON_FIRE = new DamageType("onFire", Set.of(DamageTypeTags.IS_FIRE));
    private static final DamageType LIGHTNING = new DamageType("lightningBolt", Set.of());
    private static final DamageType EXPLOSION = new DamageType("explosion", Set.of(DamageTypeTags.IS_EXPLOSION));
    private static final DamageType FALLING_BLOCK = new DamageType("fallingBlock", Set.of());

    /**
     * A new source is made on each call. The game's DamageSources keeps one cached source for each
     * type that has no entity.
     */
    public DamageSource generic() { return new DamageSource(GENERIC, null); }

    public DamageSource genericKill() { return new DamageSource(GENERIC_KILL, null); }

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(MOB, mob); }

    public DamageSource m_269075_(Player player) { return new DamageSource(PLAYER, player); }

    public DamageSource fall() { return new DamageSource(FALL, null); }

    public DamageSource onFire() { return new DamageSource(ON_FIRE, null); }

    public DamageSource lightningBolt() { return new DamageSource(LIGHTNING, null); }

    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) { return new DamageSource(EXPLOSION, direct, causing); }

    public DamageSource fallingBlock(Entity fallingBlock) { return new DamageSource(FALLING_BLOCK, fallingBlock); }
}
