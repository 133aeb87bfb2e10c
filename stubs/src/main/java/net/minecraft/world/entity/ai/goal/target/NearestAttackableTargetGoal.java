// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Every so often targets the nearest entity of a class within follow range that passes the predicate. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private final int interval;
    private final boolean mustSee;
    @Nullable private final Predicate<LivingEntity> predicate;
    @Nullable private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * mustReach is ignored here; in the real goal it rules out targets the mob has no path to.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach,
            @Nullable Predicate<LivingEntity> predicate) {
        super(mob);
        this.targetType = targetType;
        this.interval = interval;
        this.mustSee = mustSee;
        this.predicate = predicate;
    }

    @Override public boolean m_8036_() {
        if (interval > 0 && mob.m_217043_().m_188503_(interval) != 0) return false;
        found = null;
        double range = followDistance();
        double best = range * range;
        for (T candidate : mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(range, 4.0D, range), e -> e != mob)) {
            if (!canAttack(candidate) || predicate != null && !predicate.test(candidate)) continue;
            if (mustSee && !mob.m_142582_(candidate)) continue;
            double d = mob.m_20280_(candidate);
            if (d < best) {
                best = d;
                found = candidate;
            }
        }
        return found != null;
    }

    @Override public void m_8056_() { mob.m_6710_(found); }
}
