// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

/** The server's level: its players, scheduled block ticks, saved data and the particles it sends. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    /** One particle as a client receives it. */
    public record SentParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    }

    private record ScheduledTick(BlockPos pos, Block block, long due) {
    }

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ScheduledTick> scheduled = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    /** The players tracking each entity. */
    private final Map<Entity, Set<ServerPlayer>> trackedBy = new HashMap<>();
    public final List<SentParticle> sentParticles = new ArrayList<>();
    /** Where sent particles go: the client's particle engine, once a client is connected. */
    public Consumer<SentParticle> particleListener = p -> { };

    public ServerLevel(MinecraftServer server, int groundTop, DimensionDataStorage dataStorage) {
        super(false, groundTop);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer m_7654_() { return server; }

    @Override public ServerLevel getServerLevel() { return this; }

    @Override public List<ServerPlayer> m_6907_() { return players; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Nullable public Entity m_8791_(UUID id) { return entityByUuid(id); }

    @Override public boolean m_7967_(Entity entity) {
        if (entity instanceof ServerPlayer player && !players.contains(player)) players.add(player);
        return super.m_7967_(entity);
    }

    @Override public void onEntityRemoved(Entity entity) {
        super.onEntityRemoved(entity);
        players.remove(entity);
        Set<ServerPlayer> seen = trackedBy.remove(entity);
        if (seen != null) seen.forEach(entity::m_6452_);
        if (entity instanceof ServerPlayer player) {
            trackedBy.forEach((tracked, by) -> { if (by.remove(player)) tracked.m_6452_(player); });
        }
    }

    /** A player tracks an entity while within its type's client tracking range (x 16 blocks, horizontally). */
    private void updateTracking() {
        // Tracking uses only the squared horizontal distance against the type's range. The game
        // also caps that range by the server's view distance and only tracks entities in chunks
        // the player has loaded.
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof ServerPlayer || entity.isRemoved()) continue;
            double range = entity.getType().clientTrackingRange() * 16.0D;
            Set<ServerPlayer> seen = trackedBy.computeIfAbsent(entity, e -> new HashSet<>());
            for (ServerPlayer player : List.copyOf(players)) {
                double dx = player.m_20185_() - entity.m_20185_();
                double dz = player.m_20189_() - entity.m_20189_();
                boolean near = dx * dx + dz * dz <= range * range;
                if (near && seen.add(player)) entity.m_6457_(player);
                else if (!near && seen.remove(player)) entity.m_6452_(player);
            }
        }
    }

    @Override public void m_186460_(BlockPos pos, Block block, int delay) {
        // Every call adds an entry, so the same block at one position can be queued twice. The
        // game's tick lists keep one pending tick per position and block, and drop a second
        // schedule for it.
        scheduled.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay));
    }

    public int scheduledTickCount() { return scheduled.size(); }

    /** Spreads count particles by a gaussian of the deltas, or sends one whose velocity is delta x speed when count is 0. */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        if (count == 0) {
            send(new SentParticle(options, x, y, z, dx * speed, dy * speed, dz * speed));
            return 1;
        }
        for (int i = 0; i < count; i++) {
            send(new SentParticle(options, x + f_46441_.nextGaussian() * dx, y + f_46441_.nextGaussian() * dy, z + f_46441_.nextGaussian() * dz,
                    f_46441_.nextGaussian() * speed, f_46441_.nextGaussian() * speed, f_46441_.nextGaussian() * speed));
        }
        // Particles are recorded and handed on whether or not any player is near, and the count is
        // returned. The game sends one packet to each player in range and returns the number of
        // players it reached.
        return count;
    }

    private void send(SentParticle particle) {
        sentParticles.add(particle);
        particleListener.accept(particle);
    }

    /** One server tick: block ticks that are due, every entity, tracking by players, then the level tick events. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
        gameTime++;
        dayTime++;
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduled.iterator(); it.hasNext(); ) {
            ScheduledTick tick = it.next();
            if (tick.due() <= gameTime) {
                due.add(tick);
                it.remove();
            }
        }
        for (ScheduledTick tick : due) {
            var state = m_8055_(tick.pos());
            if (state.m_60713_(tick.block())) tick.block().m_213897_(state, this, tick.pos(), f_46441_);
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved() || entity.m_20159_()) continue;
            entity.m_8119_();
            entity.positionPassengers();
            for (Entity passenger : entity.m_20197_()) {
                if (!passenger.isRemoved()) passenger.m_8119_();
            }
            entity.positionPassengers();
        }
        updateTracking();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
    }
}
