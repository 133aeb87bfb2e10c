// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus: sets or combines the natural-spawn rule of entity types. */
public class SpawnPlacementRegisterEvent extends Event {
    /** How a new predicate meets a rule the type already has. */
    public enum Operation {
        /** Either predicate lets the spawn happen. */
        OR,
        /** Both predicates must agree. */
        AND,
        /** The new rule replaces the old one. */
        REPLACE
    }

    public SpawnPlacementRegisterEvent() {
    }

    /**
     * REPLACE (or no rule yet): the type gets this rule. OR / AND: the existing rule keeps its
     * placement type and heightmap and its predicate is combined with this one.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placement,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.Data existing = SpawnPlacements.DATA.get(type);
        if (operation == Operation.REPLACE || existing == null) {
            SpawnPlacements.register(type, placement, heightmap, predicate);
            return;
        }
        SpawnPlacements.SpawnPredicate<T> old = (SpawnPlacements.SpawnPredicate<T>) existing.predicate();
        SpawnPlacements.SpawnPredicate<T> combined = operation == Operation.OR
                ? (t, level, reason, pos, random) -> old.test(t, level, reason, pos, random)
                        || predicate.test(t, level, reason, pos, random)
                : (t, level, reason, pos, random) -> old.test(t, level, reason, pos, random)
                        && predicate.test(t, level, reason, pos, random);
        SpawnPlacements.register(type, existing.placement(), existing.heightmap(), combined);
    }
}
