// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/**
 * One image of the particle atlas, known by name (e.g. thedevour:eye_blast, whose file is
 * assets/thedevour/textures/particle/eye_blast.png).
 */
public class TextureAtlasSprite {
    private final ResourceLocation name;
    private final boolean textureFound;

    public TextureAtlasSprite(ResourceLocation name, boolean textureFound) {
        this.name = name;
        this.textureFound = textureFound;
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Whether the image file was found on the classpath when the sprite was loaded. */
    public boolean isTextureFound() {
        return textureFound;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
