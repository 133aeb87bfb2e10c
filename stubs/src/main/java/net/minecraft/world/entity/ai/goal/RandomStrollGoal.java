// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

/** Now and then walks to a random spot up to 10 blocks away. */
public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    private final double speed;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this.f_25725_ = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override public boolean m_8036_() {
        return f_25725_.m_5448_() == null && f_25725_.m_217043_().m_188503_(120) == 0;
    }

    @Override public boolean m_8045_() { return !f_25725_.m_21573_().m_26571_(); }

    @Override public void m_8056_() {
        double x = f_25725_.m_20185_() + f_25725_.m_217043_().m_188503_(21) - 10;
        double z = f_25725_.m_20189_() + f_25725_.m_217043_().m_188503_(21) - 10;
        f_25725_.m_21573_().m_26519_(x, f_25725_.m_20186_(), z, speed);
    }

    @Override public void m_8041_() { f_25725_.m_21573_().m_26573_(); }
}
