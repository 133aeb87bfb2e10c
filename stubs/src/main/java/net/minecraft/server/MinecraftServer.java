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
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The integrated server: one flat overworld, its players and a queue of tasks run at the next tick. */
public class MinecraftServer {
    public static final int GROUND_TOP = 64;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Queue<TickTask> tasks = new ArrayDeque<>();
    private Thread serverThread = Thread.currentThread();
    private boolean runningTask;
    private int tickCount;

    public MinecraftServer() {
        this(new HashMap<>());
    }

    /** A server whose saved data starts from what an earlier one wrote to the map. */
    public MinecraftServer(Map<String, CompoundTag> savedData) {
        this.overworld = new ServerLevel(this, GROUND_TOP, new DimensionDataStorage(savedData));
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

    /** Joins a player at a spot on the ground. */
    public ServerPlayer addPlayer(String name, double x, double z) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.m_7678_(x, GROUND_TOP + 1, z, 0.0F, 0.0F);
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

    /** Writes the dirty saved data. */
    public void save() { overworld.m_8895_().save(); }
}
