// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out the vertex consumer to draw a render type into. */
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);
}
