// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

/** Now and then walks to a random spot up to 10 blocks away. */
public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override public boolean m_8036_() {
        return mob.m_5448_() == null && mob.m_217043_().m_188503_(120) == 0;
    }

    @Override public boolean m_8045_() { return !mob.m_21573_().isDone(); }

    @Override public void m_8056_() {
        double x = mob.m_20185_() + mob.m_217043_().m_188503_(21) - 10;
        double z = mob.m_20189_() + mob.m_217043_().m_188503_(21) - 10;
        mob.m_21573_().moveTo(x, mob.m_20186_(), z, speed);
    }

    @Override public void m_8041_() { mob.m_21573_().m_26573_(); }
}
