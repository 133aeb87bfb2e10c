// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package com.mojang.blaze3d.vertex;

/** Receives the vertices a model draws, one call per vertex (four per quad). */
public interface VertexConsumer {
    /**
     * One vertex: position (already transformed by the pose), colour, texture u/v, packed
     * overlay, packed light and normal.
     */
    void vertex(float x, float y, float z, float red, float green, float blue, float alpha,
                float u, float v, int packedOverlay, int packedLight, float normalX, float normalY, float normalZ);
}
