// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.network.syncher;

/** The kind of a synched value. */
public record EntityDataSerializer<T>(String name) {
}
