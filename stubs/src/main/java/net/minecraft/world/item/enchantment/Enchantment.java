// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item.enchantment;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An enchantment: how rare it is, which items take it, in which slots it works, its levels and the
 * enchanting cost range of each level.
 */
public abstract class Enchantment {
    private final Enchantment.Rarity rarity;
    private final EnchantmentCategory category;
    private final List<EquipmentSlot> slots;

    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.category = category;
        this.slots = List.of(slots);
    }

    public Enchantment.Rarity getRarity() { return rarity; }

    public EnchantmentCategory getCategory() { return category; }

    /** The slots in which an enchanted item counts. */
    public List<EquipmentSlot> getSlots() { return slots; }

    public int m_6586_() { return 1; }

    /** Lowest enchanting cost that can give this level. */
    public int m_6183_(int level) { return 1 + level * 10; }

    /** Highest enchanting cost that can give this level. */
    public int m_6175_(int level) { return m_6183_(level) + 5; }

    /** Whether the stack can take this enchantment: by default, when its item is of the category. */
    public boolean m_6081_(ItemStack stack) {
        return category.canEnchant(stack.m_41720_());
    }

    /** The id in the enchantment registry, or null. */
    @Nullable public ResourceLocation id() { return ForgeRegistries.ENCHANTMENTS.getKey(this); }

    /** enchantment.NAMESPACE.PATH, the key of its name in the language file. */
    public String getDescriptionId() {
        ResourceLocation id = id();
        return id == null ? "enchantment.unregistered" : "enchantment." + id.getNamespace() + "." + id.getPath();
    }

    @Override public String toString() {
        ResourceLocation id = id();
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    /** How often an enchantment is offered, by weight. */
    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

        private final int weight;

        Rarity(int weight) {
            this.weight = weight;
        }

        public int getWeight() { return weight; }
    }
}
