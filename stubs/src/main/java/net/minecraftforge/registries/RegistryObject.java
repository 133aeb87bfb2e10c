// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** A handle to an entry that a DeferredRegister will register; it holds the value once that happened. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private volatile T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** The registered value; throws NullPointerException while the entry is not registered yet. */
    @Override
    public T get() {
        T current = value;
        Objects.requireNonNull(current, () -> "Registry Object not present: " + id);
        return current;
    }

    public boolean isPresent() {
        return value != null;
    }

    public ResourceLocation getId() {
        return id;
    }

    void bind(T registered) {
        this.value = registered;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RegistryObject<?> that && that.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "RegistryObject[" + id + "]";
    }
}
