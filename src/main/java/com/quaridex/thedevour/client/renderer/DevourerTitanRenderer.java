/*
 * Renders DevourerTitanEntity with its own baked model, a 2.55 shadow radius and one texture.
 * Unlike the Devourer renderer, it attaches no glow layer and scales by a constant.
 */
package com.quaridex.thedevour.client.renderer;

import com.quaridex.thedevour.client.model.DevourerTitanModel;
import com.quaridex.thedevour.entity.DevourerTitanEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public final class DevourerTitanRenderer extends MobRenderer<DevourerTitanEntity, DevourerTitanModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation( "thedevour", "textures/entity/devourer_titan.png" );

    public DevourerTitanRenderer( EntityRendererProvider.Context context ) {

        super( context, new DevourerTitanModel( context.m_174023_( DevourerTitanModel.LAYER ) ), 2.55F );
    }

    @Override
    protected void m_7546_( DevourerTitanEntity entity, PoseStack poseStack, float partialTick ) {

        // A fixed value that reads no entity state, so every titan draws at the same size, 3.15
        // times the model on each axis.
        float scale = 3.15F;
        poseStack.m_85841_( scale, scale, scale );
    }

    @Override
    public ResourceLocation m_5478_( DevourerTitanEntity entity ) {

        return TEXTURE;
    }

}
