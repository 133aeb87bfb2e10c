// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
