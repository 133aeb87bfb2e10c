// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.core.particles;

/** What a particle is made from: its type and any data the type needs. */
public interface ParticleOptions {
    ParticleType<?> getType();
}
