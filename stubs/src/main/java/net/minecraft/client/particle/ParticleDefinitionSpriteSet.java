// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The sprite set of a particle type, read from its particle definition on the classpath,
 * assets/NAMESPACE/particles/PATH.json, whose "textures" list names the sprites. It is read on
 * first use (the type's registry name is known by then); with no definition it stays empty and
 * hands out null.
 */
public class ParticleDefinitionSpriteSet implements SpriteSet {
    private final ParticleType<?> type;
    private List<TextureAtlasSprite> sprites;
    private ResourceLocation definition;

    public ParticleDefinitionSpriteSet(ParticleType<?> type) {
        this.type = type;
    }

    /** The sprites, loading them the first time. */
    public synchronized List<TextureAtlasSprite> getSprites() {
        if (sprites == null) {
            sprites = load();
        }
        return sprites;
    }

    public boolean isEmpty() {
        return getSprites().isEmpty();
    }

    /** The definition file read, or null if the type had no name or no file. */
    public ResourceLocation getDefinition() {
        getSprites();
        return definition;
    }

    @Override
    public TextureAtlasSprite spriteForAge(int age, int lifetime) {
        List<TextureAtlasSprite> all = getSprites();
        if (all.isEmpty()) {
            return null;
        }
        int last = all.size() - 1;
        int index = lifetime <= 0 ? last : (int) ((long) age * last / lifetime);
        return all.get(Math.max(0, Math.min(last, index)));
    }

    @Override
    public TextureAtlasSprite randomSprite(RandomSource random) {
        List<TextureAtlasSprite> all = getSprites();
        if (all.isEmpty()) {
            return null;
        }
        return all.get(random.m_188503_(all.size()));
    }

    private List<TextureAtlasSprite> load() {
        ResourceLocation name = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        if (name == null) {
            return Collections.emptyList();
        }
        String path = "assets/" + name.getNamespace() + "/particles/" + name.getPath() + ".json";
        ClassLoader loader = ParticleDefinitionSpriteSet.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                return Collections.emptyList();
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            definition = new ResourceLocation(name.getNamespace(), "particles/" + name.getPath() + ".json");
            List<TextureAtlasSprite> loaded = new ArrayList<>();
            JsonArray textures = json.has("textures") ? json.getAsJsonArray("textures") : new JsonArray();
            for (JsonElement element : textures) {
                ResourceLocation sprite = new ResourceLocation(element.getAsString());
                String file = "assets/" + sprite.getNamespace() + "/textures/particle/" + sprite.getPath() + ".png";
                loaded.add(new TextureAtlasSprite(sprite, loader.getResource(file) != null));
            }
            return Collections.unmodifiableList(loaded);
        } catch (Exception e) {
            throw new IllegalStateException("Bad particle definition " + path + ": " + e.getMessage(), e);
        }
    }
}
