// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

/** Reads the enchantments on stacks. */
public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /** The level of the enchantment on the stack, 0 when it has none. */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack == null || stack.isEmpty()) return 0;
        return stack.getEnchantments().getOrDefault(enchantment, 0);
    }

    /** Every enchantment on the stack with its level. */
    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return new LinkedHashMap<>();
        return new LinkedHashMap<>(stack.getEnchantments());
    }
}
