// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

/** An item made of a tool material; it wears out after the material's uses unless given its own durability. */
public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.defaultDurability(tier.getDurability()));
        this.tier = tier;
    }

    public Tier getTier() { return tier; }
}
