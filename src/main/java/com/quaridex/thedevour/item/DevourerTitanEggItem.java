/*
 * Block item for the Devourer titan egg. Its only added behavior is three colored tooltip lines.
 */
package com.quaridex.thedevour.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class DevourerTitanEggItem extends BlockItem {

    public DevourerTitanEggItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * The lines are added in a fixed order: the egg description in purple, then the controls in
     * red, then the heal note in gray.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.thedevour.titan_egg").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("tooltip.thedevour.titan_controls").m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237115_("tooltip.thedevour.titan_heal").m_130940_(ChatFormatting.GRAY));
    }
}
