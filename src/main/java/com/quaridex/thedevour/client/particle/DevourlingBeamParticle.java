package com.quaridex.thedevour.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A tiny glowing speck of a Devourling's eye burst. The server lays many along the beam's line,
 * so each one nearly stays where it appears: it keeps only 5% of the velocity it is sent with,
 * has no gravity, and lives 4 to 8 ticks.
 */
public final class DevourlingBeamParticle extends TextureSheetParticle {
    /** Block light 15 and sky light 15, packed. */
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final double DRIFT = 0.05D;

    DevourlingBeamParticle(ClientLevel level, double x, double y, double z,
                           double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.f_107215_ = xSpeed * DRIFT;
        this.f_107216_ = ySpeed * DRIFT;
        this.f_107217_ = zSpeed * DRIFT;
        this.f_172258_ = 0.9F;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        // 4..8 ticks.
        this.f_107225_ = 4 + this.f_107223_.m_188503_(5);
        // Orange-red, smaller than a default particle.
        this.f_107227_ = 1.0F;
        this.f_107228_ = 0.25F + this.f_107223_.m_188501_() * 0.15F;
        this.f_107229_ = 0.1F;
        this.f_107230_ = 0.9F;
        this.f_107663_ *= 0.45F;
        m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (!m_107276_()) return;
        this.f_107230_ = 0.9F * (1.0F - (float) this.f_107224_ / this.f_107225_);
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
            return new DevourlingBeamParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
