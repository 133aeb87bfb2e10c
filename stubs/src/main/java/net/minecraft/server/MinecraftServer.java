// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The integrated server: one flat overworld, its players and a queue of tasks run at the next tick. */
public class MinecraftServer {
    public static final int GROUND_TOP = 64;
    private static final String ENTITIES = "entities";
    private static final String PLAYERS = "playerdata";
    private final Map<String, CompoundTag> disk;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Queue<TickTask> tasks = new ArrayDeque<>();
    private Thread serverThread = Thread.currentThread();
    private boolean runningTask;
    private int tickCount;

    public MinecraftServer() {
        this(new HashMap<>());
    }

    /** A server whose saved data, entities and players start from what an earlier one wrote to the map. */
    public MinecraftServer(Map<String, CompoundTag> savedData) {
        this.disk = savedData;
        this.overworld = new ServerLevel(this, GROUND_TOP, new DimensionDataStorage(savedData));
        CompoundTag entities = savedData.getOrDefault(ENTITIES, new CompoundTag());
        for (String key : entities.keys()) {
            CompoundTag tag = entities.getCompound(key);
            EntityType<?> type = EntityType.byId(tag.getString("id"));
            Entity entity = type == null ? null : type.m_20615_(overworld);
            if (entity == null) continue;
            entity.loadFromTag(tag);
            overworld.m_7967_(entity);
        }
    }

    public ServerLevel m_129783_() { return overworld; }

    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }

    public PlayerList m_6846_() { return playerList; }

    /** Runs the task at once on the server thread while no queued task runs; otherwise queues it. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread && !runningTask) task.run();
        else m_6937_(new TickTask(tickCount, task));
    }

    /** Always queues: the task runs with the next queued tasks. */
    public void m_6937_(TickTask task) { tasks.add(task); }

    public int m_129921_() { return tickCount; }

    /** Joins a player at a spot on the ground; a player saved under the name comes back as saved. */
    public ServerPlayer addPlayer(String name, double x, double z) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.m_7678_(x, GROUND_TOP + 1, z, 0.0F, 0.0F);
        CompoundTag saved = disk.getOrDefault(PLAYERS, new CompoundTag());
        if (saved.m_128441_(name)) player.loadFromTag(saved.getCompound(name));
        playerList.add(player);
        overworld.m_7967_(player);
        return player;
    }

    /** One tick: the queued tasks, then the level. */
    public void tick() {
        serverThread = Thread.currentThread();
        tickCount++;
        int queued = tasks.size();
        runningTask = true;
        try {
            for (int i = 0; i < queued; i++) tasks.poll().run();
        } finally {
            runningTask = false;
        }
        overworld.tick();
    }

    /** Writes every entity through its own save, the players by name, then the dirty saved data. */
    public void save() {
        CompoundTag entities = new CompoundTag();
        CompoundTag players = new CompoundTag();
        for (Entity entity : overworld.entities()) {
            if (entity instanceof ServerPlayer player) players.putCompound(player.name(), player.saveToTag(new CompoundTag()));
            else entities.putCompound(entity.m_20148_().toString(), entity.saveToTag(new CompoundTag()));
        }
        disk.put(ENTITIES, entities);
        disk.put(PLAYERS, players);
        overworld.m_8895_().save();
    }
}
