// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** A level's saved data by name; save() writes it out and a new storage reads it back. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> onDisk;

    public DimensionDataStorage(Map<String, CompoundTag> onDisk) {
        this.onDisk = onDisk;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> onDisk.containsKey(n) ? load.apply(onDisk.get(n)) : create.get());
    }

    /** Writes every dirty entry to the disk map. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                onDisk.put(name, data.m_7176_(new CompoundTag()));
                data.setDirty(false);
            }
        });
    }
}
