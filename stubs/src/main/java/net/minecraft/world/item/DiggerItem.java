// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

/** A mining tool that also hits: its damage is its own attack damage plus its material's bonus. */
public class DiggerItem extends TieredItem {
    private final float attackDamage;
    private final float attackSpeed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.getDamageBonus();
        this.attackSpeed = attackSpeed;
    }

    public float getAttackDamage() { return attackDamage; }

    public float getAttackSpeed() { return attackSpeed; }

    /** Mining speed from the material. */
    public float getMiningSpeed() { return getTier().getMiningSpeed(); }

    @Override public float attackDamageBonus() { return attackDamage; }
}
