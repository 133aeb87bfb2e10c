// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.CountingVertexConsumer;

import net.minecraft.resources.ResourceLocation;

/**
 * The host's buffer source for a frame: one counting consumer per render type, so a test sees
 * which textures were drawn, with which kind, and how many vertices each received.
 */
public class CountingBufferSource implements MultiBufferSource {
    private final Map<RenderType, CountingVertexConsumer> buffers = new LinkedHashMap<>();

    @Override
    public CountingVertexConsumer getBuffer(RenderType renderType) {
        return buffers.computeIfAbsent(renderType, type -> new CountingVertexConsumer(type.toString()));
    }

    public Map<RenderType, CountingVertexConsumer> getBuffers() {
        return Collections.unmodifiableMap(buffers);
    }

    /** Vertices drawn with a texture, over every render type that uses it. */
    public int vertexCount(ResourceLocation texture) {
        int count = 0;
        for (Map.Entry<RenderType, CountingVertexConsumer> entry : buffers.entrySet()) {
            if (texture.equals(entry.getKey().getTexture())) {
                count += entry.getValue().getVertexCount();
            }
        }
        return count;
    }

    /** Vertices drawn with one render type (0 if it was never asked for). */
    public int vertexCount(RenderType renderType) {
        CountingVertexConsumer buffer = buffers.get(renderType);
        return buffer == null ? 0 : buffer.getVertexCount();
    }

    public int totalVertices() {
        int count = 0;
        for (CountingVertexConsumer buffer : buffers.values()) {
            count += buffer.getVertexCount();
        }
        return count;
    }

    public boolean drew(ResourceLocation texture) {
        return vertexCount(texture) > 0;
    }
}
