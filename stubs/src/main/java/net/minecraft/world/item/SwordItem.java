// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

/** A sword: its damage is its own attack damage plus its material's bonus. */
public class SwordItem extends TieredItem {
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.getDamageBonus();
        this.attackSpeed = attackSpeed;
    }

    /** Damage added to a hit made with this sword. */
    public float getDamage() { return attackDamage; }

    /** Change to the holder's attack speed. */
    public float getAttackSpeed() { return attackSpeed; }

    @Override public float attackDamageBonus() { return attackDamage; }
}
