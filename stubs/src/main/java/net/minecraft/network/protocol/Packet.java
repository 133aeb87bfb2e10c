// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.network.protocol;

/** A message from the server to a client. */
public interface Packet {
}
