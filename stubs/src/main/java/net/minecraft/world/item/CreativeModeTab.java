// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

/** A creative inventory tab; the stand-in keeps only its key. */
public class CreativeModeTab {
}
