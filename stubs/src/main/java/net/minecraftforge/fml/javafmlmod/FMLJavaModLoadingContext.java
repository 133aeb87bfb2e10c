// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

/** What the mod's constructor can ask of the loader: its own event bus. */
public final class FMLJavaModLoadingContext {
    private static volatile FMLJavaModLoadingContext current;

    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    /** Called by the host's loader before it constructs the mod class. */
    public static FMLJavaModLoadingContext open(IEventBus modEventBus) {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modEventBus);
        current = context;
        return context;
    }

    public static FMLJavaModLoadingContext get() {
        FMLJavaModLoadingContext context = current;
        if (context == null) {
            throw new IllegalStateException("No mod is being loaded: FMLJavaModLoadingContext is not set");
        }
        return context;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
