/*
 * Declares every item of the mod in one deferred register: plain material items, custom gear,
 * block items for both ModBlocks entries, a three-piece hide armour set and spawn eggs for the
 * three ModEntities types. Each entry sets a rarity, and all but the spawn eggs end their property
 * chain with m_41486_. Block items call ModBlocks get inside their supplier, so they depend on
 * blocks being registered before items fire.
 */
package com.quaridex.thedevour.registry;

import com.quaridex.thedevour.item.DevourerGauntletItem;
import com.quaridex.thedevour.item.DevourerHideArmorItem;
import com.quaridex.thedevour.item.DevourerHideArmorMaterial;
import com.quaridex.thedevour.item.DevourerIdolItem;
import com.quaridex.thedevour.item.DevourerTitanEggItem;
import com.quaridex.thedevour.item.RitualKnifeItem;
import com.quaridex.thedevour.item.WorldbreakerMaulItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "thedevour");

    /**
     * Plain Item instances with no behaviour of their own; the shard is RARE, while the core and
     * heart are EPIC.
     */
    public static final RegistryObject<Item> COLOSSAL_CORE = ITEMS.register("colossal_core",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    public static final RegistryObject<Item> WORLD_EATER_SHARD = ITEMS.register("world_eater_shard",
            () -> new Item(new Item.Properties().m_41497_(Rarity.RARE).m_41486_()));

    public static final RegistryObject<Item> VOID_HEART = ITEMS.register("void_heart",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * Only the gauntlet and the maul call m_41503_, with 512 and 1860.
     */
    public static final RegistryObject<Item> DEVOURER_GAUNTLET = ITEMS.register("devourer_gauntlet",
            () -> new DevourerGauntletItem(new Item.Properties()
                    .m_41503_(512)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> DEVOURER_IDOL = ITEMS.register("devourer_idol",
            () -> new DevourerIdolItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * The knife and the titan egg item are the only entries calling m_41487_, both with 1.
     */
    public static final RegistryObject<Item> RITUAL_KNIFE = ITEMS.register("ritual_knife",
            () -> new RitualKnifeItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    /**
     * Shares the devourer_altar path with the block; items and blocks live in separate registries,
     * so the name does not clash.
     */
    public static final RegistryObject<Item> DEVOURER_ALTAR_ITEM = ITEMS.register("devourer_altar",
            () -> new BlockItem(ModBlocks.DEVOURER_ALTAR.get(),
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * Uses DevourerTitanEggItem rather than a plain BlockItem, built around the egg block from
     * ModBlocks.
     */
    public static final RegistryObject<Item> DEVOURER_TITAN_EGG_ITEM = ITEMS.register("devourer_titan_egg",
            () -> new DevourerTitanEggItem(ModBlocks.DEVOURER_TITAN_EGG.get(),
                    new Item.Properties()
                            .m_41487_(1)
                            .m_41497_(Rarity.EPIC)
                            .m_41486_()));

    /**
     * The NETHERITE tier, the int 9 and the float -3.25 are passed straight to the
     * WorldbreakerMaulItem constructor.
     */
    public static final RegistryObject<Item> WORLDBREAKER_MAUL = ITEMS.register("worldbreaker_maul",
            () -> new WorldbreakerMaulItem(Tiers.NETHERITE, 9, -3.25F,
                    new Item.Properties().m_41503_(1860).m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * All three hide pieces share DevourerHideArmorMaterial.INSTANCE and differ only in
     * ArmorItem.Type; no helmet is registered here.
     */
    public static final RegistryObject<Item> DEVOURER_HIDE_CHESTPLATE = ITEMS.register("devourer_hide_chestplate",
            () -> new DevourerHideArmorItem(DevourerHideArmorMaterial.INSTANCE, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    public static final RegistryObject<Item> DEVOURER_HIDE_LEGGINGS = ITEMS.register("devourer_hide_leggings",
            () -> new DevourerHideArmorItem(DevourerHideArmorMaterial.INSTANCE, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    public static final RegistryObject<Item> DEVOURER_HIDE_BOOTS = ITEMS.register("devourer_hide_boots",
            () -> new DevourerHideArmorItem(DevourerHideArmorMaterial.INSTANCE, ArmorItem.Type.BOOTS,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * ForgeSpawnEggItem receives the RegistryObject itself rather than its value, so the entity
     * type is resolved only when needed; the two hex ints are the egg's base and spot colours as
     * 0xRRGGBB.
     */
    public static final RegistryObject<Item> DEVOURER_SPAWN_EGG = ITEMS.register("devourer_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.THE_DEVOURER, 0x101010, 0xE21D35,
                    new Item.Properties().m_41497_(Rarity.EPIC)));

    /**
     * The devourling egg is the only spawn egg marked RARE instead of EPIC.
     */
    public static final RegistryObject<Item> DEVOURLING_SPAWN_EGG = ITEMS.register("devourling_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.DEVOURLING, 0x303030, 0xB5162C,
                    new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> DEVOURER_TITAN_SPAWN_EGG = ITEMS.register("devourer_titan_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.DEVOURER_TITAN, 0x08080A, 0xE11D33,
                    new Item.Properties().m_41497_(Rarity.EPIC)));

    private ModItems() {
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
