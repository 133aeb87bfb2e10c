// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Targets whoever last hurt the mob. */
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] ignored;
    private LivingEntity handled;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) {
        super(mob);
        this.ignored = ignored;
    }

    @Override public boolean m_8036_() {
        LivingEntity attacker = mob.m_21188_();
        if (attacker == null || attacker == handled || !canAttack(attacker)) return false;
        for (Class<?> type : ignored) if (type.isInstance(attacker)) return false;
        return true;
    }

    @Override public void m_8056_() {
        handled = mob.m_21188_();
        mob.m_6710_(handled);
    }
}
