/*
 * Fixed material values shared by the Devourer hide armor pieces, exposed as one shared instance
 * that the items receive through their constructor. Per-piece numbers come from switches over
 * ArmorItem.Type, and the rest are constants.
 */
package com.quaridex.thedevour.item;

import com.quaridex.thedevour.registry.ModItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public final class DevourerHideArmorMaterial implements ArmorMaterial {

    /**
     * The constructor is private, so this field is the only instance; pieces built from it share
     * every value below.
     */
    public static final DevourerHideArmorMaterial INSTANCE = new DevourerHideArmorMaterial();

    private DevourerHideArmorMaterial() {
    }

    /**
     * Per-piece values rank chestplate 720, leggings 675, boots 585 and helmet 495. The switch
     * covers all four types, so it needs no default branch.
     */
    @Override
    public int m_266425_(ArmorItem.Type type) {
        return switch (type) {
            case BOOTS -> 585;
            case LEGGINGS -> 675;
            case CHESTPLATE -> 720;
            case HELMET -> 495;
        };
    }

    /**
     * Second per-piece table: chestplate 10, leggings 8, boots 5. The helmet gets 0 here, unlike
     * in the table above.
     */
    @Override
    public int m_7366_(ArmorItem.Type type) {
        return switch (type) {
            case BOOTS -> 5;
            case LEGGINGS -> 8;
            case CHESTPLATE -> 10;
            case HELMET -> 0;
        };
    }

    @Override
    public int m_6646_() {
        return 18;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    @Override
    public Ingredient m_6230_() {
        // Matches only the world eater shard item, looked up from the registry each time the
        // method is called.
        return Ingredient.m_43929_(ModItems.WORLD_EATER_SHARD.get());
    }

    @Override
    public String m_6082_() {
        // Namespaced with thedevour, which makes it line up with the devourer_hide texture names
        // used by the armor item.
        return "thedevour:devourer_hide";
    }

    @Override
    public float m_6651_() {
        return 4.0F;
    }

    @Override
    public float m_6649_() {
        return 0.15F;
    }
}
