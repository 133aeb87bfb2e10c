// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * A baked part: its boxes, its named children and its current pose. The pose is an offset in model
 * units (16 to a block) and a rotation in radians; animations write the public fields each frame.
 */
public final class ModelPart {
    /** Offset x, y, z in model units. */
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    /** Rotation about x, y, z in radians. */
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    /** A part that is not visible draws neither itself nor its children. */
    public boolean visible = true;

    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = new ArrayList<>(cubes);
        this.children = children;
    }

    /** The child of that name; a name never added throws. */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public Map<String, ModelPart> getChildren() {
        return Collections.unmodifiableMap(children);
    }

    public List<Cube> getCubes() {
        return Collections.unmodifiableList(cubes);
    }

    /** Sets the offset. */
    public void m_104227_(float x, float y, float z) {
        this.f_104200_ = x;
        this.f_104201_ = y;
        this.f_104202_ = z;
    }

    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
        loadPose(pose);
    }

    public PartPose getInitialPose() {
        return initialPose;
    }

    public void loadPose(PartPose pose) {
        this.f_104200_ = pose.x;
        this.f_104201_ = pose.y;
        this.f_104202_ = pose.z;
        this.f_104203_ = pose.xRot;
        this.f_104204_ = pose.yRot;
        this.f_104205_ = pose.zRot;
    }

    /** Puts this part and all below it back to the poses they were baked with. */
    public void resetPose() {
        loadPose(initialPose);
        for (ModelPart child : children.values()) {
            child.resetPose();
        }
    }

    /** This part and every part below it, this one first. */
    public List<ModelPart> getAllParts() {
        List<ModelPart> all = new ArrayList<>();
        all.add(this);
        for (ModelPart child : children.values()) {
            all.addAll(child.getAllParts());
        }
        return all;
    }

    /** Boxes in this part and every part below it. */
    public int cubeCount() {
        int count = cubes.size();
        for (ModelPart child : children.values()) {
            count += child.cubeCount();
        }
        return count;
    }

    /** Moves and turns the pose stack to this part's pose. */
    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.rotateZYX(f_104205_, f_104204_, f_104203_);
        }
    }

    /**
     * Draws the part: applies its pose, sends four vertices for each of the six faces of each box
     * to the consumer, then draws the children under the same pose. The stack is left as it was.
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        if (!visible || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        poseStack.m_85836_();
        translateAndRotate(poseStack);
        PoseStack.Pose pose = poseStack.last();
        for (Cube cube : cubes) {
            cube.emit(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** One box: its corners in model units and six textured faces. */
    public static final class Cube {
        public final float minX;
        public final float minY;
        public final float minZ;
        public final float maxX;
        public final float maxY;
        public final float maxZ;
        private final Face[] faces;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
                    int texU, int texV, float sizeX, float sizeY, float sizeZ, boolean mirror,
                    int textureWidth, int textureHeight) {
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxY = maxY;
            this.maxZ = maxZ;

            float[] c000 = {minX, minY, minZ};
            float[] c100 = {maxX, minY, minZ};
            float[] c110 = {maxX, maxY, minZ};
            float[] c010 = {minX, maxY, minZ};
            float[] c001 = {minX, minY, maxZ};
            float[] c101 = {maxX, minY, maxZ};
            float[] c111 = {maxX, maxY, maxZ};
            float[] c011 = {minX, maxY, maxZ};

            // Box unwrap on the texture, starting at (texU, texV): a row of depth-high top and
            // bottom faces, then a row of height-high side faces going round the box.
            float u0 = texU;
            float u1 = texU + sizeZ;
            float u2 = texU + sizeZ + sizeX;
            float u3 = texU + sizeZ + sizeX + sizeZ;
            float u4 = texU + 2 * (sizeZ + sizeX);
            float uMid = texU + sizeZ + 2 * sizeX;
            float v0 = texV;
            float v1 = texV + sizeZ;
            float v2 = texV + sizeZ + sizeY;
            float w = textureWidth;
            float h = textureHeight;

            this.faces = new Face[]{
                    new Face(new float[][]{c001, c101, c100, c000}, u1, v0, u2, v1, w, h, mirror, 0, -1, 0),
                    new Face(new float[][]{c010, c110, c111, c011}, u2, v1, uMid, v0, w, h, mirror, 0, 1, 0),
                    new Face(new float[][]{c000, c100, c110, c010}, u1, v1, u2, v2, w, h, mirror, 0, 0, -1),
                    new Face(new float[][]{c101, c001, c011, c111}, u3, v1, u4, v2, w, h, mirror, 0, 0, 1),
                    new Face(new float[][]{c001, c000, c010, c011}, u0, v1, u1, v2, w, h, mirror, -1, 0, 0),
                    new Face(new float[][]{c100, c101, c111, c110}, u2, v1, u3, v2, w, h, mirror, 1, 0, 0),
            };
        }

        public int faceCount() {
            return faces.length;
        }

        void emit(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay,
                  float red, float green, float blue, float alpha) {
            Matrix4f matrix = pose.pose();
            Matrix3f normalMatrix = pose.normal();
            Vector4f position = new Vector4f();
            Vector3f normal = new Vector3f();
            for (Face face : faces) {
                normal.set(face.normalX, face.normalY, face.normalZ);
                normalMatrix.transform(normal);
                if (normal.lengthSquared() > 0.0F) {
                    normal.normalize();
                }
                for (int i = 0; i < 4; i++) {
                    float[] corner = face.corners[i];
                    position.set(corner[0] / 16.0F, corner[1] / 16.0F, corner[2] / 16.0F, 1.0F);
                    matrix.transform(position);
                    buffer.vertex(position.x, position.y, position.z, red, green, blue, alpha,
                            face.u[i], face.v[i], packedOverlay, packedLight, normal.x, normal.y, normal.z);
                }
            }
        }
    }

    /** A quad: four corners in model units with their texture coordinates (0..1) and a normal. */
    static final class Face {
        final float[][] corners;
        final float[] u = new float[4];
        final float[] v = new float[4];
        final float normalX;
        final float normalY;
        final float normalZ;

        Face(float[][] corners, float uStart, float vStart, float uEnd, float vEnd,
             float textureWidth, float textureHeight, boolean mirror,
             float normalX, float normalY, float normalZ) {
            this.corners = corners;
            float left = (mirror ? uEnd : uStart) / textureWidth;
            float right = (mirror ? uStart : uEnd) / textureWidth;
            float top = vStart / textureHeight;
            float bottom = vEnd / textureHeight;
            u[0] = left;
            v[0] = bottom;
            u[1] = right;
            v[1] = bottom;
            u[2] = right;
            v[2] = top;
            u[3] = left;
            v[3] = top;
            this.normalX = mirror ? -normalX : normalX;
            this.normalY = normalY;
            this.normalZ = normalZ;
        }
    }
}
