/*
 * Registers the single enchantment, DevourerBaneEnchantment, through a deferred register that
 * register hooks onto the mod event bus.
 */
package com.quaridex.thedevour.registry;

import com.quaridex.thedevour.enchantment.DevourerBaneEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "thedevour");

    /**
     * The constructor runs once when the enchantment registry fires, and every later get returns
     * that same instance.
     */
    public static final RegistryObject<Enchantment> DEVOURER_BANE = ENCHANTMENTS.register("devourer_bane",
            DevourerBaneEnchantment::new);

    private ModEnchantments() {
    }

    public static void register(IEventBus eventBus) {
        ENCHANTMENTS.register(eventBus);
    }
}
