/*
 * Registers the single mob effect, DevourerGrowthEffect, in a deferred register that register
 * attaches to the mod event bus.
 */
package com.quaridex.thedevour.registry;

import com.quaridex.thedevour.effect.DevourerGrowthEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "thedevour");

    /**
     * The constructor reference runs only when the effect registry fires; before then, get on this
     * object has no value to return.
     */
    public static final RegistryObject<MobEffect> DEVOURER_GROWTH = EFFECTS.register("devourer_growth",
            DevourerGrowthEffect::new);

    private ModEffects() {
    }

    public static void register(IEventBus eventBus) {
        EFFECTS.register(eventBus);
    }
}
