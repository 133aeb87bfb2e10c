// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The host's registry: ids to values in registration order, and values back to ids by identity. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public ResourceKey<?> getRegistryKey() {
        return ResourceKey.create(ROOT, name);
    }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (id == null || value == null) {
            throw new NullPointerException("Registry " + name + ": null id or value (" + id + ")");
        }
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Registry " + name + " already holds an entry named " + id);
        }
        ResourceLocation previous = byValue.get(value);
        if (previous != null) {
            throw new IllegalStateException("Registry " + name + ": " + value + " is already registered as " + previous);
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public synchronized V getValue(ResourceLocation id) {
        // An unknown id gives null here in every registry, whereas Forge's registry returns its
        // default entry where one is set, such as air for blocks and items.
        return byId.get(id);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        // An unregistered value likewise gives null here, where Forge returns the default key.
        return byValue.get(value);
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byId.keySet()));
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new java.util.ArrayList<>(byId.values()));
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
