/*
 * Draws the Devourer model a second time with its glow texture through the vanilla EyesLayer,
 * which asks the overriding method for the render type on each draw and reuses the parent
 * renderer's model and pose.
 */
package com.quaridex.thedevour.client.renderer;

import com.quaridex.thedevour.client.model.DevourerModel;
import com.quaridex.thedevour.entity.TheDevourerEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public final class DevourerGlowLayer extends EyesLayer<TheDevourerEntity, DevourerModel> {

    /**
     * Built once when the class loads and shared by every layer instance, so no render type is
     * created per frame.
     */
    private static final RenderType GLOW =
            RenderType.m_110488_(new ResourceLocation( "thedevour", "textures/entity/the_devourer_glow.png" ) );

    public DevourerGlowLayer( RenderLayerParent<TheDevourerEntity, DevourerModel> parent ) {

        super( parent );
    }

    @Override
    public RenderType m_5708_() {

        return GLOW;
    }

}
