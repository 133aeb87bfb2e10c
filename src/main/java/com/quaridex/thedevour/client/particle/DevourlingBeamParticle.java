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
        this.xd = xSpeed * DRIFT;
        this.yd = ySpeed * DRIFT;
        this.zd = zSpeed * DRIFT;
        this.friction = 0.9F;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        // 4..8 ticks.
        this.lifetime = 4 + this.random.m_188503_(5);
        // Orange-red, smaller than a default particle.
        this.rCol = 1.0F;
        this.gCol = 0.25F + this.random.m_188501_() * 0.15F;
        this.bCol = 0.1F;
        this.alpha = 0.9F;
        this.quadSize *= 0.45F;
        pickSprite(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        if (!isAlive()) return;
        this.alpha = 0.9F * (1.0F - (float) this.age / (float) this.lifetime);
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
            return new DevourlingBeamParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
