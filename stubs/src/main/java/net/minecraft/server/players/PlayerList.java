// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** The connected players. System messages go to the console (stdout) and to every player. */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    public final List<String> console = new ArrayList<>();

    public List<ServerPlayer> m_11314_() { return players; }

    public void add(ServerPlayer player) { players.add(player); }

    public void m_240416_(Component message, boolean actionBar) {
        String text = message.getString();
        console.add(text);
        System.out.println("[Server] " + text);
        for (ServerPlayer player : players) player.m_5661_(message, actionBar);
    }
}
