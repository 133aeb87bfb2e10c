// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

/**
 * The host's own items, for trying the mod's items and enchantments against. None of them is put
 * in the item registry; each is named by its field.
 */
public final class Items {
    /** The item of an empty stack. */
    public static final Item AIR = new Item(new Item.Properties()).named("air");
    /** Something to eat. */
    public static final Item BREAD = new Item(new Item.Properties().edible()).named("bread");
    public static final Item STICK = new Item(new Item.Properties()).named("stick");
    public static final Item IRON_SWORD = new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()).named("iron_sword");
    public static final Item IRON_AXE = new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()).named("iron_axe");

    private Items() {
    }
}
