// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.player;

/** What a player may do; f_35937_ is the creative flag (instant build, nothing used up). */
public class Abilities {
    public boolean untargetable;
    public boolean f_35937_;
}
