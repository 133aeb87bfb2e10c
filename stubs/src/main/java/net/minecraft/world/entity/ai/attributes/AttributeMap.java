// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** The attribute instances of one entity, made from its type's supplier. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(@Nullable AttributeSupplier supplier) {
        if (supplier != null) supplier.values().forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
    }

    public java.util.Collection<AttributeInstance> instances() { return instances.values(); }

    @Nullable public AttributeInstance getInstance(Attribute attribute) { return instances.get(attribute); }

    public double getValue(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.getValue();
    }
}
