/*
 * Registers one sound event, the boss music, under the thedevour namespace through a deferred
 * register attached by register.
 */
package com.quaridex.thedevour.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    /**
     * Unlike the other registries, this register is private, so only register can attach it to the
     * event bus.
     */
    private static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "thedevour");

    /**
     * The ResourceLocation handed to m_262824_ repeats this entry's namespace and path, so both
     * names stay in step.
     */
    public static final RegistryObject<SoundEvent> DEVOURER_BOSS_MUSIC = SOUNDS.register("devourer_boss_music",
            () -> SoundEvent.m_262824_(new ResourceLocation("thedevour", "devourer_boss_music")));

    private ModSounds() {
    }

    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
