// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity. The pose stack arrives moved to the entity's feet. */
public abstract class EntityRenderer<T extends Entity> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** The texture the entity's body is drawn with. */
    public abstract ResourceLocation m_5478_(T entity);

    /** Draws the entity; the base draws nothing (names are not drawn in the stand-in). */
    public void render(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
                        int packedLight) {
    }

    public float getShadowRadius() {
        return shadowRadius;
    }
}
