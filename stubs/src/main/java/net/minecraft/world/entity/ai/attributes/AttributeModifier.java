// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** A change to an attribute's value, identified by its UUID. */
public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
