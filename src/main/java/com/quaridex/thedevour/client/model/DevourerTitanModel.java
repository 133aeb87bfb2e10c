package com.quaridex.thedevour.client.model;

import static com.quaridex.thedevour.client.model.DevourerModel.key;
import static com.quaridex.thedevour.client.model.DevourerModel.rad;
import static com.quaridex.thedevour.client.model.DevourerModel.resetPose;
import static com.quaridex.thedevour.client.model.DevourerModel.smoother;

import com.quaridex.thedevour.entity.DevourerTitanEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * The tamed titan wears the Devourer's body: the same parts, boxes and rest pose, baked from
 * DevourerModel's layer. Its animations are its own: a heavier walk, a slow idle breath, look
 * tracking, the punch it signals with entity event 4, and a 20-tick collapse on death.
 */
public final class DevourerTitanModel extends EntityModel<DevourerTitanEntity> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("thedevour", "devourer_titan"), "main"
    );

    /**
     * Entity event 4 (sent by riderPunch and by the inherited melee hit) starts the iron golem's
     * attack animation counter at this many ticks; it then counts down to 0.
     */
    private static final float PUNCH_TICKS = 10.0F;

    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    /**
     * The part names are DevourerModel's, because the layer is baked from its definition. head
     * hangs under body.
     */
    public DevourerTitanModel(ModelPart root) {
        this.body = root.m_171324_("body");
        this.head = this.body.m_171324_("head");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    /**
     * Same mesh as the Devourer (128 by 128 texture). The renderer draws it at the Devourer's base
     * scale 3.15, so a titan looks like a Devourer at growth 1.0.
     */
    public static LayerDefinition createBodyLayer() {
        return DevourerModel.createBodyLayer();
    }

    @Override
    public void m_6973_(DevourerTitanEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Every animation below adds to the rest pose, so the pose is restored first.
        resetPose(body, head, rightArm, leftArm, rightLeg, leftLeg);

        // ageInTicks minus the whole tick count leaves the frame's fraction of a tick, 0..1.
        float partialTick = Mth.m_14036_(ageInTicks - entity.f_19797_, 0.0F, 1.0F);
        if (entity.f_20919_ > 0) {
            animateDeath(entity.f_20919_ + partialTick);
            return;
        }

        // A heavier stride than the Devourer's: amount x 1.2, eased, full from about 0.83.
        float walk = smoother(Mth.m_14036_(limbSwingAmount * 1.2F, 0.0F, 1.0F));
        float stride = limbSwing * 0.45F;
        float leftStep = Mth.m_14089_(stride) * walk;
        // pi out of phase, so the legs always swing opposite each other; the arms lag 0.3 rad.
        float rightStep = Mth.m_14089_(stride + (float) Math.PI) * walk;
        float bounce = Math.abs(Mth.m_14031_(stride)) * walk;
        rightLeg.f_104203_ = leftStep * 0.68F;
        leftLeg.f_104203_ = rightStep * 0.68F;
        rightArm.f_104203_ = Mth.m_14089_(stride + (float) Math.PI + 0.3F) * walk * 0.22F;
        leftArm.f_104203_ = Mth.m_14089_(stride + 0.3F) * walk * 0.22F;
        rightArm.f_104205_ = -0.03F - leftStep * 0.02F;
        leftArm.f_104205_ = 0.03F + rightStep * 0.02F;
        body.f_104201_ = -7.0F + bounce * 0.5F;
        rightArm.f_104201_ = -7.0F + bounce * 0.4F;
        leftArm.f_104201_ = -7.0F + bounce * 0.4F;
        body.f_104204_ = Mth.m_14031_(stride) * walk * 0.04F;
        // Counter-turns the head against 40% of the body sway so the gaze stays forward.
        head.f_104204_ -= body.f_104204_ * 0.4F;

        // Idle breath, about 90 ticks a cycle, faded out while walking.
        float breath = Mth.m_14031_(ageInTicks * 0.07F) * (1.0F - walk);
        body.f_104203_ += breath * 0.02F;
        head.f_104203_ -= breath * 0.03F;
        rightArm.f_104205_ -= breath * 0.025F;
        leftArm.f_104205_ += breath * 0.025F;

        // The counter runs 10..0, so t runs 0..10 through the swing; 0 means no punch.
        int punchTicksLeft = entity.m_28874_();
        boolean punching = punchTicksLeft > 0;
        if (punching) {
            float t = Mth.m_14036_(PUNCH_TICKS - punchTicksLeft + partialTick, 0.0F, PUNCH_TICKS);
            animatePunch(t);
        }

        // Look angles (degrees) are clamped, then added on top; a third of them during a punch.
        float lookWeight = punching ? 0.35F : 1.0F;
        head.f_104204_ += rad(Mth.m_14036_(netHeadYaw, -50.0F, 50.0F)) * lookWeight;
        head.f_104203_ += rad(Mth.m_14036_(headPitch, -30.0F, 35.0F)) * lookWeight;
    }

    /**
     * t runs 0..10: wind-up to 3, the strike lands at 5, recovery to 10. The right arm throws the
     * blow (negative pitch swings it forward), the body twists into it and the legs brace. Every
     * track ends at 0, so the walk pose is all that remains afterwards.
     */
    private void animatePunch(float t) {
        rightArm.f_104203_ += rad(key(t, new float[]{0, 3, 5, 7, 10}, new float[]{0, 38, -105, -60, 0}));
        rightArm.f_104205_ += rad(key(t, new float[]{0, 3, 5, 10}, new float[]{0, -14, 6, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 3, 5, 10}, new float[]{0, -16, 22, 0}));
        body.f_104204_ += rad(key(t, new float[]{0, 3, 5, 7, 10}, new float[]{0, 14, -20, -10, 0}));
        body.f_104203_ += rad(key(t, new float[]{0, 3, 5, 10}, new float[]{0, -4, 12, 0}));
        head.f_104204_ -= rad(key(t, new float[]{0, 3, 5, 10}, new float[]{0, 8, -10, 0}));
        rightLeg.f_104203_ += rad(key(t, new float[]{0, 3, 5, 10}, new float[]{0, 8, -12, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 3, 5, 10}, new float[]{0, -6, 10, 0}));
    }

    /**
     * The titan dies in 20 ticks: it sags to its knees by tick 12, arms dropping, then slumps
     * forward. After 20 the pose holds until the entity is removed.
     */
    private void animateDeath(float t) {
        float sag = smoother(Mth.m_14036_(t / 12.0F, 0.0F, 1.0F));
        float slump = smoother(Mth.m_14036_((t - 8.0F) / 12.0F, 0.0F, 1.0F));

        // Offsets are model units: the torso and arms sink 6 units as the legs fold.
        body.f_104201_ += 6.0F * sag;
        rightArm.f_104201_ += 6.0F * sag;
        leftArm.f_104201_ += 6.0F * sag;
        rightLeg.f_104203_ += rad(-62.0F * sag);
        leftLeg.f_104203_ += rad(-48.0F * sag);
        body.f_104203_ += rad(34.0F * slump);
        head.f_104203_ += rad(26.0F * slump);
        rightArm.f_104203_ += rad(-22.0F * slump);
        leftArm.f_104203_ += rad(-18.0F * slump);
        rightArm.f_104205_ += rad(8.0F * sag);
        leftArm.f_104205_ -= rad(8.0F * sag);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha) {
        // head renders through body as its child, so it is not drawn on its own.
        body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        rightArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leftArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        rightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
