// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Collects a mod's entries for one registry as suppliers; when the registry's RegisterEvent comes
 * on the bus it was attached to, it calls each supplier in order and registers the value.
 */
public final class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;
    private boolean registered;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /** Adds an entry named modid:name; its supplier runs only during registration. */
    public synchronized <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (registered) {
            throw new IllegalStateException("Too late to add " + modid + ":" + name + " to " + registry.getRegistryName()
                    + ": its RegisterEvent has already been handled");
        }
        ResourceLocation id = new ResourceLocation(modid, name);
        RegistryObject<I> object = new RegistryObject<>(id);
        for (RegistryObject<? extends T> existing : entries.keySet()) {
            if (existing.getId().equals(id)) {
                throw new IllegalArgumentException("Duplicate entry " + id + " in " + registry.getRegistryName());
            }
        }
        entries.put(object, supplier);
        return object;
    }

    /** Attaches this register to the mod bus, whose RegisterEvent for this registry fills it. */
    public synchronized void register(IEventBus bus) {
        if (attached) {
            throw new IllegalStateException("DeferredRegister for " + modid + " / " + registry.getRegistryName()
                    + " is already attached to a bus");
        }
        attached = true;
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::onRegister);
    }

    @SuppressWarnings("unchecked")
    private synchronized void onRegister(RegisterEvent event) {
        if (event.getForgeRegistry() != registry || registered) {
            return;
        }
        registered = true;
        for (Map.Entry<RegistryObject<? extends T>, Supplier<? extends T>> entry : entries.entrySet()) {
            RegistryObject<T> object = (RegistryObject<T>) entry.getKey();
            T value = entry.getValue().get();
            if (value == null) {
                throw new NullPointerException("Supplier of " + object.getId() + " returned null");
            }
            registry.register(object.getId(), value);
            object.bind(value);
        }
    }
}
