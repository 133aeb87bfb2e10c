/*
 * Renders TheDevourerEntity. The constructor bakes the model, sets a 2.7 shadow radius and
 * attaches the glow layer. Each frame the pose is scaled by the entity's growth before the model
 * and its glow are drawn with fixed textures.
 */
package com.quaridex.thedevour.client.renderer;

import com.quaridex.thedevour.client.model.DevourerModel;
import com.quaridex.thedevour.entity.TheDevourerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public final class DevourerRenderer extends MobRenderer<TheDevourerEntity, DevourerModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation( "thedevour", "textures/entity/the_devourer.png" );

    public DevourerRenderer( EntityRendererProvider.Context context ) {

        super( context, new DevourerModel( context.m_174023_( DevourerModel.LAYER ) ), 2.7F );
        // Passing this renderer as parent lets the glow layer draw the same model, so the glow
        // keeps the body's pose and growth scaling.
        m_115326_( new DevourerGlowLayer( this ) );
    }

    @Override
    protected void m_7546_( TheDevourerEntity entity, PoseStack poseStack, float partialTick ) {

        // A base factor of 3.15 times the entity's growth scale: a growth scale of 1.0 gives 3.15,
        // and 1.5 gives 4.725.
        float scale = 3.15F * entity.getGrowthScale();
        poseStack.m_85841_( scale, scale, scale );
    }

    @Override
    protected float m_6441_( TheDevourerEntity entity ) {

        // No white overlay flash.
        return 0.0F;
    }

    @Override
    public ResourceLocation m_5478_( TheDevourerEntity entity ) {

        return TEXTURE;
    }

}
