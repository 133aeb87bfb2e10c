/*
 * Builds and animates a six-part humanoid model for TheDevourerEntity. createBodyLayer declares a
 * body with a head nested under it, plus two arms and two legs, and the constructor looks those
 * parts up by the same names. Each frame m_6973_ starts from resetPose. It then runs exactly one
 * of a death, summon or feast-recovery routine, each of which returns early. Otherwise it layers a
 * walk cycle, one attack or idle routine chosen by the entity's attack state, a torso damping pass
 * and head tracking. The attack routines add angles read from keyframe tables through key, which
 * eases with smoother and converts degrees with rad.
 */
package com.quaridex.thedevour.client.model;

import com.quaridex.thedevour.entity.TheDevourerEntity;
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

/**
 * The six ModelPart fields are the shared state between posing and drawing. Every animation step
 * edits them in place, so each frame depends on resetPose running first.
 */
public final class DevourerModel extends EntityModel<TheDevourerEntity> {
    /**
     * Names the layer whose geometry createBodyLayer defines. The root ModelPart given to the
     * constructor must contain the part names used there.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("thedevour", "the_devourer"), "main"
    );

    /**
     * body, rightArm, leftArm, rightLeg and leftLeg are looked up on the root, while head is
     * looked up on body, matching where createBodyLayer declares them.
     */
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    /**
     * Each string here must match a name in createBodyLayer; renaming a part in one place requires
     * renaming it in the other.
     */
    public DevourerModel(ModelPart root) {
        this.body = root.m_171324_("body");
        this.head = this.body.m_171324_("head");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    /**
     * The pose offsets given to each part here are the rest values that resetPose writes back
     * every frame, so the two methods must change together.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The three boxes share the same m_171514_ arguments (0, 40) and differ only in their
        // second and fifth numbers (-4/12, 12/4, 8/4), so they form stacked slices of one block;
        // the pose offset (0, -7, 0) is what resetPose restores for body.
        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 40).m_171488_(-9.0F, -4.0F, -6.0F, 18.0F, 12.0F, 11.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 40).m_171488_(-9.0F, 12.0F, -6.0F, 18.0F, 4.0F, 11.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 40).m_171488_(-9.0F, 8.0F, -6.0F, 18.0F, 4.0F, 11.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -7.0F, 0.0F)
        );

        // The head's pose carries a second angle of -0.0436; resetPose writes the same -0.0436
        // into head.f_104204_ so the animated rest pose matches this baked one.
        body.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -6.5F, 8.0F, 10.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, -7.0F, 0.0F, -0.0436F, 0.0F)
        );

        // The right arm's second box sits at -4 beside the main box, while the left arm's second
        // box sits at +2, so the two arms are mirror images across x at ±11.
        root.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(60, 21).m_171488_(-2.0F, -2.5F, -3.0F, 4.0F, 30.0F, 6.0F, new CubeDeformation(0.0F))
                        .m_171514_(62, 21).m_171488_(-4.0F, -2.5F, -3.0F, 2.0F, 30.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-11.0F, -7.0F, 0.0F)
        );

        root.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(60, 58).m_171488_(-2.0F, -2.5F, -3.0F, 4.0F, 30.0F, 6.0F, new CubeDeformation(0.0F))
                        .m_171514_(60, 58).m_171488_(2.0F, -2.5F, -3.0F, 2.0F, 30.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(11.0F, -7.0F, 0.0F)
        );

        // The leg offsets are -4 and 5, not mirrored, and resetPose copies these exact values.
        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(37, 0).m_171488_(-3.5F, -3.0F, -3.0F, 6.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-4.0F, 11.0F, 0.0F)
        );

        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(60, 0).m_171488_(-3.5F, -3.0F, -3.0F, 6.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(5.0F, 11.0F, 0.0F)
        );

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6973_(TheDevourerEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Every later step adds to or scales the part values, so without this reset, angles and
        // offsets would pile up from frame to frame.
        resetPose(body, head, rightArm, leftArm, rightLeg, leftLeg);

        // Takes the fractional progress between ticks, e.g. ageInTicks 120.4 with f_19797_ at 120
        // gives 0.4. It is added to the integer counters below so their timelines move smoothly
        // between ticks. The clamp keeps it in 0 to 1 even if the difference falls outside that
        // range.
        float partialTick = Mth.m_14036_(ageInTicks - entity.f_19797_, 0.0F, 1.0F);
        // Death wins over summon, and summon over feast recovery. Each branch returns, so walk,
        // attack, damping and head tracking are all skipped while it plays.
        if (entity.f_20919_ > 0) {
            animateDeath(entity.f_20919_ + partialTick);
            return;
        }
        // The summon counter counts down, so 80 minus the remaining ticks turns it into elapsed
        // time: 80 left gives t near 0, and 1 left gives t near 79.
        if (entity.getSummonTicks() > 0) {
            animateSummon(80.0F - entity.getSummonTicks() + partialTick);
            return;
        }
        // Same countdown-to-elapsed conversion as summon, based on 100. animateFeastKneel's rise
        // phase ends at t = 100.
        if (entity.getFeastRecoveryTicks() > 0) {
            animateFeastKneel(100.0F - entity.getFeastRecoveryTicks() + partialTick);
            return;
        }

        // Walk weight: limbSwingAmount is scaled, clamped and eased. For example, 0.5 becomes
        // 0.675, which smoother turns into about 0.80. Any amount of roughly 0.741 or more gives
        // the full weight of 1.
        float walk = smoother(Mth.m_14036_(limbSwingAmount * 1.35F, 0.0F, 1.0F));
        float stride = limbSwing * 0.5F;
        // leftStep and rightStep are half a cycle apart, so one leg swings forward while the other
        // swings back. bounce, a rectified sine, peaks twice per stride cycle, once for each
        // footfall.
        float leftStep = Mth.m_14089_(stride) * walk;
        float rightStep = Mth.m_14089_(stride + (float) Math.PI) * walk;
        float bounce = Math.abs(Mth.m_14031_(stride)) * walk;
        rightLeg.f_104203_ = leftStep * 0.74F;
        leftLeg.f_104203_ = rightStep * 0.74F;
        // Each arm runs half a cycle from the leg on its own side, plus a 0.34 rad lag. Its
        // amplitude of 0.18 is about a quarter of the legs' 0.74.
        rightArm.f_104203_ = Mth.m_14089_(stride + (float) Math.PI + 0.34F) * walk * 0.18F;
        leftArm.f_104203_ = Mth.m_14089_(stride + 0.34F) * walk * 0.18F;
        rightArm.f_104205_ = -0.025F - leftStep * 0.014F;
        leftArm.f_104205_ = 0.025F + rightStep * 0.014F;

        // Bounce adds to the rest heights of -7 for body and arms. Head's offset is relative to
        // body, so it starts from 0 and dips slightly against the body's lift.
        body.f_104201_ = -7.0F + bounce * 0.62F;
        head.f_104201_ = -bounce * 0.24F;
        rightArm.f_104201_ = -7.0F + bounce * 0.50F;
        leftArm.f_104201_ = -7.0F + bounce * 0.46F;
        body.f_104203_ = -0.025F * walk + Mth.m_14089_(stride * 2.0F) * walk * 0.018F;
        body.f_104204_ = Mth.m_14031_(stride) * walk * 0.045F;
        head.f_104203_ = bounce * 0.022F;
        // The head turns back by 42% of the body's sway so it stays steadier than the torso;
        // animatePunch applies the same factor.
        head.f_104204_ -= body.f_104204_ * 0.42F;

        // The default branch covers ATTACK_NONE and any unlisted state. animateIdle assigns
        // body.f_104203_ and both arms' f_104205_ rather than adding to them, so those walk values
        // are replaced while idling.
        float attackTick = entity.getAttackTick() + partialTick;
        switch (entity.getAttackState()) {
            case TheDevourerEntity.ATTACK_PUNCH -> animatePunch(attackTick);
            case TheDevourerEntity.ATTACK_SLAM -> animateSlam(attackTick);
            case TheDevourerEntity.ATTACK_GRAB_THROW -> animateGrabThrow(attackTick);
            case TheDevourerEntity.ATTACK_SCREAM -> animateScream(attackTick);
            case TheDevourerEntity.ATTACK_CHAIN -> animateChain(attackTick);
            case TheDevourerEntity.ATTACK_AWAKEN -> animateAwakening(attackTick);
            case TheDevourerEntity.ATTACK_DEVOUR -> animateDevour(attackTick);
            case TheDevourerEntity.ATTACK_GROUND_THROW -> animateGroundThrow(attackTick);
            case TheDevourerEntity.ATTACK_EYE_BARRAGE -> animateEyeBarrage(attackTick);
            case TheDevourerEntity.ATTACK_CRATER_PUNCH -> animateCraterPunch(attackTick);
            case TheDevourerEntity.ATTACK_TITAN_BARRAGE -> animateTitanBarrage(attackTick);
            case TheDevourerEntity.ATTACK_COLOSSUS_LEAP -> animateColossusLeap(attackTick);
            case TheDevourerEntity.ATTACK_RIFT_CLAP -> animateRiftClap(attackTick);
            case TheDevourerEntity.ATTACK_WORLD_REND -> animateWorldRend(attackTick);
            case TheDevourerEntity.ATTACK_HUNGER_VORTEX -> animateHungerVortex(attackTick);
            default -> animateIdle(ageInTicks, entity.isPhaseTwo());
        }

        // Damping runs after the attack routine, so it scales the combined walk and attack
        // contribution to the torso. Only this path reaches it.
        stabilizeBodyMotion();

        // With no attack, head tracking applies at full weight; during any attack it is cut to 28%
        // so the scripted head motion dominates.
        float headWeight = entity.getAttackState() == TheDevourerEntity.ATTACK_NONE ? 1.0F : 0.28F;
        applyHeadTracking(netHeadYaw, headPitch, headWeight);
    }

    private void stabilizeBodyMotion() {
        // Damp the torso's rotation and offsets back toward the rest pose.
        body.f_104203_ *= 0.55F;
        // The three angles are scaled by 0.55 to 0.58, which is applied to whatever walk and
        // attack values have built up this frame.
        body.f_104204_ *= 0.58F;
        body.f_104205_ *= 0.55F;
        // Scales only the distance from the rest height of -7. For example, -5 (2 above rest)
        // becomes -7 + 0.9 = -6.1.
        body.f_104201_ = -7.0F + (body.f_104201_ + 7.0F) * 0.45F;
        // f_104200_ and f_104202_ are scaled around zero, which is body's rest value for both, so
        // offsets added by offsetAll are reduced the same way.
        body.f_104200_ *= 0.58F;
        body.f_104202_ *= 0.58F;
    }

    /**
     * Yaw is clamped to ±48 degrees and pitch to -28..32 degrees before conversion, then added on
     * top of the animated head. For example, a yaw of 70 during an attack gives 48 × 0.28 = 13.44
     * degrees, about 0.235 rad.
     */
    private void applyHeadTracking(float netHeadYaw, float headPitch, float weight) {
        head.f_104204_ += rad(Mth.m_14036_(netHeadYaw, -48.0F, 48.0F)) * weight;
        head.f_104203_ += rad(Mth.m_14036_(headPitch, -28.0F, 32.0F)) * weight;
    }

    /**
     * rise eases over t 0..58 and settle over 58..80. hidden falls from 1 to 0, so every
     * hidden-scaled term starts at full strength and vanishes once the figure has risen.
     */
    private void animateSummon(float t) {
        float rise = smoother(Mth.m_14036_(t / 58.0F, 0.0F, 1.0F));
        float settle = smoother(Mth.m_14036_((t - 58.0F) / 22.0F, 0.0F, 1.0F));
        float hidden = 1.0F - rise;

        // The landing term is sin(settle·π), which is zero at both ends of the settle phase and
        // peaks at 1.4 when settle = 0.5, around t = 69. The offsets start at 40 units when hidden
        // = 1; at t = 29, hidden is 0.5 and the offset is 20.
        float landing = Mth.m_14031_(settle * (float) Math.PI) * 1.4F;
        offsetAll(40.0F * hidden - landing, 0.0F);

        body.f_104203_ += rad(-20.0F * hidden + Mth.m_14031_(settle * (float) Math.PI) * 7.0F);
        head.f_104203_ += rad(14.0F * hidden - Mth.m_14031_(settle * (float) Math.PI) * 5.0F);
        rightArm.f_104203_ += rad(-72.0F * hidden + Mth.m_14031_(settle * (float) Math.PI) * 16.0F);
        leftArm.f_104203_ += rad(-59.0F * hidden + Mth.m_14031_(settle * (float) Math.PI) * 13.0F);
        rightArm.f_104205_ -= rad(12.0F * hidden);
        leftArm.f_104205_ += rad(9.0F * hidden);
        rightLeg.f_104203_ += rad(-20.0F * hidden);
        leftLeg.f_104203_ += rad(-14.0F * hidden);
        // This slow sway is scaled by hidden, so it dies out as the rise completes.
        body.f_104204_ += rad(Mth.m_14031_(t * 0.12F) * hidden * 5.0F);
    }

    /**
     * Four overlapping eased phases drive this: tremble over t 0..20, descent over 12..42,
     * structuralOverload over 42..92 and implosion over 104..112. Since t comes from the death
     * counter, values past 112 hold the final pose.
     */
    private void animateDeath(float t) {
        float tremble = smoother(Mth.m_14036_(t / 20.0F, 0.0F, 1.0F));
        float descent = smoother(Mth.m_14036_((t - 12.0F) / 30.0F, 0.0F, 1.0F));
        float structuralOverload = smoother(Mth.m_14036_((t - 42.0F) / 50.0F, 0.0F, 1.0F));
        float implosion = smoother(Mth.m_14036_((t - 104.0F) / 8.0F, 0.0F, 1.0F));
        // The shudder's frequency climbs from 0.42 to 0.80 and its amplitude from 1.5 to 6 degrees
        // as overload grows. Implosion then multiplies it down to zero.
        float shudder = Mth.m_14031_(t * (0.42F + structuralOverload * 0.38F)) * (1.0F - implosion)
                * (1.5F + structuralOverload * 4.5F);

        // The second-coordinate offset reaches 5.8 when descent completes and settles at 0.8 after
        // overload, while the third coordinate stays at 2.4.
        offsetAll(5.8F * descent - 5.0F * structuralOverload, 2.4F * descent);

        body.f_104203_ += rad(29.0F * descent - 41.0F * structuralOverload);
        body.f_104204_ += rad(shudder);
        head.f_104203_ += rad(20.0F * descent - 31.0F * structuralOverload);
        head.f_104204_ -= rad(shudder * 0.8F);

        rightLeg.f_104203_ += rad(-56.0F * descent + 38.0F * structuralOverload);
        leftLeg.f_104203_ += rad(18.0F * descent - 15.0F * structuralOverload);

        // The arm tables end at t = 104, and key holds the last value after that, so the arms stay
        // at -132 and -126 degrees during the implosion.
        rightArm.f_104203_ += rad(key(t,
                new float[]{0, 18, 42, 70, 96, 104},
                new float[]{0, -28, 52, -68, -118, -132}));
        leftArm.f_104203_ += rad(key(t,
                new float[]{0, 23, 45, 73, 98, 104},
                new float[]{0, -17, 39, -54, -107, -126}));

        rightArm.f_104205_ -= rad(16.0F * tremble + 51.0F * structuralOverload);
        leftArm.f_104205_ += rad(11.0F * tremble + 48.0F * structuralOverload);

        // These implosion offsets are raw model units, not angles, so they skip rad. For example,
        // each arm moves 25 units outward over the 8-tick implosion.
        rightArm.f_104200_ -= 25.0F * implosion;
        rightArm.f_104201_ -= 15.0F * implosion;
        leftArm.f_104200_ += 25.0F * implosion;
        leftArm.f_104201_ -= 12.0F * implosion;
        rightLeg.f_104200_ -= 11.0F * implosion;
        rightLeg.f_104201_ += 10.0F * implosion;
        leftLeg.f_104200_ += 11.0F * implosion;
        leftLeg.f_104201_ += 8.0F * implosion;
        head.f_104201_ -= 13.0F * implosion;
        body.f_104201_ += 7.0F * implosion;
        rightArm.f_104205_ -= rad(58.0F * implosion);
        leftArm.f_104205_ += rad(62.0F * implosion);
        rightLeg.f_104205_ -= rad(25.0F * implosion);
        leftLeg.f_104205_ += rad(28.0F * implosion);
    }

    /**
     * lowering eases in over t 0..18 and rising over 78..100. Their product, kneel, is 1 from t 18
     * to 78 and 0 at both ends.
     */
    private void animateFeastKneel(float t) {
        float lowering = smoother(Mth.m_14036_(t / 18.0F, 0.0F, 1.0F));
        float rising = smoother(Mth.m_14036_((t - 78.0F) / 22.0F, 0.0F, 1.0F));
        float kneel = lowering * (1.0F - rising);
        // chew is scaled by kneel, so the chewing sway only appears while kneeling and fades as
        // the figure stands.
        float chew = Mth.m_14031_(t * 0.34F) * kneel;

        offsetAll(7.0F * kneel, 1.8F * kneel);

        body.f_104203_ += rad(24.0F * kneel);
        body.f_104204_ += rad(chew * 1.4F);
        head.f_104203_ += rad(28.0F * kneel - chew * 1.8F);

        rightLeg.f_104203_ += rad(-58.0F * kneel);
        leftLeg.f_104203_ += rad(24.0F * kneel);
        rightArm.f_104203_ += rad(58.0F * kneel + chew * 2.2F);
        leftArm.f_104203_ += rad(38.0F * kneel - chew * 1.6F);
        rightArm.f_104205_ -= rad(12.0F * kneel);
        leftArm.f_104205_ += rad(8.0F * kneel);
    }

    /**
     * Adds the same y and z shift to body and all four limbs. head is left out because it is
     * declared under body rather than on the root.
     */
    private void offsetAll(float y, float z) {
        for (ModelPart part : new ModelPart[]{body, rightArm, leftArm, rightLeg, leftLeg}) {
            part.f_104201_ += y;
            part.f_104202_ += z;
        }
    }

    /**
     * These values must match the poses baked in createBodyLayer. If a pose there changes, change
     * it here too, or the animated rest pose will differ from the baked one. DevourerTitanModel,
     * baked from the same layer, rests in this pose too.
     */
    static void resetPose(ModelPart body, ModelPart head, ModelPart rightArm, ModelPart leftArm,
                          ModelPart rightLeg, ModelPart leftLeg) {
        // Positions are restored through m_104227_, using the same numbers passed to each part's
        // pose in createBodyLayer.
        body.m_104227_(0.0F, -7.0F, 0.0F);
        head.m_104227_(0.0F, 0.0F, -7.0F);
        rightArm.m_104227_(-11.0F, -7.0F, 0.0F);
        leftArm.m_104227_(11.0F, -7.0F, 0.0F);
        rightLeg.m_104227_(-4.0F, 11.0F, 0.0F);
        leftLeg.m_104227_(5.0F, 11.0F, 0.0F);

        body.f_104203_ = 0.0F; body.f_104204_ = 0.0F; body.f_104205_ = 0.0F;
        head.f_104203_ = 0.0F; head.f_104204_ = 0.0F; head.f_104205_ = 0.0F;
        rightArm.f_104203_ = 0.0F; rightArm.f_104204_ = 0.0F; rightArm.f_104205_ = 0.0F;
        leftArm.f_104203_ = 0.0F; leftArm.f_104204_ = 0.0F; leftArm.f_104205_ = 0.0F;
        rightLeg.f_104203_ = 0.0F; rightLeg.f_104204_ = 0.0F; rightLeg.f_104205_ = 0.0F;
        leftLeg.f_104203_ = 0.0F; leftLeg.f_104204_ = 0.0F; leftLeg.f_104205_ = 0.0F;

        // This must come after the head's zeroing on the lines above, or that zeroing would
        // overwrite it; it restores the head's baked -0.0436 angle.
        head.f_104204_ = -0.0436F;
    }

    /**
     * breath = sin(0.07·age) has a period of about 2π / 0.07, roughly 90 ticks. The phase-two nod
     * adds (sin + 1) × 0.018, so it ranges from 0 to 0.036 rad and never tips negative.
     */
    private void animateIdle(float age, boolean phaseTwo) {
        float breath = Mth.m_14031_(age * 0.07F);
        body.f_104203_ = breath * 0.018F;
        rightArm.f_104205_ = -0.025F - breath * 0.008F;
        leftArm.f_104205_ = 0.025F + breath * 0.008F;
        if (phaseTwo) {
            head.f_104203_ += (Mth.m_14031_(age * 0.13F) + 1.0F) * 0.018F;
        }
    }

    /**
     * Every table here starts and ends at 0 over t 0..50, and key holds the last value, so the
     * pose returns to the walk pose from t = 50 on. For example, the arm at t = 14.5 lies between
     * keys 8 and 21; the fraction 0.5 stays 0.5 after smoother, giving -72.5 degrees.
     */
    private void animatePunch(float t) {
        rightLeg.f_104203_ += rad(key(t, new float[]{0, 12, 24, 34, 50}, new float[]{0, -10, -15, 8, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 16, 28, 38, 50}, new float[]{0, 7, 9, -4, 0}));
        float torso = rad(key(t, new float[]{0, 10, 22, 28, 39, 50}, new float[]{0, -8, -27, 19, 7, 0}));
        body.f_104204_ += torso;
        body.f_104203_ += rad(key(t, new float[]{0, 18, 28, 40, 50}, new float[]{0, -7, 17, 6, 0}));
        rightArm.f_104203_ += rad(key(t, new float[]{0, 8, 21, 28, 38, 50}, new float[]{0, -20, -125, 65, 25, 0}));
        rightArm.f_104205_ += rad(key(t, new float[]{0, 14, 25, 35, 50}, new float[]{0, -8, -13, -2, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 17, 29, 41, 50}, new float[]{0, 14, -12, -5, 0}));
        // Counter-turns the head by 42% of the punch's torso twist, like the walk's head
        // correction.
        head.f_104204_ -= torso * 0.42F;
    }

    /**
     * Both arms rise past -165 degrees, then drop to about 60 by t 48 to 49. wedge is added to one
     * arm's f_104205_ and subtracted from the other's, so the arms spread symmetrically.
     */
    private void animateSlam(float t) {
        rightLeg.f_104203_ += rad(key(t, new float[]{0, 22, 40, 48, 64, 72}, new float[]{0, -12, -18, 14, 6, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 25, 41, 49, 65, 72}, new float[]{0, -7, -14, 10, 4, 0}));
        rightArm.f_104203_ += rad(key(t, new float[]{0, 12, 34, 42, 48, 64, 72}, new float[]{0, -30, -165, -174, 57, 20, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 17, 37, 43, 49, 65, 72}, new float[]{0, -22, -154, -168, 62, 18, 0}));
        float wedge = rad(key(t, new float[]{0, 30, 44, 53, 72}, new float[]{0, -12, -7, -1, 0}));
        rightArm.f_104205_ += wedge;
        leftArm.f_104205_ -= wedge;
        body.f_104203_ += rad(key(t, new float[]{0, 30, 43, 50, 64, 72}, new float[]{0, -13, -20, 50, 16, 0}));
        head.f_104203_ += rad(key(t, new float[]{0, 37, 45, 53, 72}, new float[]{0, -11, -17, 20, 0}));
    }

    /**
     * arms is added to the right arm's f_104204_ and subtracted from the left arm's, closing or
     * opening both arms together over the 74-tick timeline.
     */
    private void animateGrabThrow(float t) {
        body.f_104204_ += rad(key(t, new float[]{0, 16, 30, 48, 56, 74}, new float[]{0, -11, 5, -17, 22, 0}));
        body.f_104203_ += rad(key(t, new float[]{0, 24, 31, 48, 56, 74}, new float[]{0, 7, 17, -7, 23, 0}));
        rightArm.f_104203_ += rad(key(t, new float[]{0, 13, 28, 47, 53, 64, 74}, new float[]{0, -25, -100, -72, 40, 16, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 18, 31, 47, 55, 65, 74}, new float[]{0, -16, -91, -68, 45, 13, 0}));
        float arms = rad(key(t, new float[]{0, 28, 48, 60, 74}, new float[]{0, -16, -11, 7, 0}));
        rightArm.f_104204_ += arms;
        leftArm.f_104204_ -= arms;
        head.f_104203_ += rad(key(t, new float[]{0, 25, 48, 58, 74}, new float[]{0, 10, 18, -8, 0}));
    }

    /**
     * swellIn eases over t 31..39 and swellOut fades over 69..80. Their product gates a fast shake
     * of sin(1.78t) × 2.8 degrees that drives the body's yaw, and the head counter-turns it at
     * 1.9×.
     */
    private void animateScream(float t) {
        float swellIn = smoother(Mth.m_14036_((t - 31.0F) / 8.0F, 0.0F, 1.0F));
        float swellOut = 1.0F - smoother(Mth.m_14036_((t - 69.0F) / 11.0F, 0.0F, 1.0F));
        float breathingShake = Mth.m_14031_(t * 1.78F) * 2.8F * swellIn * swellOut;

        rightLeg.f_104203_ += rad(key(t, new float[]{0, 14, 34, 70, 84, 96}, new float[]{0, -13, -18, -14, -5, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 18, 37, 72, 86, 96}, new float[]{0, 9, 13, 10, 4, 0}));

        body.f_104203_ += rad(key(t, new float[]{0, 16, 34, 45, 72, 84, 96}, new float[]{0, 11, -24, 21, 15, 6, 0}));
        body.f_104204_ += rad(breathingShake);

        rightArm.f_104203_ += rad(key(t, new float[]{0, 12, 31, 46, 70, 84, 96}, new float[]{0, -31, -76, -54, -43, -14, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 18, 35, 49, 72, 86, 96}, new float[]{0, -22, -67, -48, -39, -12, 0}));
        rightArm.f_104205_ -= rad(key(t, new float[]{0, 15, 35, 72, 87, 96}, new float[]{0, 14, 43, 46, 10, 0}));
        leftArm.f_104205_ += rad(key(t, new float[]{0, 21, 39, 74, 88, 96}, new float[]{0, 11, 38, 42, 9, 0}));

        head.f_104203_ += rad(key(t, new float[]{0, 19, 37, 68, 83, 96}, new float[]{0, 12, -32, -24, 9, 0}));
        head.f_104204_ -= rad(breathingShake * 1.9F);
    }

    /**
     * The arm tables place their large swings at different times (right near t 12, left near t 35
     * and 58), so the arms strike alternately. stomp drives the right leg and is reversed at 65%
     * on the left.
     */
    private void animateChain(float t) {
        body.f_104204_ += rad(key(t, new float[]{0, 13, 23, 32, 42, 52, 62, 72, 88}, new float[]{0, -24, 18, 24, -22, -18, 17, 8, 0}));
        body.f_104203_ += rad(key(t, new float[]{0, 20, 30, 40, 50, 59, 64, 75, 88}, new float[]{0, 5, 14, 4, 12, -12, 46, 16, 0}));
        rightArm.f_104203_ += rad(key(t, new float[]{0, 12, 23, 30, 40, 50, 62, 74, 88}, new float[]{0, -112, 65, 23, 10, -17, 50, 17, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 18, 30, 35, 42, 50, 58, 63, 75, 88}, new float[]{0, 12, -19, -116, 70, 22, -148, 56, 18, 0}));
        float stomp = rad(key(t, new float[]{0, 20, 42, 62, 72, 88}, new float[]{0, -12, 8, 16, 5, 0}));
        rightLeg.f_104203_ += stomp;
        leftLeg.f_104203_ -= stomp * 0.65F;
    }

    /**
     * burst eases in over t 0..14 and fade eases out over 118..140, gating the aftershock sine.
     * The keyed tables run to t = 150 and end at 0.
     */
    private void animateAwakening(float t) {
        float burst = smoother(Mth.m_14036_(t / 14.0F, 0.0F, 1.0F));
        float fade = 1.0F - smoother(Mth.m_14036_((t - 118.0F) / 22.0F, 0.0F, 1.0F));
        float aftershock = Mth.m_14031_(t * 1.28F) * burst * fade;

        offsetAll(key(t, new float[]{0, 16, 28, 32, 44, 50, 62, 68, 72, 84, 104, 122, 150},
                        new float[]{0, 0.8F, 3.0F, 5.1F, 2.0F, 4.4F, 1.8F, 4.0F, 1.2F, -1.4F, -0.4F, 0.6F, 0.0F}),
                key(t, new float[]{0, 24, 32, 50, 68, 72, 84, 104, 150},
                        new float[]{0, 0.4F, 1.2F, 0.7F, 1.5F, -0.8F, -0.2F, 0.0F, 0.0F}));

        // The aftershock and a separate keyed sway add together into body yaw; the head receives
        // the aftershock reversed at 3.2 degrees per unit.
        body.f_104204_ += rad(aftershock * 2.4F)
                + rad(key(t, new float[]{0, 56, 72, 84, 100, 122, 150}, new float[]{0, 0, 0, -7, 7, 2, 0}));
        head.f_104204_ -= rad(aftershock * 3.2F);

        body.f_104203_ += rad(key(t, new float[]{0, 18, 28, 32, 42, 48, 50, 60, 68, 72, 84, 104, 122, 150},
                new float[]{0, 7, 27, 42, 14, 29, 45, 13, 36, -20, -8, 14, 5, 0}));
        head.f_104203_ += rad(key(t, new float[]{0, 18, 30, 38, 48, 56, 69, 72, 86, 104, 122, 150},
                new float[]{0, -3, 12, 5, 15, 4, 18, -13, -7, -17, 4, 0}));

        rightArm.f_104203_ += rad(key(t, new float[]{0, 15, 28, 32, 40, 48, 50, 59, 68, 72, 84, 104, 122, 150},
                new float[]{0, -24, -108, 42, 14, -10, -92, 22, 42, 70, -92, -35, -12, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 18, 30, 38, 46, 49, 50, 59, 68, 72, 84, 104, 122, 150},
                new float[]{0, -18, -52, -20, -112, -126, 48, 18, 40, 68, -90, -33, -10, 0}));
        rightArm.f_104205_ += rad(key(t, new float[]{0, 24, 32, 50, 68, 72, 90, 104, 150},
                new float[]{0, -8, -13, -7, -15, -7, -3, -7, 0}));
        leftArm.f_104205_ -= rad(key(t, new float[]{0, 24, 32, 50, 68, 72, 90, 104, 150},
                new float[]{0, -7, -11, -8, -15, -7, -3, -7, 0}));

        // Both legs get the same stomp angle. The leg f_104205_ and f_104204_ values are then
        // assigned 0 rather than adjusted.
        float stomp = key(t, new float[]{0, 18, 28, 32, 44, 50, 62, 68, 72, 86, 104, 122, 150},
                new float[]{0, -4, -10, -6, -9, -5, -9, -4, -2, -6, -5, -2, 0});
        rightLeg.f_104203_ += rad(stomp);
        leftLeg.f_104203_ += rad(stomp);
        rightLeg.f_104205_ = 0.0F; leftLeg.f_104205_ = 0.0F;
        rightLeg.f_104204_ = 0.0F; leftLeg.f_104204_ = 0.0F;
    }

    /**
     * mandibleSpread is applied with opposite signs to the two arms' f_104205_. The arms reach
     * -145 and -138 degrees around t 64 to 66, then swing forward to about 22 to 25 degrees near t
     * 86.
     */
    private void animateDevour(float t) {
        body.f_104203_ += rad(key(t, new float[]{0, 16, 28, 42, 68, 80, 100},
                new float[]{0, 8, 29, 18, -12, 17, 0}));
        rightLeg.f_104203_ += rad(key(t, new float[]{0, 20, 35, 70, 84, 100}, new float[]{0, -10, -15, -8, 7, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 23, 37, 72, 86, 100}, new float[]{0, -6, -12, -5, 5, 0}));
        rightArm.f_104203_ += rad(key(t, new float[]{0, 12, 27, 42, 64, 74, 86, 100}, new float[]{0, -18, -72, -108, -145, -82, 25, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 17, 30, 45, 66, 76, 87, 100}, new float[]{0, -12, -65, -101, -138, -76, 22, 0}));
        float mandibleSpread = rad(key(t, new float[]{0, 25, 48, 68, 84, 100}, new float[]{0, -10, -16, -6, -1, 0}));
        rightArm.f_104205_ += mandibleSpread;
        leftArm.f_104205_ -= mandibleSpread;
        head.f_104203_ += rad(key(t, new float[]{0, 30, 55, 69, 78, 91, 100}, new float[]{0, 15, 8, -22, 28, 9, 0}));
    }

    /**
     * The arms wind back to positive angles around t 22 to 27, then swing to -151 and -126 near t
     * 40 to 43, while the body yaw flips from -24 to 28 degrees in the same window.
     */
    private void animateGroundThrow(float t) {
        body.f_104204_ += rad(key(t, new float[]{0, 14, 24, 38, 44, 60, 82}, new float[]{0, 7, 19, -24, 28, 12, 0}));
        body.f_104203_ += rad(key(t, new float[]{0, 14, 23, 38, 44, 61, 82}, new float[]{0, 9, 39, -14, 30, 12, 0}));
        rightArm.f_104203_ += rad(key(t, new float[]{0, 12, 22, 36, 40, 49, 68, 82}, new float[]{0, -18, 73, -128, -151, 58, 22, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 17, 27, 38, 43, 52, 70, 82}, new float[]{0, -11, 49, -102, -126, 41, 17, 0}));
        rightArm.f_104204_ += rad(key(t, new float[]{0, 20, 38, 45, 62, 82}, new float[]{0, -17, -25, 19, 6, 0}));
        leftArm.f_104204_ += rad(key(t, new float[]{0, 22, 39, 46, 64, 82}, new float[]{0, 10, 18, -13, -4, 0}));
        rightLeg.f_104203_ += rad(key(t, new float[]{0, 19, 39, 49, 67, 82}, new float[]{0, -16, -21, 17, 7, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 22, 40, 51, 69, 82}, new float[]{0, -9, -14, 11, 4, 0}));
        head.f_104203_ += rad(key(t, new float[]{0, 22, 40, 48, 68, 82}, new float[]{0, 17, -12, 15, 5, 0}));
    }

    /**
     * shift eases in over t 22..30 and out over 62..74. rhythm = sin((t − 28)·π / 4) repeats every
     * 8 ticks and is scaled by shift, giving a steady pulse on body and head while the keyed pose
     * holds between t 25 and 62.
     */
    private void animateEyeBarrage(float t) {
        float shift = smoother(Mth.m_14036_((t - 22.0F) / 8.0F, 0.0F, 1.0F))
                * (1.0F - smoother(Mth.m_14036_((t - 62.0F) / 12.0F, 0.0F, 1.0F)));
        float rhythm = Mth.m_14031_((t - 28.0F) * (float) Math.PI / 4.0F) * shift;

        body.f_104203_ += rad(key(t, new float[]{0, 14, 25, 62, 74, 84}, new float[]{0, -8, -13, -13, 6, 0}))
                + rad(rhythm * 2.2F);
        body.f_104204_ += rad(rhythm * 1.4F);
        head.f_104203_ += rad(key(t, new float[]{0, 15, 26, 62, 74, 84}, new float[]{0, -12, -21, -21, 7, 0}))
                - rad(rhythm * 4.5F);

        rightArm.f_104203_ += rad(key(t, new float[]{0, 16, 27, 63, 75, 84}, new float[]{0, -27, -47, -47, -14, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 20, 30, 64, 76, 84}, new float[]{0, -18, -40, -40, -11, 0}));
        rightArm.f_104205_ -= rad(key(t, new float[]{0, 20, 30, 64, 78, 84}, new float[]{0, 15, 28, 28, 6, 0}));
        leftArm.f_104205_ += rad(key(t, new float[]{0, 23, 32, 66, 79, 84}, new float[]{0, 11, 24, 24, 5, 0}));

        rightLeg.f_104203_ += rad(key(t, new float[]{0, 18, 68, 84}, new float[]{0, -11, -11, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 21, 70, 84}, new float[]{0, 8, 8, 0}));
    }

    /**
     * The right arm rises to -174 degrees at t 45, then swings to 82 by t 48, while the body
     * pitches from -24 to 57 across t 40..48.
     */
    private void animateCraterPunch(float t) {
        rightLeg.f_104203_ += rad(key(t, new float[]{0, 16, 39, 49, 66, 84}, new float[]{0, -13, -24, 19, 7, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 20, 42, 50, 68, 84}, new float[]{0, 9, 16, -11, -4, 0}));
        body.f_104204_ += rad(key(t, new float[]{0, 14, 37, 48, 57, 72, 84}, new float[]{0, -9, -31, 25, 13, 5, 0}));
        body.f_104203_ += rad(key(t, new float[]{0, 17, 40, 48, 54, 70, 84}, new float[]{0, -8, -24, 57, 31, 10, 0}));

        rightArm.f_104203_ += rad(key(t, new float[]{0, 12, 35, 45, 48, 57, 72, 84}, new float[]{0, -32, -151, -174, 82, 48, 16, 0}));
        rightArm.f_104205_ += rad(key(t, new float[]{0, 20, 43, 50, 68, 84}, new float[]{0, -10, -19, -4, -1, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 22, 42, 49, 63, 84}, new float[]{0, 14, -38, 23, 9, 0}));
        leftArm.f_104205_ += rad(key(t, new float[]{0, 25, 44, 53, 70, 84}, new float[]{0, 9, 17, 5, 1, 0}));

        head.f_104203_ += rad(key(t, new float[]{0, 30, 45, 51, 69, 84}, new float[]{0, -9, -17, 31, 8, 0}));
    }

    /**
     * Body yaw alternates sign about every 5 ticks between t 24 and 69, and the arms alternate
     * strikes to match. Both arm tables finish at 0 by t 98.
     */
    private void animateTitanBarrage(float t) {
        body.f_104204_ += rad(key(t, new float[]{0, 14, 24, 29, 34, 39, 44, 49, 54, 59, 64, 69, 76, 84, 98},
                new float[]{0, -24, 20, 25, -22, -25, 22, 25, -23, -27, 24, 28, -20, 8, 0}));
        body.f_104203_ += rad(key(t, new float[]{0, 18, 24, 34, 44, 54, 64, 76, 84, 98},
                new float[]{0, -7, 15, 13, 16, 14, 17, 27, 10, 0}));

        rightArm.f_104203_ += rad(key(t, new float[]{0, 13, 21, 24, 29, 39, 44, 49, 59, 64, 69, 82, 98},
                new float[]{0, -76, -132, 68, 18, -128, 71, 20, -132, 73, 22, 7, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 20, 30, 34, 39, 49, 54, 59, 69, 76, 82, 98},
                new float[]{0, 8, -126, 70, 18, -131, 72, 20, -146, 80, 21, 0}));
        rightArm.f_104205_ += rad(key(t, new float[]{0, 22, 35, 55, 75, 88, 98}, new float[]{0, -11, -4, -12, -3, -1, 0}));
        leftArm.f_104205_ += rad(key(t, new float[]{0, 30, 45, 65, 78, 89, 98}, new float[]{0, 9, 3, 11, 4, 1, 0}));

        rightLeg.f_104203_ += rad(key(t, new float[]{0, 20, 44, 64, 78, 98}, new float[]{0, -14, 11, -12, 7, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 24, 54, 76, 86, 98}, new float[]{0, 10, -13, 14, 5, 0}));
        // This reads body.f_104204_ after the walk sway and the barrage yaw have both been added,
        // so the head counters 22% of their sum.
        head.f_104204_ -= body.f_104204_ * 0.22F;
    }

    /**
     * landing is 0 until t 57, peaks at 4.2 at t 60 and eases back to 0 by 100. The
     * third-coordinate shift is 45% of it, for example 1.89 at the peak.
     */
    private void animateColossusLeap(float t) {
        float landing = key(t, new float[]{0, 57, 60, 68, 84, 100}, new float[]{0, 0, 4.2F, 2.4F, 0.7F, 0});
        offsetAll(landing, landing * 0.45F);

        body.f_104203_ += rad(key(t, new float[]{0, 12, 22, 28, 50, 57, 60, 68, 84, 100},
                new float[]{0, 12, 31, -17, -12, 5, 48, 29, 9, 0}));

        head.f_104203_ += rad(key(t, new float[]{0, 15, 23, 31, 52, 57, 60, 72, 88, 100},
                new float[]{0, 9, 18, -13, -10, 7, 29, 16, 5, 0}));
        rightArm.f_104203_ += rad(key(t, new float[]{0, 10, 22, 30, 51, 57, 60, 72, 89, 100},
                new float[]{0, 24, 63, -118, -105, -71, 84, 43, 12, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 14, 23, 32, 52, 57, 60, 74, 90, 100},
                new float[]{0, 17, 54, -107, -96, -65, 78, 39, 10, 0}));
        rightArm.f_104205_ += rad(key(t, new float[]{0, 21, 40, 57, 65, 85, 100}, new float[]{0, -8, -18, -14, -4, -1, 0}));
        leftArm.f_104205_ += rad(key(t, new float[]{0, 23, 42, 57, 67, 87, 100}, new float[]{0, 7, 16, 13, 4, 1, 0}));

        rightLeg.f_104203_ += rad(key(t, new float[]{0, 13, 23, 31, 50, 57, 60, 72, 90, 100},
                new float[]{0, -17, -39, 31, 27, 13, -31, -18, -5, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 16, 24, 33, 52, 57, 60, 74, 91, 100},
                new float[]{0, -12, -32, 27, 24, 11, -38, -21, -6, 0}));
    }

    /**
     * The arms' f_104205_ tables have opposite signs and cross over near t 40 (-68 to 36 on the
     * right, 63 to -34 on the left), bringing the arms together.
     */
    private void animateRiftClap(float t) {
        body.f_104203_ += rad(key(t, new float[]{0, 16, 32, 40, 52, 76}, new float[]{0, -8, -16, 26, 12, 0}));
        body.f_104204_ += rad(key(t, new float[]{0, 20, 34, 43, 58, 76}, new float[]{0, -6, 8, -5, 2, 0}));
        rightArm.f_104203_ += rad(key(t, new float[]{0, 11, 30, 39, 45, 60, 76}, new float[]{0, -38, -72, -86, 44, 18, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 16, 32, 40, 46, 62, 76}, new float[]{0, -29, -64, -82, 47, 16, 0}));
        rightArm.f_104205_ += rad(key(t, new float[]{0, 13, 34, 40, 48, 65, 76}, new float[]{0, -42, -68, 36, 18, 4, 0}));
        leftArm.f_104205_ += rad(key(t, new float[]{0, 18, 35, 41, 49, 66, 76}, new float[]{0, 33, 63, -34, -16, -3, 0}));
        rightLeg.f_104203_ += rad(key(t, new float[]{0, 20, 39, 50, 76}, new float[]{0, -12, -18, 9, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 23, 40, 52, 76}, new float[]{0, -7, -14, 7, 0}));
        head.f_104203_ += rad(key(t, new float[]{0, 28, 40, 53, 76}, new float[]{0, -9, 19, 7, 0}));
    }

    /**
     * Both legs share one table, and their f_104204_ and f_104205_ are assigned 0 rather than
     * adjusted. Body yaw winds to -42 degrees at t 34, then snaps to 34 by t 38.
     */
    private void animateWorldRend(float t) {
        body.f_104204_ += rad(key(t, new float[]{0, 12, 26, 34, 38, 48, 66, 88},
                new float[]{0, -8, -29, -42, 34, 18, 6, 0}));
        body.f_104203_ += rad(key(t, new float[]{0, 16, 30, 38, 48, 68, 88},
                new float[]{0, -5, -12, 24, 13, 5, 0}));
        rightLeg.f_104203_ += rad(key(t, new float[]{0, 16, 30, 38, 50, 70, 88},
                new float[]{0, -4, -8, -11, -7, -3, 0}));
        leftLeg.f_104203_ += rad(key(t, new float[]{0, 16, 30, 38, 50, 70, 88},
                new float[]{0, -4, -8, -11, -7, -3, 0}));
        rightLeg.f_104204_ = 0.0F; leftLeg.f_104204_ = 0.0F;
        rightLeg.f_104205_ = 0.0F; leftLeg.f_104205_ = 0.0F;

        rightArm.f_104203_ += rad(key(t, new float[]{0, 10, 24, 33, 38, 46, 64, 88},
                new float[]{0, -35, -118, -158, 72, 31, 12, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 14, 27, 34, 38, 47, 66, 88},
                new float[]{0, -24, -90, -128, 58, 26, 9, 0}));
        rightArm.f_104205_ -= rad(key(t, new float[]{0, 22, 34, 40, 60, 88}, new float[]{0, 9, 17, 5, 2, 0}));
        leftArm.f_104205_ += rad(key(t, new float[]{0, 24, 35, 41, 62, 88}, new float[]{0, 7, 14, 4, 2, 0}));
    }

    /**
     * charge eases in over t 8..28 and release fades over 67..102, and their product, suction,
     * gates the vortex effects. For example, at t 40 suction is 1, and by t 102 it is 0.
     */
    private void animateHungerVortex(float t) {
        float charge = smoother(Mth.m_14036_((t - 8.0F) / 20.0F, 0.0F, 1.0F));
        float release = 1.0F - smoother(Mth.m_14036_((t - 67.0F) / 35.0F, 0.0F, 1.0F));
        float suction = charge * release;
        float breath = Mth.m_14031_(t * 0.28F) * suction;

        // This is a raw offset, not an angle, so it skips rad. At full suction it lifts the body
        // by 1.1 units plus a small breathing term.
        body.f_104201_ -= suction * 1.1F + breath * 0.18F;
        body.f_104203_ += rad(key(t, new float[]{0, 16, 40, 62, 66, 78, 102},
                new float[]{0, -12, -18, -16, 36, 15, 0}));
        body.f_104204_ += breath * 0.065F;

        rightArm.f_104203_ += rad(key(t, new float[]{0, 12, 30, 62, 66, 80, 102},
                new float[]{0, -42, -83, -89, 58, 22, 0}));
        leftArm.f_104203_ += rad(key(t, new float[]{0, 18, 34, 62, 66, 82, 102},
                new float[]{0, -34, -76, -84, 62, 19, 0}));
        // These add raw radians, up to 0.64 and 0.61 at full suction, because suction is not
        // passed through rad.
        rightArm.f_104205_ -= suction * 0.64F;
        leftArm.f_104205_ += suction * 0.61F;

        // Scales the leg angle already set by the walk. At full suction only 22% of the stride
        // remains, and the fixed -0.16 and -0.11 then bend the legs.
        rightLeg.f_104203_ *= 1.0F - suction * 0.78F;
        leftLeg.f_104203_ *= 1.0F - suction * 0.78F;
        rightLeg.f_104203_ -= suction * 0.16F;
        leftLeg.f_104203_ -= suction * 0.11F;
        head.f_104203_ += rad(key(t, new float[]{0, 20, 60, 66, 82, 102},
                new float[]{0, -12, -16, 24, 7, 0}));
    }

    // Keyframe lookup with smootherstep easing between neighbouring keys.
    static float key(float time, float[] times, float[] values) {
        // Times must be ascending, with at least as many values as times. A time at or before the
        // first key returns the first value, and a time past the last key returns the last value.
        if (time <= times[0]) return values[0];
        for (int i = 1; i < times.length; i++) {
            if (time <= times[i]) {
                // When this line runs, time is above times[i - 1] and at most times[i], so x lies
                // in (0, 1] before easing.
                float x = (time - times[i - 1]) / (times[i] - times[i - 1]);
                x = smoother(x);
                return Mth.m_14179_(x, values[i - 1], values[i]);
            }
        }
        return values[values.length - 1];
    }

    /**
     * Evaluates 6x⁵ − 15x⁴ + 10x³, which maps 0 to 0, 0.5 to 0.5 and 1 to 1, with zero slope at
     * both ends. It does not clamp, so callers clamp first.
     */
    static float smoother(float x) {
        return x * x * x * (x * (x * 6.0F - 15.0F) + 10.0F);
    }

    /**
     * Multiplies by π/180. For example, 90 degrees gives about 1.5708; every keyframe table is
     * written in degrees and goes through here.
     */
    static float rad(float degrees) {
        return degrees * ((float) Math.PI / 180.0F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws body and the four limbs. The head is not drawn on its own line because it is
        // declared under body.
        body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        rightArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leftArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        rightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
