// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Renders a frame: works out the fog colour (posting ViewportEvent.ComputeFogColor on the Forge bus
 * and keeping what it ends with), then draws every entity of the client level through its renderer
 * into counting buffers, one buffer source per entity.
 */
public class GameRenderer {
    /** Daylight with no block light: what entities are lit with in the stand-in's open world. */
    public static final int ENTITY_LIGHT = LightTexture.pack(0, 15);

    private final Minecraft minecraft;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private float fogRed;
    private float fogGreen;
    private float fogBlue;
    private Frame lastFrame;
    private int frames;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public Frame renderFrame(float partialTick) {
        ClientLevel level = minecraft.f_91073_;
        Player camera = minecraft.f_91074_;

        float[] sky = skyColor(level, partialTick);
        ViewportEvent.ComputeFogColor fog = new ViewportEvent.ComputeFogColor(this, partialTick, sky[0], sky[1], sky[2]);
        MinecraftForge.EVENT_BUS.post(fog);
        fogRed = fog.getRed();
        fogGreen = fog.getGreen();
        fogBlue = fog.getBlue();

        PoseStack poseStack = new PoseStack();
        Map<Entity, CountingBufferSource> drawn = new LinkedHashMap<>();
        List<Entity> unbalanced = new ArrayList<>();
        List<Entity> withoutRenderer = new ArrayList<>();
        if (level != null) {
            double cameraX = camera == null ? 0.0D : camera.m_20185_();
            double cameraY = camera == null ? 0.0D : camera.m_20186_();
            double cameraZ = camera == null ? 0.0D : camera.m_20189_();
            for (Entity entity : level.entitiesForRendering()) {
                CountingBufferSource buffers = new CountingBufferSource();
                int depth = poseStack.depth();
                if (entityRenderDispatcher.render(entity, cameraX, cameraY, cameraZ, partialTick, poseStack, buffers, ENTITY_LIGHT)) {
                    drawn.put(entity, buffers);
                } else {
                    withoutRenderer.add(entity);
                }
                if (poseStack.depth() != depth) {
                    unbalanced.add(entity);
                    // Put the stack back so one renderer's imbalance does not move the next entity.
                    while (poseStack.depth() > depth) {
                        poseStack.m_85849_();
                    }
                }
            }
        }
        frames++;
        lastFrame = new Frame(partialTick, fogRed, fogGreen, fogBlue, drawn, unbalanced, withoutRenderer);
        return lastFrame;
    }

    /**
     * The fog colour before listeners change it: a pale blue sky, dimmed at night. The day is
     * 24000 ticks of the time of day; tick 6000 is noon and tick 18000 midnight.
     */
    private static float[] skyColor(ClientLevel level, float partialTick) {
        float daylight = 1.0F;
        if (level != null) {
            double dayFraction = ((level.m_46468_() % 24000L) + partialTick) / 24000.0D;
            daylight = (float) Math.max(0.0D, Math.min(1.0D, Math.sin(dayFraction * 2.0D * Math.PI) * 2.0D + 0.5D));
        }
        float dim = 0.05F + 0.95F * daylight;
        return new float[]{0.75F * dim, 0.85F * dim, 1.0F * dim};
    }

    public float getFogRed() {
        return fogRed;
    }

    public float getFogGreen() {
        return fogGreen;
    }

    public float getFogBlue() {
        return fogBlue;
    }

    public float[] getFogColor() {
        return new float[]{fogRed, fogGreen, fogBlue};
    }

    public Frame getLastFrame() {
        return lastFrame;
    }

    public int getFrameCount() {
        return frames;
    }

    /** What one frame drew. */
    public static final class Frame {
        private final float partialTick;
        private final float[] fog;
        private final Map<Entity, CountingBufferSource> drawn;
        private final List<Entity> unbalanced;
        private final List<Entity> withoutRenderer;

        Frame(float partialTick, float red, float green, float blue, Map<Entity, CountingBufferSource> drawn,
              List<Entity> unbalanced, List<Entity> withoutRenderer) {
            this.partialTick = partialTick;
            this.fog = new float[]{red, green, blue};
            this.drawn = drawn;
            this.unbalanced = unbalanced;
            this.withoutRenderer = withoutRenderer;
        }

        public float getPartialTick() {
            return partialTick;
        }

        public float[] getFogColor() {
            return fog.clone();
        }

        /** Entities drawn, each with the buffers it drew into. */
        public Map<Entity, CountingBufferSource> getDrawn() {
            return Collections.unmodifiableMap(drawn);
        }

        /** The buffers one entity drew into, or null if it was not drawn. */
        public CountingBufferSource buffersOf(Entity entity) {
            return drawn.get(entity);
        }

        /** Entities after whose drawing the pose stack was not back at its depth. */
        public List<Entity> getUnbalanced() {
            return Collections.unmodifiableList(unbalanced);
        }

        public List<Entity> getWithoutRenderer() {
            return Collections.unmodifiableList(withoutRenderer);
        }

        public int totalVertices() {
            int count = 0;
            for (CountingBufferSource buffers : drawn.values()) {
                count += buffers.totalVertices();
            }
            return count;
        }

        public int vertexCount(ResourceLocation texture) {
            int count = 0;
            for (CountingBufferSource buffers : drawn.values()) {
                count += buffers.vertexCount(texture);
            }
            return count;
        }
    }
}
