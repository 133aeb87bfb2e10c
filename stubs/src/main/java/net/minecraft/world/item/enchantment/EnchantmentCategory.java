// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/** Which items an enchantment goes on. */
public enum EnchantmentCategory {
    ARMOR {
        @Override public boolean canEnchant(Item item) { return item instanceof ArmorItem; }
    },
    WEAPON {
        @Override public boolean canEnchant(Item item) { return item instanceof SwordItem; }
    },
    DIGGER {
        @Override public boolean canEnchant(Item item) { return item instanceof DiggerItem; }
    },
    BREAKABLE {
        @Override public boolean canEnchant(Item item) { return item.getMaxDamage() > 0; }
    };

    /** Whether the item belongs to this category. */
    public abstract boolean canEnchant(Item item);
}
