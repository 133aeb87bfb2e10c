package com.quaridex.thedevour.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A glowing red mote of an eye beam. It flies on exactly the velocity it is sent with (no
 * friction, no gravity, no block collision), lives 8 to 14 ticks, and fades and shrinks as it
 * goes. It is drawn at full brightness, so it glows at night and underground.
 */
public final class EyeBlastParticle extends TextureSheetParticle {
    /** Block light 15 and sky light 15, packed. */
    private static final int FULL_BRIGHT = 0xF000F0;

    private final float startSize;

    EyeBlastParticle(ClientLevel level, double x, double y, double z,
                     double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        // Set again here so the velocity is exactly what the server sent.
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        this.f_172258_ = 1.0F;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        // 8..14 ticks.
        this.f_107225_ = 8 + this.f_107223_.m_188503_(7);
        // Deep red with a little warmth; the green channel varies slightly per mote.
        this.f_107227_ = 1.0F;
        this.f_107228_ = 0.08F + this.f_107223_.m_188501_() * 0.1F;
        this.f_107229_ = 0.05F;
        this.f_107230_ = 0.95F;
        this.f_107663_ *= 1.6F;
        this.startSize = this.f_107663_;
        m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (!m_107276_()) return;
        // Linear fade and shrink to 40% over the lifetime.
        float lifeProgress = (float) this.f_107224_ / this.f_107225_;
        this.f_107230_ = 0.95F * (1.0F - lifeProgress);
        this.f_107663_ = this.startSize * (1.0F - 0.6F * lifeProgress);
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
            return new EyeBlastParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
