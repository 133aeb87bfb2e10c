// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

/** How rare an item is (it colours the item's name). */
public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
