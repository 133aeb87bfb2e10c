// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * The client's view of a world. The stand-in runs client and server in one process, so this view
 * reads the same world the server runs: its clock and its entities.
 */
public class ClientLevel {
    /** A box around the whole world, for listing every entity. */
    private static final AABB EVERYWHERE = new AABB(-3.0E7D, -4096.0D, -3.0E7D, 3.0E7D, 4096.0D, 3.0E7D);

    private final Level level;
    private final RandomSource random = RandomSource.create();

    public ClientLevel(Level level) {
        this.level = level;
    }

    /** The world this view reads. */
    public Level getLevel() {
        return level;
    }

    /** Game time in ticks. */
    public long m_46467_() {
        return level.m_46467_();
    }

    /** Time of day in ticks (24000 a day). */
    public long m_46468_() {
        return level.m_46468_();
    }

    /** Entities of a class whose boxes touch the given box and that pass the filter. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return level.m_6443_(type, box, filter);
    }

    /** Every entity in the world, in the order the world lists them. */
    public List<Entity> entitiesForRendering() {
        return level.m_6443_(Entity.class, EVERYWHERE, entity -> true);
    }

    public RandomSource getRandom() {
        return random;
    }
}
