// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

/** A kind of damage: its message id and the tags it carries. */
public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
