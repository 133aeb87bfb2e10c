// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

/** The attribute set of each living entity type, filled from EntityAttributeCreationEvent. */
public final class DefaultAttributes {
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    private DefaultAttributes() {
    }

    /** The mod's types from the creation event; the host's own living types have theirs here. */
    public static AttributeSupplier getSupplier(EntityType<?> type) {
        if (type == EntityType.PLAYER) return net.minecraft.world.entity.player.Player.createPlayerAttributes().m_22265_();
        if (type == EntityType.CREEPER) return net.minecraft.world.entity.monster.Monster.m_33035_().m_22265_();
        return SUPPLIERS.get(type);
    }
}
