// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A kind of item. Its stack size, durability, rarity and fire resistance come from its
 * properties; subclasses change what using it does.
 */
public class Item {
    private final Rarity rarity;
    private final int maxStackSize;
    private final int maxDamage;
    private final boolean fireResistant;
    private final boolean edible;
    /** Name of a host item that is not in the item registry (see Items). */
    @Nullable private String hostName;

    public Item(Item.Properties properties) {
        this.rarity = properties.rarity;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.fireResistant = properties.fireResistant;
        this.edible = properties.edible;
    }

    /** Right-click in the air. By default nothing happens; food starts being eaten. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return edible ? InteractionResultHolder.m_19096_(stack) : InteractionResultHolder.pass(stack);
    }

    /** Right-click on a block. By default nothing happens. */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Adds the item's tooltip lines. By default none. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean isEdible() { return edible; }

    /** Finishes using the item: food is eaten, one from the stack unless the eater is creative. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity living) {
        if (edible && !(living instanceof Player player && player.m_150110_().f_35937_)) {
            stack.m_41774_(1);
        }
        return stack;
    }

    /** Ticks it takes to use the item: 32 for food, 0 for anything else. */
    public int getUseDuration(ItemStack stack) {
        return edible ? 32 : 0;
    }

    /** Durability; 0 for items that do not wear out. */
    public int getMaxDamage() { return maxDamage; }

    public int getMaxStackSize() { return maxStackSize; }

    public Rarity getRarity(ItemStack stack) { return rarity; }

    public boolean isFireResistant() { return fireResistant; }

    /** Host: damage this item adds to a melee hit made with it. */
    public float attackDamageBonus() { return 0.0F; }

    /** Host: whether the repair stack can mend the stack of this item. */
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) { return false; }

    /** Forge: the armor texture to draw, or null for the default one. */
    @Nullable public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    /** The id in the item registry, or the host item's own id, or null. */
    @Nullable public ResourceLocation id() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        if (key != null) return key;
        return hostName != null ? new ResourceLocation("minecraft", hostName) : null;
    }

    /** item.NAMESPACE.PATH, the key of the item's name in the language file. */
    public String getDescriptionId() {
        ResourceLocation id = id();
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
    }

    /** The stack's name, as a translatable text. */
    public Component getName(ItemStack stack) {
        return Component.m_237115_(getDescriptionId());
    }

    /** Names a host item (used by Items). */
    Item named(String name) {
        this.hostName = name;
        return this;
    }

    @Override public String toString() {
        ResourceLocation id = id();
        return id == null ? "unregistered item" : id.toString();
    }

    /** What an item is made with. */
    public static class Properties {
        private Rarity rarity = Rarity.COMMON;
        private int maxStackSize = 64;
        private int maxDamage;
        private boolean fireResistant;
        private boolean edible;

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** Survives fire and lava as a dropped item. */
        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }

        /** Durability; an item that wears out stacks to 1. */
        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41487_(int maxStackSize) {
            if (maxDamage > 0 && maxStackSize > 1) {
                throw new IllegalStateException("An item that wears out cannot stack");
            }
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** Host: durability from the material (tier or armor) unless set already. */
        public Properties defaultDurability(int maxDamage) {
            return this.maxDamage == 0 ? m_41503_(maxDamage) : this;
        }

        /** Host: the item can be eaten. */
        public Properties edible() {
            this.edible = true;
            return this;
        }
    }
}
