// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package com.mojang.blaze3d.vertex;

/**
 * The host's vertex consumer for a frame: draws nothing, but counts what it receives and keeps the
 * box spanned by the vertex positions, the light values seen and the last colour.
 */
public class CountingVertexConsumer implements VertexConsumer {
    private final String name;
    private int vertices;
    private float minX = Float.POSITIVE_INFINITY;
    private float minY = Float.POSITIVE_INFINITY;
    private float minZ = Float.POSITIVE_INFINITY;
    private float maxX = Float.NEGATIVE_INFINITY;
    private float maxY = Float.NEGATIVE_INFINITY;
    private float maxZ = Float.NEGATIVE_INFINITY;
    private int minLight = Integer.MAX_VALUE;
    private int maxLight = Integer.MIN_VALUE;
    private int lastOverlay;
    private final float[] lastColor = new float[4];

    public CountingVertexConsumer() {
        this("vertices");
    }

    public CountingVertexConsumer(String name) {
        this.name = name;
    }

    @Override
    public void vertex(float x, float y, float z, float red, float green, float blue, float alpha,
                       float u, float v, int packedOverlay, int packedLight, float normalX, float normalY, float normalZ) {
        vertices++;
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        minZ = Math.min(minZ, z);
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
        maxZ = Math.max(maxZ, z);
        minLight = Math.min(minLight, packedLight);
        maxLight = Math.max(maxLight, packedLight);
        lastOverlay = packedOverlay;
        lastColor[0] = red;
        lastColor[1] = green;
        lastColor[2] = blue;
        lastColor[3] = alpha;
    }

    public String getName() {
        return name;
    }

    public int getVertexCount() {
        return vertices;
    }

    /** Whole quads received (four vertices each). */
    public int getQuadCount() {
        return vertices / 4;
    }

    /** The box spanned by every vertex position, as {minX, minY, minZ, maxX, maxY, maxZ}; empty when nothing was drawn. */
    public float[] getBounds() {
        if (vertices == 0) {
            return new float[0];
        }
        return new float[]{minX, minY, minZ, maxX, maxY, maxZ};
    }

    public float getHeight() {
        return vertices == 0 ? 0.0F : maxY - minY;
    }

    public float getWidth() {
        return vertices == 0 ? 0.0F : maxX - minX;
    }

    public int getMinLight() {
        return vertices == 0 ? 0 : minLight;
    }

    public int getMaxLight() {
        return vertices == 0 ? 0 : maxLight;
    }

    public int getLastOverlay() {
        return lastOverlay;
    }

    public float[] getLastColor() {
        return lastColor.clone();
    }

    @Override
    public String toString() {
        return name + ": " + vertices + " vertices (" + getQuadCount() + " quads)";
    }
}
