// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Walks a mob in a straight line toward a point or an entity at speed x movement speed. */
public class PathNavigation {
    private final Mob mob;
    @Nullable private Entity targetEntity;
    @Nullable private Vec3 targetPoint;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always gives true and heads straight at the entity's current position, where the real
     * navigation builds a path and gives false when it cannot.
     */
    public boolean m_5624_(Entity entity, double speed) {
        this.targetEntity = entity;
        this.targetPoint = null;
        this.speed = speed;
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPoint = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        this.targetEntity = null;
        this.targetPoint = null;
    }

    public boolean isDone() { return targetEntity == null && targetPoint == null; }

    public boolean isInProgress() { return !isDone(); }

    public void tick() {
        if (targetEntity != null && !targetEntity.m_6084_()) m_26573_();
        Vec3 goal = targetEntity != null ? targetEntity.m_20182_() : targetPoint;
        if (goal == null) return;
        double reach = Math.max(0.75D, mob.m_20205_() / 2.0D);
        if (targetPoint != null && mob.m_20182_().m_82546_(goal).m_165925_() < reach * reach) {
            m_26573_();
            return;
        }
        mob.m_21566_().m_6849_(goal.f_82479_, goal.f_82480_, goal.f_82481_, speed);
    }
}
