/*
 * Builds and animates a six-part humanoid mesh for DevourlingEntity. createBodyLayer defines the
 * part tree, with head as a child of body and the arms and legs directly under the root; the
 * constructor looks those parts up by the same names. Each frame m_6973_ restores the rest pose
 * and then layers walk motion, one attack or idle animation chosen from the entity's attack state,
 * a damping pass on body, and head tracking, mostly by adding onto the reset values. Attack
 * animations are keyframe tables in degrees, sampled by key at the entity's attack tick plus a
 * fractional tick.
 */
package com.quaridex.thedevour.client.model;

import com.quaridex.thedevour.entity.DevourlingEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public final class DevourlingModel extends EntityModel<DevourlingEntity> {
    /**
     * Names this model's layer by namespace "thedevour", path "devourling" and layer "main"; it
     * holds no geometry itself.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("thedevour", "devourling"), "main");

    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public DevourlingModel(ModelPart root) {
        this.body = root.m_171324_("body");
        // head is fetched from body, not root, because createBodyLayer adds it under body; every
        // name here must match one given there.
        this.head = body.m_171324_("head");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Body pivots at y -7; its three torso boxes stack along y from -4 to 16 in part space and
        // all sample texture origin 0,40.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                // Torso.
                .m_171514_(0, 40).m_171488_(-9.0F, -4.0F, -6.0F, 18.0F, 12.0F, 11.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 40).m_171488_(-9.0F, 8.0F, -6.0F, 18.0F, 4.0F, 11.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 40).m_171488_(-9.0F, 12.0F, -6.0F, 18.0F, 4.0F, 11.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -7.0F, 0.0F));

        // Offsets are relative to body's pivot, so the head turns with body; its yaw of -0.0436
        // rad (about -2.5 degrees) is restored by resetPose.
        body.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -6.5F, 8.0F, 10.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, -7.0F, 0.0F, -0.0436F, 0.0F));

        // Each arm hangs from the root at x -11 or 11, so body damping never reaches it; the
        // second, 2-wide box extends the arm outward, to x -4 on the right and x 4 on the left.
        root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                        .m_171514_(60, 21).m_171488_(-2.0F, -2.5F, -3.0F, 4.0F, 30.0F, 6.0F, new CubeDeformation(0.0F))
                        .m_171514_(62, 21).m_171488_(-4.0F, -2.5F, -3.0F, 2.0F, 30.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-11.0F, -7.0F, 0.0F));

        root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                        .m_171514_(60, 58).m_171488_(-2.0F, -2.5F, -3.0F, 4.0F, 30.0F, 6.0F, new CubeDeformation(0.0F))
                        .m_171514_(60, 58).m_171488_(2.0F, -2.5F, -3.0F, 2.0F, 30.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(11.0F, -7.0F, 0.0F));

        // Leg pivots at x -4 and 5, y 11 are repeated in resetPose, so both places must change
        // together.
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                        .m_171514_(37, 0).m_171488_(-3.5F, -3.0F, -3.0F, 6.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-4.0F, 11.0F, 0.0F));

        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                        .m_171514_(60, 0).m_171488_(-3.5F, -3.0F, -3.0F, 6.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(5.0F, 11.0F, 0.0F));

        // Texture size 128 by 128, the space the UV origins above address.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Order matters: reset, walk, attack or idle, damping, tracking. Damping runs before tracking
     * so the head aim is not scaled down by it.
     */
    @Override
    public void m_6973_(DevourlingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        resetPose();

        // Example: limbSwingAmount 0.4 gives 0.58, eased to about 0.648; any amount from about
        // 0.69 up saturates at 1.
        float walk = smoother(Mth.m_14036_(limbSwingAmount * 1.45F, 0.0F, 1.0F));
        float cycle = limbSwing * 0.62F;
        // The two strides are half a cycle apart, so one leg swings forward while the other swings
        // back, each by at most 0.76 rad.
        float leftStride = Mth.m_14089_(cycle) * walk;
        float rightStride = Mth.m_14089_(cycle + (float) Math.PI) * walk;

        rightLeg.f_104203_ = leftStride * 0.76F;
        leftLeg.f_104203_ = rightStride * 0.76F;
        // Arms run 0.3 rad ahead of the leg phase with a small 0.24 rad amplitude.
        rightArm.f_104203_ = Mth.m_14089_(cycle + (float) Math.PI + 0.3F) * walk * 0.24F;
        leftArm.f_104203_ = Mth.m_14089_(cycle + 0.3F) * walk * 0.24F;
        // The absolute sine peaks twice per cycle, lifting body up to 0.55 off -7;
        // stabilizeBodyMotion later cuts that to 0.231.
        body.f_104201_ = -7.0F + Math.abs(Mth.m_14031_(cycle)) * walk * 0.55F;
        body.f_104204_ = Mth.m_14031_(cycle) * walk * 0.055F;
        // Uses body's undamped walk yaw, because damping has not run yet.
        head.f_104204_ -= body.f_104204_ * 0.45F;

        // The clamped difference acts as a fractional tick, so keyframes advance between whole
        // ticks instead of stepping.
        float partialTick = Mth.m_14036_(ageInTicks - entity.f_19797_, 0.0F, 1.0F);
        float attackTicks = entity.getAttackTick() + partialTick;
        // Exactly one branch runs per frame; any state not listed, including ATTACK_NONE, falls to
        // idle, which is timed by ageInTicks rather than the attack tick.
        switch (entity.getAttackState()) {
            case DevourlingEntity.ATTACK_HEAVY_PUNCH -> animateHeavyPunch(attackTicks);
            case DevourlingEntity.ATTACK_ROAR -> animateRoar(attackTicks);
            case DevourlingEntity.ATTACK_EYE_BURST -> animateEyeBurst(attackTicks);
            case DevourlingEntity.ATTACK_CREEPER_THROW -> animateCreeperThrow(attackTicks);
            case DevourlingEntity.ATTACK_TREE_THROW -> animateTreeThrow(attackTicks);
            default -> animateIdle(ageInTicks);
        }

        // Runs after the attack poses, so it scales both walk and attack values on body.
        stabilizeBodyMotion();

        // Example: netHeadYaw 60 during an attack clamps to 45 degrees, about 0.785 rad, times
        // 0.22 gives about 0.173 rad.
        float trackingStrength = entity.getAttackState() == DevourlingEntity.ATTACK_NONE ? 1.0F : 0.22F;
        head.f_104204_ += rad(Mth.m_14036_(netHeadYaw, -45.0F, 45.0F)) * trackingStrength;
        head.f_104203_ += rad(Mth.m_14036_(headPitch, -25.0F, 30.0F)) * trackingStrength;
    }

    /**
     * Breathing advances 0.085 rad per tick, a cycle of about 74 ticks; the arms splay by 0.03 rad
     * with mirrored signs.
     */
    private void animateIdle(float age) {
        float breathe = Mth.m_14031_(age * 0.085F);
        body.f_104203_ += breathe * 0.018F;
        rightArm.f_104205_ -= 0.03F + breathe * 0.009F;
        leftArm.f_104205_ += 0.03F + breathe * 0.009F;
        head.f_104203_ -= breathe * 0.012F;
    }

    /**
     * A 42-tick punch; every track starts and ends at 0, so the pose rejoins the walk pose when
     * the tables run out.
     */
    private void animateHeavyPunch(float t) {
        rightLeg.f_104203_ += rad(key(t, new float[]{0.0F, 9.0F, 19.0F, 25.0F, 34.0F, 42.0F}, new float[]{0.0F, -13.0F, -21.0F, 12.0F, 5.0F, 0.0F}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0.0F, 12.0F, 20.0F, 27.0F, 35.0F, 42.0F}, new float[]{0.0F, 8.0F, 13.0F, -7.0F, -3.0F, 0.0F}));
        body.f_104204_ += rad(key(t, new float[]{0.0F, 8.0F, 19.0F, 22.0F, 30.0F, 42.0F}, new float[]{0.0F, -11.0F, -32.0F, 26.0F, 8.0F, 0.0F}));
        body.f_104203_ += rad(key(t, new float[]{0.0F, 13.0F, 20.0F, 22.0F, 31.0F, 42.0F}, new float[]{0.0F, -9.0F, -17.0F, 31.0F, 10.0F, 0.0F}));
        // Between keys 21 and 22 the right arm moves from -158 to 74 degrees within one tick.
        rightArm.f_104203_ += rad(key(t, new float[]{0.0F, 6.0F, 17.0F, 21.0F, 22.0F, 29.0F, 42.0F}, new float[]{0.0F, -28.0F, -137.0F, -158.0F, 74.0F, 27.0F, 0.0F}));
        leftArm.f_104203_ += rad(key(t, new float[]{0.0F, 14.0F, 22.0F, 31.0F, 42.0F}, new float[]{0.0F, 12.0F, -19.0F, -7.0F, 0.0F}));
        // Counter-turn takes 0.38 of body yaw, which now includes both walk and punch yaw.
        head.f_104204_ -= body.f_104204_ * 0.38F;
    }

    /**
     * A 58-tick roar; the keyframed swing is overlaid with a sine shake on body and head yaw.
     */
    private void animateRoar(float t) {
        // Shake fades in over ticks 17 to 25 and out over ticks 39 to 48, both with the same
        // easing curve.
        float shakeIn = smoother(Mth.m_14036_((t - 17.0F) / 8.0F, 0.0F, 1.0F));
        float shakeOut = 1.0F - smoother(Mth.m_14036_((t - 39.0F) / 9.0F, 0.0F, 1.0F));
        // 1.8 rad per tick gives a shake period of about 3.5 ticks; head yaw moves opposite to
        // body.
        float shake = Mth.m_14031_(t * 1.8F) * shakeIn * shakeOut;
        body.f_104203_ += rad(key(t, new float[]{0.0F, 13.0F, 25.0F, 32.0F, 44.0F, 58.0F}, new float[]{0.0F, -12.0F, -20.0F, 18.0F, 8.0F, 0.0F}));
        body.f_104204_ += rad(shake * 2.8F);
        rightArm.f_104203_ += rad(key(t, new float[]{0.0F, 10.0F, 24.0F, 38.0F, 49.0F, 58.0F}, new float[]{0.0F, -25.0F, -67.0F, -54.0F, -18.0F, 0.0F}));
        leftArm.f_104203_ += rad(key(t, new float[]{0.0F, 15.0F, 27.0F, 40.0F, 50.0F, 58.0F}, new float[]{0.0F, -18.0F, -59.0F, -47.0F, -15.0F, 0.0F}));
        rightArm.f_104205_ -= rad(key(t, new float[]{0.0F, 12.0F, 27.0F, 42.0F, 52.0F, 58.0F}, new float[]{0.0F, 16.0F, 42.0F, 37.0F, 9.0F, 0.0F}));
        leftArm.f_104205_ += rad(key(t, new float[]{0.0F, 17.0F, 30.0F, 43.0F, 53.0F, 58.0F}, new float[]{0.0F, 12.0F, 37.0F, 34.0F, 8.0F, 0.0F}));
        head.f_104203_ += rad(key(t, new float[]{0.0F, 15.0F, 28.0F, 42.0F, 51.0F, 58.0F}, new float[]{0.0F, -12.0F, -27.0F, -17.0F, 6.0F, 0.0F}));
        head.f_104204_ -= rad(shake * 3.5F);
    }

    private void animateEyeBurst(float t) {
        // A single sine bump over ticks 29 to 39, peaking at tick 34 where body yaw gains 2.5
        // degrees.
        float recoil = Mth.m_14031_(Mth.m_14036_((t - 29.0F) / 10.0F, 0.0F, 1.0F) * (float) Math.PI);
        // Legs hold their angles from tick 14 to 35 by repeating the same value at both keys.
        rightLeg.f_104203_ += rad(key(t, new float[]{0.0F, 14.0F, 35.0F, 54.0F}, new float[]{0.0F, -10.0F, -10.0F, 0.0F}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0.0F, 17.0F, 37.0F, 54.0F}, new float[]{0.0F, 7.0F, 7.0F, 0.0F}));
        body.f_104203_ += rad(key(t, new float[]{0.0F, 13.0F, 27.0F, 31.0F, 42.0F, 54.0F}, new float[]{0.0F, -7.0F, -14.0F, 13.0F, 5.0F, 0.0F}));
        body.f_104204_ += rad(recoil * 2.5F);
        head.f_104203_ += rad(key(t, new float[]{0.0F, 12.0F, 27.0F, 30.0F, 40.0F, 54.0F}, new float[]{0.0F, -10.0F, -23.0F, 15.0F, 4.0F, 0.0F}));
        rightArm.f_104203_ += rad(key(t, new float[]{0.0F, 15.0F, 28.0F, 34.0F, 45.0F, 54.0F}, new float[]{0.0F, -26.0F, -48.0F, -31.0F, -10.0F, 0.0F}));
        leftArm.f_104203_ += rad(key(t, new float[]{0.0F, 19.0F, 30.0F, 36.0F, 46.0F, 54.0F}, new float[]{0.0F, -18.0F, -39.0F, -26.0F, -8.0F, 0.0F}));
    }

    /**
     * A 54-tick throw where both arms go from positive angles to about -140 to -150 degrees, then
     * reach about 70 within two or three ticks.
     */
    private void animateCreeperThrow(float t) {
        rightLeg.f_104203_ += rad(key(t, new float[]{0.0F, 9.0F, 16.0F, 28.0F, 34.0F, 44.0F, 54.0F}, new float[]{0.0F, -18.0F, -29.0F, -14.0F, 16.0F, 6.0F, 0.0F}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0.0F, 12.0F, 18.0F, 29.0F, 35.0F, 45.0F, 54.0F}, new float[]{0.0F, 12.0F, 20.0F, 10.0F, -9.0F, -3.0F, 0.0F}));
        body.f_104203_ += rad(key(t, new float[]{0.0F, 10.0F, 16.0F, 25.0F, 30.0F, 35.0F, 46.0F, 54.0F}, new float[]{0.0F, 18.0F, 31.0F, -9.0F, -15.0F, 38.0F, 11.0F, 0.0F}));
        body.f_104204_ += rad(key(t, new float[]{0.0F, 12.0F, 22.0F, 29.0F, 34.0F, 46.0F, 54.0F}, new float[]{0.0F, -9.0F, -15.0F, -12.0F, 18.0F, 7.0F, 0.0F}));
        rightArm.f_104203_ += rad(key(t, new float[]{0.0F, 8.0F, 16.0F, 24.0F, 29.0F, 31.0F, 39.0F, 54.0F}, new float[]{0.0F, 31.0F, 68.0F, -139.0F, -151.0F, 73.0F, 27.0F, 0.0F}));
        leftArm.f_104203_ += rad(key(t, new float[]{0.0F, 11.0F, 17.0F, 25.0F, 29.0F, 32.0F, 41.0F, 54.0F}, new float[]{0.0F, 24.0F, 61.0F, -126.0F, -144.0F, 66.0F, 22.0F, 0.0F}));
        rightArm.f_104205_ -= rad(key(t, new float[]{0.0F, 15.0F, 25.0F, 31.0F, 43.0F, 54.0F}, new float[]{0.0F, 12.0F, 21.0F, 7.0F, 2.0F, 0.0F}));
        leftArm.f_104205_ += rad(key(t, new float[]{0.0F, 18.0F, 26.0F, 32.0F, 44.0F, 54.0F}, new float[]{0.0F, 9.0F, 18.0F, 6.0F, 2.0F, 0.0F}));
        head.f_104203_ += rad(key(t, new float[]{0.0F, 13.0F, 25.0F, 31.0F, 42.0F, 54.0F}, new float[]{0.0F, 17.0F, -12.0F, 22.0F, 7.0F, 0.0F}));
    }

    /**
     * Same shape as the creeper throw, stretched to 62 ticks with slightly larger arm angles.
     */
    private void animateTreeThrow(float t) {
        rightLeg.f_104203_ += rad(key(t, new float[]{0.0F, 10.0F, 17.0F, 29.0F, 35.0F, 48.0F, 62.0F}, new float[]{0.0F, -20.0F, -31.0F, -16.0F, 18.0F, 6.0F, 0.0F}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0.0F, 13.0F, 20.0F, 30.0F, 37.0F, 49.0F, 62.0F}, new float[]{0.0F, 13.0F, 22.0F, 12.0F, -10.0F, -3.0F, 0.0F}));
        body.f_104203_ += rad(key(t, new float[]{0.0F, 11.0F, 17.0F, 27.0F, 32.0F, 38.0F, 51.0F, 62.0F}, new float[]{0.0F, 16.0F, 27.0F, -8.0F, -13.0F, 32.0F, 8.0F, 0.0F}));
        body.f_104204_ += rad(key(t, new float[]{0.0F, 13.0F, 24.0F, 31.0F, 37.0F, 50.0F, 62.0F}, new float[]{0.0F, -8.0F, -13.0F, -10.0F, 16.0F, 5.0F, 0.0F}));
        rightArm.f_104203_ += rad(key(t, new float[]{0.0F, 9.0F, 17.0F, 26.0F, 31.0F, 33.0F, 43.0F, 62.0F}, new float[]{0.0F, 34.0F, 75.0F, -145.0F, -159.0F, 79.0F, 24.0F, 0.0F}));
        leftArm.f_104203_ += rad(key(t, new float[]{0.0F, 12.0F, 19.0F, 28.0F, 31.0F, 35.0F, 45.0F, 62.0F}, new float[]{0.0F, 25.0F, 65.0F, -132.0F, -151.0F, 70.0F, 20.0F, 0.0F}));
        rightArm.f_104205_ -= rad(key(t, new float[]{0.0F, 16.0F, 27.0F, 34.0F, 47.0F, 62.0F}, new float[]{0.0F, 14.0F, 24.0F, 8.0F, 2.0F, 0.0F}));
        leftArm.f_104205_ += rad(key(t, new float[]{0.0F, 19.0F, 29.0F, 36.0F, 48.0F, 62.0F}, new float[]{0.0F, 10.0F, 20.0F, 7.0F, 2.0F, 0.0F}));
        head.f_104203_ += rad(key(t, new float[]{0.0F, 14.0F, 27.0F, 34.0F, 46.0F, 62.0F}, new float[]{0.0F, 15.0F, -10.0F, 18.0F, 5.0F, 0.0F}));
    }

    /**
     * Touches body only; arms and legs keep their full angles, while the head, as a child, turns
     * with the damped body.
     */
    private void stabilizeBodyMotion() {
        // Keep every attack on the feet: big poses can still lean, but they do not spin or launch the body sideways.
        body.f_104203_ *= 0.48F;
        body.f_104204_ *= 0.52F;
        body.f_104205_ *= 0.50F;
        // Scales only the offset from the rest height: -7 + 0.5 becomes -7 + 0.21.
        body.f_104201_ = -7.0F + (body.f_104201_ + 7.0F) * 0.42F;
        body.f_104200_ *= 0.55F;
        body.f_104202_ *= 0.55F;
    }

    /**
     * Must run first each frame because the animations use += on rotations; without it angles
     * would pile up across frames. Positions mirror the PartPose offsets in createBodyLayer.
     */
    private void resetPose() {
        body.m_104227_(0.0F, -7.0F, 0.0F);
        head.m_104227_(0.0F, 0.0F, -7.0F);
        rightArm.m_104227_(-11.0F, -7.0F, 0.0F);
        leftArm.m_104227_(11.0F, -7.0F, 0.0F);
        rightLeg.m_104227_(-4.0F, 11.0F, 0.0F);
        leftLeg.m_104227_(5.0F, 11.0F, 0.0F);

        // Zeroes all three rotation angles on every part, including head's.
        for (ModelPart part : new ModelPart[]{body, head, rightArm, leftArm, rightLeg, leftLeg}) {
            part.f_104203_ = 0.0F;
            part.f_104204_ = 0.0F;
            part.f_104205_ = 0.0F;
        }
        // Puts back the head's rest yaw from createBodyLayer after the loop cleared it.
        head.f_104204_ = -0.0436F;
    }

    /**
     * Samples a keyframe track: times must rise and match values in length, and an empty array
     * throws at times[0].
     */
    private static float key(float time, float[] times, float[] values) {
        // Any time at or before the first key returns the first value.
        if (time <= times[0]) return values[0];
        for (int index = 1; index < times.length; index++) {
            // A repeated time is skipped, because time already exceeds it, so no division by zero
            // occurs.
            if (time <= times[index]) {
                float progress = (time - times[index - 1]) / (times[index] - times[index - 1]);
                // Progress is within 0 to 1 here. Example: time 13.5 between keys 9 and 19 gives
                // 0.45, eased to about 0.407.
                progress = smoother(progress);
                return Mth.m_14179_(progress, values[index - 1], values[index]);
            }
        }
        // Past the last key the last value holds; every table in this model ends at 0.
        return values[values.length - 1];
    }

    /**
     * 6x^5 - 15x^4 + 10x^3 maps 0 to 0, 0.5 to 0.5 and 1 to 1 with zero slope at both ends; it
     * does not clamp, so callers clamp first.
     */
    private static float smoother(float value) {
        return value * value * value * (value * (value * 6.0F - 15.0F) + 10.0F);
    }

    /**
     * Example: 90 degrees gives about 1.5708 radians.
     */
    private static float rad(float degrees) {
        return degrees * ((float) Math.PI / 180.0F);
    }

    /**
     * Head is not drawn on its own; it is a child of body in the part tree.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        rightArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leftArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        rightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
