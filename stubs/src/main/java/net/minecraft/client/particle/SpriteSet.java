// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

/** The sprites a particle type may show, in the order its particle definition lists them. */
public interface SpriteSet {
    /** The sprite for a particle's age: the first at age 0, the last at the end of its life. */
    TextureAtlasSprite spriteForAge(int age, int lifetime);

    /** A sprite picked at random. */
    TextureAtlasSprite randomSprite(RandomSource random);
}
