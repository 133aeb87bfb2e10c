/*
 * Client-only mod-bus subscriber that wires the mod's visuals. It registers a model layer and a
 * renderer for each of the three entity types, and a sprite-based provider for each of the three
 * particle types. The loader calls each method once during client setup through its event, and
 * nothing here keeps state.
 */
package com.quaridex.thedevour.client;

import com.quaridex.thedevour.DevourerMod;
import com.quaridex.thedevour.client.model.DevourerModel;
import com.quaridex.thedevour.client.model.DevourerTitanModel;
import com.quaridex.thedevour.client.model.DevourlingModel;
import com.quaridex.thedevour.client.particle.DevourlingBeamParticle;
import com.quaridex.thedevour.client.particle.EyeBlastParticle;
import com.quaridex.thedevour.client.particle.WorldSlashParticle;
import com.quaridex.thedevour.client.renderer.DevourerRenderer;
import com.quaridex.thedevour.client.renderer.DevourerTitanRenderer;
import com.quaridex.thedevour.client.renderer.DevourlingRenderer;
import com.quaridex.thedevour.registry.ModEntities;
import com.quaridex.thedevour.registry.ModParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DevourerMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each model class supplies both its LAYER key and the factory that builds that layer's
        // geometry, so the two stay paired in one place.
        event.registerLayerDefinition(DevourerModel.LAYER, DevourerModel::createBodyLayer);
        event.registerLayerDefinition(DevourerTitanModel.LAYER, DevourerTitanModel::createBodyLayer);
        event.registerLayerDefinition(DevourlingModel.LAYER, DevourlingModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Renderers are created through constructor references, so each renderer class needs a
        // constructor that accepts the context object the event passes in.
        event.registerEntityRenderer(ModEntities.THE_DEVOURER.get(), DevourerRenderer::new);
        event.registerEntityRenderer(ModEntities.DEVOURLING.get(), DevourlingRenderer::new);
        event.registerEntityRenderer(ModEntities.DEVOURER_TITAN.get(), DevourerTitanRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // Each provider is built from the sprite set that the event loads for its particle type.
        event.registerSpriteSet(ModParticles.EYE_BLAST.get(), EyeBlastParticle.Provider::new);
        event.registerSpriteSet(ModParticles.DEVOURLING_BEAM.get(), DevourlingBeamParticle.Provider::new);
        event.registerSpriteSet(ModParticles.WORLD_SLASH.get(), WorldSlashParticle.Provider::new);
    }
}
