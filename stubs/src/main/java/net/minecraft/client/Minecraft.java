// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The client: the local player, the client's view of the world, options with key mappings, the
 * particle engine and the renderer. One instance per process.
 */
public class Minecraft {
    private static Minecraft instance;

    /** The local player (null before one joins). */
    public Player f_91074_;
    /** The client's view of the world (null before a world is loaded). */
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final GameRenderer gameRenderer = new GameRenderer(this);

    private Minecraft() {
    }

    /** The client instance. */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /** Shows a world (null for none) and lets particles be made in it. */
    public void setLevel(Level level) {
        this.f_91073_ = level == null ? null : new ClientLevel(level);
        particleEngine.setLevel(f_91073_);
    }

    public void setPlayer(Player player) {
        this.f_91074_ = player;
    }

    /**
     * The client's own work for one tick: moves the particles and drops the expired ones. The
     * launcher posts TickEvent.ClientTickEvent START before and END after it.
     */
    public void tick() {
        particleEngine.tick();
    }

    /** Renders one frame; see GameRenderer. */
    public GameRenderer.Frame renderFrame(float partialTick) {
        return gameRenderer.renderFrame(partialTick);
    }
}
