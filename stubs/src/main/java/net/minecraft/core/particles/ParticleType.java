// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.core.particles;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A kind of particle. Mod types are named by their registry id; the host's own types carry a
 * name given when they are made.
 */
public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;
    @Nullable private final ResourceLocation hostId;

    public ParticleType(boolean overrideLimiter) {
        this(overrideLimiter, null);
    }

    /** A host type with its own name (host types are not put in the particle registry). */
    protected ParticleType(boolean overrideLimiter, @Nullable ResourceLocation hostId) {
        this.overrideLimiter = overrideLimiter;
        this.hostId = hostId;
    }

    /** Whether particles of this type are shown even past the client's particle limit. */
    public boolean getOverrideLimiter() { return overrideLimiter; }

    /** The registry id, or the host type's own name, or null. */
    @Nullable public ResourceLocation id() {
        ResourceLocation key = ForgeRegistries.PARTICLE_TYPES.getKey(this);
        return key != null ? key : hostId;
    }

    @Override public String toString() {
        ResourceLocation id = id();
        return id != null ? id.toString() : "unregistered particle type";
    }
}
