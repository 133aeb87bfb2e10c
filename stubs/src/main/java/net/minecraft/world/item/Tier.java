// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

/** A tool material: durability, mining speed, damage bonus, mining level, enchantability. */
public interface Tier {
    /** Durability of tools made of it. */
    int getDurability();

    /** Mining speed. */
    float getMiningSpeed();

    /** Damage added to the weapon's own damage. */
    float getDamageBonus();

    /** Mining level. */
    int getMiningLevel();

    /** Enchantability. */
    int getEnchantability();
}
