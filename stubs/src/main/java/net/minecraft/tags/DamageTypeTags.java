// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268738_ = new TagKey<>("bypasses_invulnerability");
    public static final TagKey<DamageType> IS_EXPLOSION = new TagKey<>("is_explosion");
    public static final TagKey<DamageType> IS_FALL = new TagKey<>("is_fall");
    public static final TagKey<DamageType> IS_FIRE = new TagKey<>("is_fire");

    private DamageTypeTags() {
    }
}
