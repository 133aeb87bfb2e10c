/*
 * Registers three simple particle types, each created with the same false flag and carrying no
 * extra data. register must receive the mod event bus, or the deferred entries are never created.
 */
package com.quaridex.thedevour.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "thedevour");

    /**
     * Typing these as SimpleParticleType rather than ParticleType<?> lets callers pass the value
     * straight in as particle options when spawning.
     */
    public static final RegistryObject<SimpleParticleType> EYE_BLAST = PARTICLES.register("eye_blast",
            () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> DEVOURLING_BEAM = PARTICLES.register("devourling_beam",
            () -> new SimpleParticleType(false));
    /**
     * All three entries differ only in their registry path.
     */
    public static final RegistryObject<SimpleParticleType> WORLD_SLASH = PARTICLES.register("world_slash",
            () -> new SimpleParticleType(false));

    private ModParticles() {
    }

    public static void register(IEventBus eventBus) {
        PARTICLES.register(eventBus);
    }
}
