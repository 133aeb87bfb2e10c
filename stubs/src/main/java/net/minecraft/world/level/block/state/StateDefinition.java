// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** The properties a block's states have, and its states. */
public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final BlockState first;

    StateDefinition(Block owner, List<Property<?>> properties) {
        this.properties = Collections.unmodifiableList(properties);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        // Only one state is built, from each property's first possible value; the game builds
        // every combination up front.
        for (Property<?> p : properties) values.put(p, p.getPossibleValues().iterator().next());
        this.first = new BlockState(owner, values);
    }

    public static StateDefinition<Block, BlockState> of(Block owner, List<Property<?>> properties) {
        return new StateDefinition<>(owner, properties);
    }

    public List<Property<?>> getProperties() { return properties; }

    @SuppressWarnings("unchecked")
    public S m_61090_() { return (S) first; }

    public static class Builder<O, S> {
        final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> m_61104_(Property<?>... added) {
            for (Property<?> p : added) properties.add(p);
            return this;
        }

        public List<Property<?>> properties() { return properties; }
    }
}
