// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.tags;

/** A named tag of some registry's entries. */
public record TagKey<T>(String name) {
}
