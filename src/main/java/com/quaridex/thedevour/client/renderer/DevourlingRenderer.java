/*
 * Renders DevourlingEntity with a 0.95 shadow radius and a fixed texture, attaching the devourling
 * glow layer. Each frame the pose is scaled by the entity's own visual scale before the body and
 * glow are drawn.
 */
package com.quaridex.thedevour.client.renderer;

import com.quaridex.thedevour.client.model.DevourlingModel;
import com.quaridex.thedevour.entity.DevourlingEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public final class DevourlingRenderer extends MobRenderer<DevourlingEntity, DevourlingModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation( "thedevour", "textures/entity/devourling.png" );

    public DevourlingRenderer( EntityRendererProvider.Context context ) {

        super( context, new DevourlingModel( context.m_174023_( DevourlingModel.LAYER ) ), 0.95F );
        // Passing this renderer as parent makes the glow layer follow the body's model, pose and
        // scale.
        m_115326_( new DevourlingGlowLayer( this ) );
    }

    @Override
    protected void m_7546_( DevourlingEntity entity, PoseStack poseStack, float partialTick ) {

        // There is no base factor here, so the entity's visual scale is the final size: 1.0 draws
        // the model at its modelled size, and 0.5 at half.
        float scale = entity.getVisualScale();
        poseStack.m_85841_( scale, scale, scale );
    }

    @Override
    public ResourceLocation m_5478_( DevourlingEntity entity ) {

        return TEXTURE;
    }

}
