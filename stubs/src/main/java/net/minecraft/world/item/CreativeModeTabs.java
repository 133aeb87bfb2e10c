// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The vanilla creative tab keys that the mod fills. Each is one fixed instance. */
public final class CreativeModeTabs {
    private static final ResourceLocation REGISTRY = new ResourceLocation("creative_mode_tab");
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");
    public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> f_256791_ = key("functional_blocks");
    public static final ResourceKey<CreativeModeTab> f_256797_ = key("combat");
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");
    /** Every tab the host builds, in order. */
    public static final java.util.List<ResourceKey<CreativeModeTab>> ALL = java.util.List.of(
            f_256968_, f_256869_, f_256791_, f_256797_, f_256731_);

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(REGISTRY, new ResourceLocation(name));
    }
}
