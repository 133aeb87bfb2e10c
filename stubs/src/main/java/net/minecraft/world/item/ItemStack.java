// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;

/** A count of one item, with the wear it has taken and its enchantments. */
public final class ItemStack {
    /** The empty stack: no item, count 0. Never changed. */
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    @Nullable private final Item item;
    private int count;
    private int damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** The item; the host's air item for an empty stack. */
    public Item m_41720_() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) {
        if (this == EMPTY) return;
        this.count = count;
    }

    public void grow(int amount) { setCount(count + amount); }

    public void m_41774_(int amount) { setCount(count - amount); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public int getDamageValue() { return damage; }

    public void setDamageValue(int damage) { this.damage = Math.max(0, damage); }

    /** Whether the item wears out. */
    public boolean isDamageableItem() { return !isEmpty() && item.getMaxDamage() > 0; }

    /**
     * Wears the stack by amount (not for creative players). Once the wear reaches the item's
     * durability, onBroken is called, the stack loses one item and the wear starts again at 0.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!isDamageableItem() || amount <= 0) return;
        if (entity instanceof Player player && player.m_150110_().f_35937_) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public boolean m_41614_() { return m_41720_().isEdible(); }

    /** Puts an enchantment on the stack at a level. */
    public void enchant(Enchantment enchantment, int level) {
        if (this == EMPTY) return;
        enchantments.put(enchantment, level);
    }

    /** The stack's enchantments and their levels, in the order they were put on. */
    public Map<Enchantment, Integer> getEnchantments() {
        return Collections.unmodifiableMap(enchantments);
    }

    /** The stack's name as a translatable text. */
    public Component getHoverName() { return m_41720_().getName(this); }

    @Override public String toString() {
        return getCount() + " " + m_41720_() + (damage > 0 ? " (wear " + damage + "/" + m_41720_().getMaxDamage() + ")" : "")
                + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
