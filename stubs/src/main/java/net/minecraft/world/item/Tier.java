// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

/** A tool material: durability, mining speed, damage bonus, mining level, enchantability. */
public interface Tier {
    /** Durability of tools made of it. */
    int m_6609_();

    /** Mining speed. */
    float m_6624_();

    /** Damage added to the weapon's own damage. */
    float m_6631_();

    /** Mining level. */
    int m_6604_();

    /** Enchantability. */
    int m_6601_();
}
