// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry of one kind of game object (blocks, items, ...), each under a unique id. */
public interface IForgeRegistry<V> {
    /** The registry's own id, e.g. minecraft:block. */
    ResourceLocation getRegistryName();

    /** The registry's key: its name under the root registry. */
    ResourceKey<?> getRegistryKey();

    /** Adds a value under an id; an id or a value may be registered only once. */
    void register(ResourceLocation id, V value);

    boolean containsKey(ResourceLocation id);

    /** The value under this id, or null. */
    V getValue(ResourceLocation id);

    /** The id of this value, or null. */
    ResourceLocation getKey(V value);

    /** Ids in registration order. */
    Set<ResourceLocation> getKeys();

    /** Values in registration order. */
    Collection<V> getValues();
}
