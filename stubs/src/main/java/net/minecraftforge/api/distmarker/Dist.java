// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.api.distmarker;

/** Which kind of program a subscriber is meant for. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
