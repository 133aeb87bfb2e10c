// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.launcher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The host's part: loads the mod, starts the integrated server with a flat overworld and one
 * player, connects the client to it, and runs ticks (server tick, client tick, one frame each).
 */
public final class Host {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final Minecraft client;
    public GameRenderer.Frame lastFrame;

    private Host(Map<String, CompoundTag> savedData) {
        ModLoader.LoadedMod mod = ModLoader.load();
        Language.getInstance().load(mod.modId());
        this.server = new MinecraftServer(savedData);
        this.level = server.m_129783_();
        this.player = server.addPlayer("Player", 0.5D, 0.5D);
        this.client = Minecraft.m_91087_();
        client.setLevel(level);
        client.setPlayer(player);
        level.particleListener = p -> client.particleEngine.createParticle(p.options(), p.x(), p.y(), p.z(), p.xd(), p.yd(), p.zd());
        SimpleChannel.senderSupplier = () -> player;
        SimpleChannel.serverExecutor = task -> server.m_6937_(new TickTask(server.m_129921_(), task));
    }

    /** A new world with the mod loaded. */
    public static Host start() { return new Host(new HashMap<>()); }

    /** A world started from what an earlier server saved: its saved data, entities and players. */
    public static Host start(Map<String, CompoundTag> savedData) { return new Host(savedData); }

    /** One tick: the server, then the client tick between its START and END events, then a frame. */
    public void tick() {
        server.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        client.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        lastFrame = client.renderFrame(1.0F);
    }

    public void run(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }
}
