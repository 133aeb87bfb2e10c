// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.client.event;

import net.minecraft.client.particle.ParticleDefinitionSpriteSet;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.client.ClientRegistries;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus: gives particle types the providers that make their particles. */
public class RegisterParticleProvidersEvent extends Event {
    public RegisterParticleProvidersEvent() {
    }

    /**
     * Registers a provider that draws with the type's sprite set, the sprites listed in the type's
     * particle definition (assets/NAMESPACE/particles/PATH.json).
     */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
                                                              ParticleEngine.SpriteParticleRegistration<T> registration) {
        SpriteSet sprites = new ParticleDefinitionSpriteSet(type);
        ClientRegistries.SPRITE_SETS.put(type, sprites);
        ClientRegistries.PARTICLE_PROVIDERS.put(type, registration.create(sprites));
    }
}
