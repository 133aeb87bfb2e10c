// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.ClientRegistries;

/**
 * Finds each entity's renderer: players get the host's player renderer, other entities the one
 * registered for their type (made once, on first use, from the registered provider).
 */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private PlayerRenderer playerRenderer;

    public EntityRendererProvider.Context context() {
        return new EntityRendererProvider.Context(ClientRegistries.LAYER_DEFINITIONS);
    }

    /** The renderer for the entity, or null when none is registered for its type. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (entity instanceof Player) {
            if (playerRenderer == null) {
                playerRenderer = new PlayerRenderer(context());
            }
            return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
        }
        EntityType<?> type = entity.getType();
        EntityRenderer<?> renderer = renderers.get(type);
        if (renderer == null) {
            EntityRendererProvider<?> provider = ClientRegistries.RENDERERS.get(type);
            if (provider == null) {
                return null;
            }
            renderer = provider.create(context());
            renderers.put(type, renderer);
        }
        return (EntityRenderer<? super T>) renderer;
    }

    /**
     * Draws the entity with its renderer, the pose moved from the camera to the entity's feet.
     * Returns false when no renderer is registered for it.
     */
    public <T extends Entity> boolean render(T entity, double cameraX, double cameraY, double cameraZ, float partialTick,
                                             PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        EntityRenderer<? super T> renderer = getRenderer(entity);
        if (renderer == null) {
            return false;
        }
        poseStack.m_85836_();
        poseStack.translate(entity.m_20185_() - cameraX, entity.m_20186_() - cameraY, entity.m_20189_() - cameraZ);
        renderer.render(entity, entity.m_146908_(), partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
        return true;
    }
}
