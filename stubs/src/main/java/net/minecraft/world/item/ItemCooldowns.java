// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Per-item cooldowns of a player, counted in ticks. */
public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public void m_41524_(Item item, int ticks) { remaining.put(item, ticks); }

    public boolean isOnCooldown(Item item) { return remaining.getOrDefault(item, 0) > 0; }

    public int remaining(Item item) { return remaining.getOrDefault(item, 0); }

    public void tick() { remaining.replaceAll((item, ticks) -> ticks - 1); remaining.values().removeIf(t -> t <= 0); }
}
