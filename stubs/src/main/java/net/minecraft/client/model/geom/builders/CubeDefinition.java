// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.model.geom.builders;

/** One box of a part as built: origin, size, growth and the texture offset it was given. */
public final class CubeDefinition {
    final float originX;
    final float originY;
    final float originZ;
    final float sizeX;
    final float sizeY;
    final float sizeZ;
    final CubeDeformation grow;
    final int texU;
    final int texV;
    final boolean mirror;

    CubeDefinition(float originX, float originY, float originZ, float sizeX, float sizeY, float sizeZ,
                   CubeDeformation grow, int texU, int texV, boolean mirror) {
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.grow = grow;
        this.texU = texU;
        this.texV = texV;
        this.mirror = mirror;
    }

    net.minecraft.client.model.geom.ModelPart.Cube bake(int textureWidth, int textureHeight) {
        return new net.minecraft.client.model.geom.ModelPart.Cube(
                originX - grow.growX, originY - grow.growY, originZ - grow.growZ,
                originX + sizeX + grow.growX, originY + sizeY + grow.growY, originZ + sizeZ + grow.growZ,
                texU, texV, sizeX, sizeY, sizeZ, mirror, textureWidth, textureHeight);
    }
}
