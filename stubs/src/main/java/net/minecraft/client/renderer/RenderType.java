// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * How a texture is drawn: a named kind ("entity_cutout_no_cull", "eyes", ...) and the texture.
 * Two render types of the same kind and texture are equal, so a buffer source hands both the same
 * consumer.
 */
public class RenderType {
    private final String name;
    private final ResourceLocation texture;
    private final boolean emissive;

    protected RenderType(String name, ResourceLocation texture, boolean emissive) {
        this.name = name;
        this.texture = texture;
        this.emissive = emissive;
    }

    /** Glowing overlay drawn at full brightness whatever the light around (eyes, glow layers). */
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture, true);
    }

    /** The ordinary kind an entity body is drawn with. */
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture, false);
    }

    public String getName() {
        return name;
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    /** True for kinds that ignore the light they are given. */
    public boolean isEmissive() {
        return emissive;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RenderType type && type.name.equals(name) && Objects.equals(type.texture, texture);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + Objects.hashCode(texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
