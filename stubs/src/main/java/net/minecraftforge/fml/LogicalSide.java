// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.fml;

/** The side a level or tick belongs to: the client's copy or the server's. */
public enum LogicalSide {
    CLIENT,
    SERVER
}
