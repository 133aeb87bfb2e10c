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
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        this.friction = 1.0F;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        // 8..14 ticks.
        this.lifetime = 8 + this.random.m_188503_(7);
        // Deep red with a little warmth; the green channel varies slightly per mote.
        this.rCol = 1.0F;
        this.gCol = 0.08F + this.random.m_188501_() * 0.1F;
        this.bCol = 0.05F;
        this.alpha = 0.95F;
        this.quadSize *= 1.6F;
        this.startSize = this.quadSize;
        pickSprite(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        if (!isAlive()) return;
        // Linear fade and shrink to 40% over the lifetime.
        float life = (float) this.age / (float) this.lifetime;
        this.alpha = 0.95F * (1.0F - life);
        this.quadSize = this.startSize * (1.0F - 0.6F * life);
    }

    @Override
    public int getLightColor(float partialTick) {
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
