// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;

/**
 * What the client registration events registered, kept for the host's client: key mappings,
 * model layer definitions, entity renderers, particle providers and their sprite sets.
 */
public final class ClientRegistries {
    public static final List<KeyMapping> KEY_MAPPINGS = Collections.synchronizedList(new ArrayList<>());
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYER_DEFINITIONS = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<ParticleType<?>, ParticleProvider<?>> PARTICLE_PROVIDERS = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<ParticleType<?>, SpriteSet> SPRITE_SETS = Collections.synchronizedMap(new LinkedHashMap<>());

    private ClientRegistries() {
    }

    /** Forgets everything registered (for a fresh start in tests). */
    public static void clear() {
        KEY_MAPPINGS.clear();
        LAYER_DEFINITIONS.clear();
        RENDERERS.clear();
        PARTICLE_PROVIDERS.clear();
        SPRITE_SETS.clear();
    }

    /** A one-line summary, e.g. for the launcher's closing report. */
    public static String summary() {
        return KEY_MAPPINGS.size() + " key mappings, " + LAYER_DEFINITIONS.size() + " layer definitions, "
                + RENDERERS.size() + " entity renderers, " + PARTICLE_PROVIDERS.size() + " particle providers";
    }
}
