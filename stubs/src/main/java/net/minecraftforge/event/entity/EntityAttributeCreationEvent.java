// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.event.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus: each new living entity type gets its default attribute set here. */
public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<?>, AttributeSupplier> added = new LinkedHashMap<>();

    public EntityAttributeCreationEvent() {
    }

    /** Gives the type its attributes; a type may get them only once. */
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier attributes) {
        if (type == null || attributes == null) {
            throw new NullPointerException("Null entity type or attribute set");
        }
        if (DefaultAttributes.SUPPLIERS.containsKey(type)) {
            throw new IllegalStateException("Entity type " + type + " already has its attributes");
        }
        DefaultAttributes.SUPPLIERS.put(type, attributes);
        added.put(type, attributes);
    }

    /** What this event gave, by type, in order. */
    public Map<EntityType<?>, AttributeSupplier> getAdded() {
        return Collections.unmodifiableMap(added);
    }
}
