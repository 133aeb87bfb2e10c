// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * A piece of armor of a material, worn in the slot of its type. Durability, armor points,
 * toughness and knockback resistance come from the material.
 */
public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;
    private final int defense;
    private final float toughness;
    private final float knockbackResistance;

    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.material = material;
        this.type = type;
        this.defense = material.m_7366_(type);
        this.toughness = material.m_6651_();
        this.knockbackResistance = material.m_6649_();
    }

    public Type getType() { return type; }

    /** The slot it is worn in. */
    public EquipmentSlot getEquipmentSlot() { return type.getSlot(); }

    /** Armor points. */
    public int getDefense() { return defense; }

    public float getToughness() { return toughness; }

    public float getKnockbackResistance() { return knockbackResistance; }

    public ArmorMaterial getMaterial() { return material; }

    /** What it adds to its wearer while worn in its own slot: armor, toughness and knockback resistance. */
    public Map<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        if (slot != type.getSlot()) return Map.of();
        UUID id = UUID.nameUUIDFromBytes(("armor " + slot).getBytes(StandardCharsets.UTF_8));
        return Map.of(Attributes.f_22284_, new AttributeModifier(id, "Armor", defense, AttributeModifier.Operation.ADDITION),
                Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION),
                Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", knockbackResistance, AttributeModifier.Operation.ADDITION));
    }

    public SoundEvent getEquipSound() { return material.m_7344_(); }

    /** Repaired with the material's repair ingredient. */
    @Override public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        return material.m_6230_().test(repair);
    }

    /** The four kinds of armor piece. */
    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public EquipmentSlot getSlot() { return slot; }

        public String getName() { return name; }
    }
}
