/*
 * A rare main-hand enchantment with three levels whose enchanting cost range climbs by 10 per
 * level, and which only sword and axe stacks accept.
 */
package com.quaridex.thedevour.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class DevourerBaneEnchantment extends Enchantment {

    public DevourerBaneEnchantment() {

        super(
                Rarity.RARE,
                EnchantmentCategory.WEAPON,
                new EquipmentSlot[] { EquipmentSlot.MAINHAND } );
    }

    @Override
    public int m_6183_( int level ) {

        // Level 1 gives 12, level 2 gives 22 and level 3 gives 32.
        return 12 + ( level - 1 ) * 10;
    }

    @Override
    public int m_6175_( int level ) {

        // Each range is 20 wide above its lower bound, so level 2 spans 22 to 42.
        return m_6183_( level ) + 20;
    }

    @Override
    public int m_6586_() {

        return 3;
    }

    @Override
    public boolean m_6081_( ItemStack stack ) {

        // Decides by the stack's item type alone, so any other item is refused.
        return stack.m_41720_() instanceof SwordItem || stack.m_41720_() instanceof AxeItem;
    }

}
