package com.quaridex.thedevour.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A large slash mark hanging in the air where it appears: it ignores the velocity it is sent
 * with, has no gravity, and plays its sprites (world_slash_0 to _3) in order over 12 ticks.
 */
public final class WorldSlashParticle extends TextureSheetParticle {
    /** Block light 15 and sky light 15, packed. */
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final int LIFETIME = 12;

    private final SpriteSet sprites;

    WorldSlashParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;
        this.f_172258_ = 1.0F;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        this.f_107225_ = LIFETIME;
        this.f_107227_ = 1.0F;
        this.f_107228_ = 0.2F;
        this.f_107229_ = 0.2F;
        this.f_107230_ = 1.0F;
        this.f_107663_ = 1.5F;
        m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The sprite follows the age: frame 0 at birth, the last frame at the end.
        m_108339_(this.sprites);
    }

    @Override
    public int m_6355_(float partialTick) {
        return FULL_BRIGHT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new WorldSlashParticle(level, x, y, z, this.sprites);
        }
    }
}
