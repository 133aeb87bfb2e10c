// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Runs goals by priority; a lower number wins a flag (MOVE, LOOK...) that two goals want. */
public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    /**
     * The game keeps goals in insertion order in a set that ignores a goal added twice, while this
     * stub sorts by priority and keeps duplicates.
     */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    public List<WrappedGoal> getGoals() { return Collections.unmodifiableList(goals); }

    public void tick() {
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running && !wrapped.goal.m_8045_()) stop(wrapped);
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running || !canTakeFlags(wrapped) || !wrapped.goal.m_8036_()) continue;
            for (WrappedGoal other : goals) {
                if (other.running && conflicts(other, wrapped)) stop(other);
            }
            wrapped.running = true;
            wrapped.goal.m_8056_();
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running) wrapped.goal.m_8037_();
        }
    }

    private boolean canTakeFlags(WrappedGoal wrapped) {
        for (WrappedGoal other : goals) {
            if (other != wrapped && other.running && conflicts(other, wrapped)
                    && (other.priority <= wrapped.priority || !other.goal.canBeInterrupted())) return false;
        }
        return true;
    }

    private static boolean conflicts(WrappedGoal a, WrappedGoal b) {
        return a != b && !Collections.disjoint(a.goal.getFlags(), b.goal.getFlags());
    }

    private static void stop(WrappedGoal wrapped) {
        wrapped.running = false;
        wrapped.goal.m_8041_();
    }
}
