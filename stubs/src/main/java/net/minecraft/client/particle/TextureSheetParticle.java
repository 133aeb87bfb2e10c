// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** A particle drawn as one camera-facing square showing a sprite from the particle atlas. */
public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite sprite;
    /** Half the square's side, in blocks. */
    protected float f_107663_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z,
                                   double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    public void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    /** Shows a sprite picked at random from the set. */
    public void m_108335_(SpriteSet sprites) {
        setSprite(sprites.randomSprite(f_107223_));
    }

    /** Shows the set's sprite for the current age (unless removed). */
    public void m_108339_(SpriteSet sprites) {
        if (!removed) {
            setSprite(sprites.spriteForAge(f_107224_, f_107225_));
        }
    }

    public TextureAtlasSprite getSprite() {
        return sprite;
    }

    public float getQuadSize() {
        return f_107663_;
    }
}
