// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.client.ClientRegistries;

/**
 * Makes particles through the providers registered for their types, ticks them, and drops them
 * once they are no longer alive. Particles of types with no provider (the host's own kinds) are
 * only counted.
 */
public class ParticleEngine {
    private final List<Particle> particles = new ArrayList<>();
    private final Map<ParticleType<?>, Integer> created = new LinkedHashMap<>();
    private final Map<String, Integer> withoutProvider = new LinkedHashMap<>();
    private ClientLevel level;
    private int expired;

    /** Makes a particle provider from the sprite set of its type; usually Provider::new. */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    public void setLevel(ClientLevel level) {
        this.level = level;
        particles.clear();
    }

    /**
     * Makes a particle with the provider registered for the options' type and adds it. Returns the
     * particle, or null when the type has no provider or the provider made none.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized Particle createParticle(ParticleOptions options, double x, double y, double z,
                                           double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider provider = options instanceof ParticleType<?> type ? ClientRegistries.PARTICLE_PROVIDERS.get(type) : null;
        if (provider == null) {
            withoutProvider.merge(options.getClass().getName(), 1, Integer::sum);
            return null;
        }
        Particle particle = provider.m_6966_(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            created.merge((ParticleType<?>) options, 1, Integer::sum);
            add(particle);
        }
        return particle;
    }

    public synchronized void add(Particle particle) {
        particles.add(particle);
    }

    /** Ticks every particle, then drops those no longer alive. */
    public synchronized void tick() {
        for (Particle particle : new ArrayList<>(particles)) {
            particle.m_5989_();
        }
        Iterator<Particle> it = particles.iterator();
        while (it.hasNext()) {
            if (!it.next().m_107276_()) {
                it.remove();
                expired++;
            }
        }
    }

    public synchronized List<Particle> getParticles() {
        return Collections.unmodifiableList(new ArrayList<>(particles));
    }

    public synchronized int count(Class<? extends Particle> kind) {
        int count = 0;
        for (Particle particle : particles) {
            if (kind.isInstance(particle)) {
                count++;
            }
        }
        return count;
    }

    /** Particles made so far for each type with a provider. */
    public synchronized Map<ParticleType<?>, Integer> getCreatedCounts() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(created));
    }

    public synchronized int createdCount(ParticleType<?> type) {
        return created.getOrDefault(type, 0);
    }

    /** Particles asked for whose type has no provider, by options class. */
    public synchronized Map<String, Integer> getWithoutProviderCounts() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(withoutProvider));
    }

    /** Particles dropped after expiring. */
    public synchronized int getExpiredCount() {
        return expired;
    }
}
