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
        this.xd = 0.0D;
        this.yd = 0.0D;
        this.zd = 0.0D;
        this.friction = 1.0F;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        this.lifetime = LIFETIME;
        this.rCol = 1.0F;
        this.gCol = 0.2F;
        this.bCol = 0.2F;
        this.alpha = 1.0F;
        this.quadSize = 1.5F;
        m_108339_(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // The sprite follows the age: frame 0 at birth, the last frame at the end.
        m_108339_(this.sprites);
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
            return new WorldSlashParticle(level, x, y, z, this.sprites);
        }
    }
}
