// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects the boxes of one part; each box takes the texture offset set last. */
public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU;
    private int texV;

    /** A new, empty builder. */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** Sets the texture offset for the boxes added after it. */
    public CubeListBuilder m_171514_(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    /** Adds a box with its corner at (x, y, z) and the given size, grown by the deformation. */
    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        cubes.add(new CubeDefinition(x, y, z, width, height, depth, grow, texU, texV, false));
        return this;
    }

    public List<CubeDefinition> getCubes() {
        return Collections.unmodifiableList(cubes);
    }
}
