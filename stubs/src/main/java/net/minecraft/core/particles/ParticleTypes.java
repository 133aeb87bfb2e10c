// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/**
 * The game's own particle types that the mod sends. The host does not know what each looks like,
 * so each is named after its field (minecraft:particle_NUMBER); f_123794_ carries a block state.
 */
public final class ParticleTypes {
    /** Pieces of a block: used with BlockParticleOption. */
    public static final ParticleType<BlockParticleOption> f_123794_ =
            new ParticleType<>(false, new ResourceLocation("minecraft", "block_particle_123794"));
    public static final SimpleParticleType f_123744_ = simple(123744);
    public static final SimpleParticleType f_123745_ = simple(123745);
    public static final SimpleParticleType f_123747_ = simple(123747);
    public static final SimpleParticleType f_123755_ = simple(123755);
    public static final SimpleParticleType f_123760_ = simple(123760);
    public static final SimpleParticleType f_123762_ = simple(123762);
    public static final SimpleParticleType f_123789_ = simple(123789);
    public static final SimpleParticleType f_123812_ = simple(123812);
    public static final SimpleParticleType f_123813_ = simple(123813);
    public static final SimpleParticleType f_235902_ = simple(235902);

    private ParticleTypes() {
    }

    private static SimpleParticleType simple(int number) {
        return new SimpleParticleType(false, new ResourceLocation("minecraft", "particle_" + number));
    }
}
