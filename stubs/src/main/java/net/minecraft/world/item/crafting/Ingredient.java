// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A test that a stack is one of some items (for recipes and repairs). */
public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    /** Matches a stack of any of these items. */
    public static Ingredient m_43929_(Item... items) {
        return new Ingredient(List.copyOf(Arrays.asList(items)));
    }

    @Override
    public boolean test(ItemStack stack) {
        return stack != null && !stack.isEmpty() && items.contains(stack.m_41720_());
    }

    public List<Item> getItems() { return items; }

    @Override public String toString() { return "Ingredient" + items; }
}
