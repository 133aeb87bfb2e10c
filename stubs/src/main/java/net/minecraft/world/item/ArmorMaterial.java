// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

/** What armor pieces are made of: their numbers per piece and the material's shared values. */
public interface ArmorMaterial {
    /** Durability of the piece. */
    int m_266425_(ArmorItem.Type type);

    /** Armor points of the piece. */
    int m_7366_(ArmorItem.Type type);

    /** Enchantability. */
    int m_6646_();

    /** Sound played when a piece is put on. */
    SoundEvent m_7344_();

    /** What repairs the pieces. */
    Ingredient m_6230_();

    /** The material's name. */
    String m_6082_();

    /** Armor toughness of each piece. */
    float m_6651_();

    /** Knockback resistance of each piece. */
    float m_6649_();
}
