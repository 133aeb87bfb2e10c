// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/** A goal that picks the mob's target; it keeps it while the target lives and stays in follow range. */
public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    protected double followDistance() {
        return mob.m_21051_(Attributes.f_22277_) == null ? 16.0D : mob.m_21133_(Attributes.f_22277_);
    }

    protected boolean canAttack(LivingEntity target) {
        return target != null && target.m_6084_() && mob.m_6779_(target) && !mob.m_7307_(target)
                && !(target instanceof net.minecraft.world.entity.player.Player p && (p.m_150110_().untargetable || p.m_5833_()));
    }

    @Override public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && canAttack(target) && mob.m_20280_(target) <= followDistance() * followDistance();
    }

    @Override public void m_8041_() { mob.m_6710_(null); }
}
