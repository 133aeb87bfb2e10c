// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** A golem that may be built by a player. */
public class IronGolem extends AbstractGolem {
    private boolean playerCreated;
    private int attackAnimationTick;

    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
        m_274367_(1.0F);
    }

    public static AttributeSupplier.Builder m_28883_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 100.0D).m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22278_, 1.0D).m_22268_(Attributes.f_22281_, 15.0D);
    }

    /** Ticks left of the punch swing that entity event 4 starts (10 down to 0). */
    public int m_28874_() { return attackAnimationTick; }

    @Override public void handleEntityEvent(byte event) {
        if (event == 4) attackAnimationTick = 10;
        else super.handleEntityEvent(event);
    }

    /** A golem's hit swings its arm: entity event 4. */
    @Override public boolean m_7327_(net.minecraft.world.entity.Entity target) {
        m_9236_().m_7605_(this, (byte) 4);
        return super.m_7327_(target);
    }

    @Override public void tickMovement() {
        super.tickMovement();
        if (attackAnimationTick > 0) attackAnimationTick--;
    }

    public boolean isPlayerCreated() { return playerCreated; }

    public void m_28887_(boolean created) { this.playerCreated = created; }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PlayerCreated", playerCreated);
    }

    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.playerCreated = tag.m_128471_("PlayerCreated");
    }
}
