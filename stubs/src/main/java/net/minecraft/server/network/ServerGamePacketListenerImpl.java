// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection: the stand-in keeps what was sent, and hands stop-sound packets to the client's sounds. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final List<Packet> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void m_9829_(Packet packet) {
        sent.add(packet);
        if (packet instanceof net.minecraft.network.protocol.game.ClientboundStopSoundPacket stop) {
            player.m_284548_().sounds().stop(player, stop.name(), stop.source());
        }
    }
}
