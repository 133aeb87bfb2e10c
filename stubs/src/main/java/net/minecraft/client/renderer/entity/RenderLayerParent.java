// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;

/** A renderer that layers draw on top of: it gives them its model and texture. */
public interface RenderLayerParent<T extends net.minecraft.world.entity.Entity, M extends net.minecraft.client.model.EntityModel<T>> {
    M getModel();

    ResourceLocation m_5478_(T entity);
}
