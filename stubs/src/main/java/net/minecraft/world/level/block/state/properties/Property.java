// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

/** A named property of block states with its possible values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public abstract Collection<T> getPossibleValues();

    @Override public String toString() { return name; }
}
