/*
 * Armor item for the Devourer hide set. It supplies the texture path for each slot and a red
 * tooltip line. It also offers a static check that other code can call to see whether an entity
 * wears the set.
 */
package com.quaridex.thedevour.item;

import com.quaridex.thedevour.registry.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class DevourerHideArmorItem extends ArmorItem {

    public DevourerHideArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    /**
     * True only when the chest, legs and feet slots each hold the matching Devourer hide item. The
     * head slot is never checked, so a set with any helmet, or none, still counts.
     */
    public static boolean isFullSet(LivingEntity living) {
        return living.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.DEVOURER_HIDE_CHESTPLATE.get())
                && living.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.DEVOURER_HIDE_LEGGINGS.get())
                && living.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.DEVOURER_HIDE_BOOTS.get());
    }

    /**
     * Leggings use texture layer 2 and every other slot uses layer 1. Both files must exist under
     * the namespaced armor texture folder.
     */
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        String layer = slot == EquipmentSlot.LEGS ? "2" : "1";
        return "thedevour:textures/models/armor/devourer_hide_layer_" + layer + ".png";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.thedevour.devourer_hide").m_130940_(ChatFormatting.DARK_RED));
    }
}
