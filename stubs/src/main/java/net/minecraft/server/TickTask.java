// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.server;

/**
 * A task handed to the server's queue. The stand-in runs every queued task at the next tick,
 * whatever tick it was queued on.
 */
public class TickTask implements Runnable {
    private final Runnable task;

    public TickTask(int tick, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() { task.run(); }
}
