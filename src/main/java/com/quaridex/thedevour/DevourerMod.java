/*
 * Entry point of the mod. The constructor hooks each registry holder onto the loader's mod event
 * bus, sets up the network channel, and adds a listener that puts the mod's items into five
 * existing creative tabs. All of this runs once, when the loader builds the class named by the
 * annotation's id.
 */
package com.quaridex.thedevour;

import com.quaridex.thedevour.network.ModNetwork;
import com.quaridex.thedevour.registry.ModBlocks;
import com.quaridex.thedevour.registry.ModEffects;
import com.quaridex.thedevour.registry.ModEnchantments;
import com.quaridex.thedevour.registry.ModEntities;
import com.quaridex.thedevour.registry.ModItems;
import com.quaridex.thedevour.registry.ModParticles;
import com.quaridex.thedevour.registry.ModSounds;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DevourerMod.MODID)
public final class DevourerMod {
    /**
     * The same text appears literally in the key mapping and category names in TitanKeyMappings,
     * so those strings must change together with this id.
     */
    public static final String MODID = "thedevour";

    public DevourerMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modBus);
        ModEntities.register(modBus);
        ModEnchantments.register(modBus);
        ModEffects.register(modBus);
        ModItems.register(modBus);
        ModParticles.register(modBus);
        ModSounds.register(modBus);
        ModNetwork.register();
        // The listener goes on the mod bus, so it is called once for each creative tab whose
        // contents are being built.
        modBus.addListener(this::fillCreativeTabs);

    }

    private void fillCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Each tab key is tested separately by reference. A tab that matches none of the five gets
        // nothing from this mod, and within a tab the items appear in the order they are accepted.
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(ModItems.COLOSSAL_CORE);
            event.accept(ModItems.WORLD_EATER_SHARD);
            event.accept(ModItems.VOID_HEART);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModItems.RITUAL_KNIFE);
            event.accept(ModItems.DEVOURER_IDOL);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.accept(ModItems.DEVOURER_ALTAR_ITEM);
            event.accept(ModItems.DEVOURER_TITAN_EGG_ITEM);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(ModItems.DEVOURER_GAUNTLET);
            event.accept(ModItems.WORLDBREAKER_MAUL);
            event.accept(ModItems.DEVOURER_HIDE_CHESTPLATE);
            event.accept(ModItems.DEVOURER_HIDE_LEGGINGS);
            event.accept(ModItems.DEVOURER_HIDE_BOOTS);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(ModItems.DEVOURER_SPAWN_EGG);
            event.accept(ModItems.DEVOURLING_SPAWN_EGG);
            event.accept(ModItems.DEVOURER_TITAN_SPAWN_EGG);
        }
    }
}
