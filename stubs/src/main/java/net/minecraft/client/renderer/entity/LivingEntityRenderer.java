// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;

/**
 * Draws a living entity with its model: turns to the body's yaw, flips model space (y down,
 * 24 units to the feet) to world space, applies the renderer's scale, poses the model from the
 * entity's state, draws the body with the texture, then each layer.
 */
public abstract class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** Walk state of each entity drawn, kept by the host from the entity's movement. */
    private static final Map<Entity, Walk> WALKS = new WeakHashMap<>();

    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    /** Adds a layer drawn after the body, in the order added. */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    public List<RenderLayer<T, M>> getLayers() {
        return Collections.unmodifiableList(layers);
    }

    /** Extra scaling before the model is drawn; none by default. */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    /** White flash over the body, 0..1; none by default. */
    protected float m_6441_(T entity) {
        return 0.0F;
    }

    @Override
    public void render(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
                        int packedLight) {
        poseStack.m_85836_();

        float bodyYaw = entity.f_20883_;
        poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(180.0F - bodyYaw)));
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        // Model y runs down and the feet are 24 units (1.5 blocks) below the model origin.
        poseStack.translate(0.0D, -1.501D, 0.0D);

        float[] walk = walkOf(entity, partialTick);
        float limbSwing = walk[0];
        float limbSwingAmount = walk[1];
        float ageInTicks = entity.f_19797_ + partialTick;
        float netHeadYaw = wrapDegrees(entity.m_146908_() - bodyYaw);
        float headPitch = entity.m_146909_();

        model.prepareForPose(entity, limbSwing, limbSwingAmount, partialTick);
        model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        VertexConsumer buffer = buffers.getBuffer(model.renderType(m_5478_(entity)));
        int overlay = OverlayTexture.pack(OverlayTexture.u(m_6441_(entity)), OverlayTexture.v(entity.f_20919_ > 0));
        model.m_7695_(poseStack, buffer, packedLight, overlay, 1.0F, 1.0F, 1.0F, 1.0F);

        for (RenderLayer<T, M> layer : layers) {
            layer.render(poseStack, buffers, packedLight, entity, limbSwing, limbSwingAmount, partialTick,
                    ageInTicks, netHeadYaw, headPitch);
        }

        poseStack.m_85849_();
        super.render(entity, yaw, partialTick, poseStack, buffers, packedLight);
    }

    /**
     * The entity's walk as the host tracks it: {limbSwing, limbSwingAmount}. limbSwing is the
     * distance walked in strides, limbSwingAmount a speed 0..1 that eases toward four times the
     * blocks moved per tick.
     */
    public static float[] walkOf(LivingEntity entity, float partialTick) {
        Walk walk;
        synchronized (WALKS) {
            walk = WALKS.computeIfAbsent(entity, e -> new Walk());
        }
        walk.update(entity);
        float amount = walk.previousSpeed + (walk.speed - walk.previousSpeed) * partialTick;
        float swing = walk.position - walk.speed * (1.0F - partialTick);
        return new float[]{swing, Math.min(1.0F, amount)};
    }

    static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    private static final class Walk {
        int lastTick = Integer.MIN_VALUE;
        double lastX;
        double lastZ;
        float position;
        float speed;
        float previousSpeed;

        void update(LivingEntity entity) {
            int tick = entity.f_19797_;
            if (tick == lastTick) {
                return;
            }
            double x = entity.m_20185_();
            double z = entity.m_20189_();
            if (lastTick != Integer.MIN_VALUE && tick > lastTick) {
                int ticks = tick - lastTick;
                double moved = Math.sqrt((x - lastX) * (x - lastX) + (z - lastZ) * (z - lastZ)) / ticks;
                float target = (float) Math.min(1.0D, moved * 4.0D);
                // One easing step per tick passed, so the result does not depend on the frame rate.
                for (int i = 0; i < Math.min(ticks, 40); i++) {
                    previousSpeed = speed;
                    speed += (target - speed) * 0.4F;
                    position += speed;
                }
            }
            lastTick = tick;
            lastX = x;
            lastZ = z;
        }
    }
}
