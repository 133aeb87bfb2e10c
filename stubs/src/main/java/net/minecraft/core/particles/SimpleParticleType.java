// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/** A particle type that carries no data: the type is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    /** A host type with its own name. */
    SimpleParticleType(boolean overrideLimiter, ResourceLocation hostId) {
        super(overrideLimiter, hostId);
    }

    @Override public SimpleParticleType getType() { return this; }
}
