// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * A stack of transforms: each entry holds a position matrix and a normal matrix. Pushing copies
 * the top entry; scale, translate and rotations change only the top. depth() counts the pushes
 * still open, so a caller can check that every push was popped.
 */
public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** Push: the new top starts as a copy of the current one. */
    public void m_85836_() {
        Pose top = stack.getLast();
        stack.addLast(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    /** Pop: drops the top entry; popping the base entry is an error. */
    public void m_85849_() {
        if (stack.size() <= 1) {
            throw new IllegalStateException("PoseStack popped more often than pushed");
        }
        stack.removeLast();
    }

    /** Scale on each axis. */
    public void m_85841_(float x, float y, float z) {
        Pose top = stack.getLast();
        top.pose.scale(x, y, z);
        // Normals take the inverse scale; they are normalised where they are used. A zero
        // scale flattens the model and leaves the normals as they are.
        if (x != 0.0F && y != 0.0F && z != 0.0F) {
            top.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
    }

    public void translate(double x, double y, double z) {
        stack.getLast().pose.translate((float) x, (float) y, (float) z);
    }

    public void mulPose(Quaternionf rotation) {
        Pose top = stack.getLast();
        top.pose.rotate(rotation);
        top.normal.rotate(rotation);
    }

    /** Rotates by zRot, then yRot, then xRot (radians), applied to vertices in x, y, z order. */
    public void rotateZYX(float zRot, float yRot, float xRot) {
        Pose top = stack.getLast();
        top.pose.rotateZYX(zRot, yRot, xRot);
        top.normal.rotateZYX(zRot, yRot, xRot);
    }

    public Pose last() {
        return stack.getLast();
    }

    /** Open pushes: 0 when every push has been popped. */
    public int depth() {
        return stack.size() - 1;
    }

    public boolean isBalanced() {
        return depth() == 0;
    }

    /** One stack entry. */
    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return pose;
        }

        public Matrix3f normal() {
            return normal;
        }
    }
}
