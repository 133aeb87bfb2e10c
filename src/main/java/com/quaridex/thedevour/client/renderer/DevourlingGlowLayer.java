/*
 * Draws the devourling model a second time with its glow texture through the vanilla EyesLayer,
 * which takes the overriding method's render type and reuses the parent renderer's model and pose.
 */
package com.quaridex.thedevour.client.renderer;

import com.quaridex.thedevour.client.model.DevourlingModel;
import com.quaridex.thedevour.entity.DevourlingEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public final class DevourlingGlowLayer extends EyesLayer<DevourlingEntity, DevourlingModel> {

    /**
     * Built once at class load and reused by every instance and every frame rather than created
     * per draw.
     */
    private static final RenderType GLOW =
            RenderType.m_110488_( new ResourceLocation( "thedevour", "textures/entity/devourling_glow.png" ) );

    public DevourlingGlowLayer( RenderLayerParent<DevourlingEntity, DevourlingModel> parent ) {

        super( parent );
    }

    @Override
    public RenderType m_5708_() {

        return GLOW;
    }

}
