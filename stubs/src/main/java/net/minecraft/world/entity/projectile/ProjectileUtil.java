// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /** The nearest entity in the search box, other than the shooter, whose box the segment crosses. */
    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB search, Predicate<Entity> filter) {
        EntityHitResult best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entity entity : level.m_6443_(Entity.class, search, filter)) {
            if (entity == shooter) continue;
            Optional<Vec3> hit = entity.m_20191_().m_82400_(0.3D).clip(from, to);
            if (hit.isPresent() && from.m_82557_(hit.get()) < bestDistance) {
                bestDistance = from.m_82557_(hit.get());
                best = new EntityHitResult(entity, hit.get());
            }
        }
        return best;
    }
}
