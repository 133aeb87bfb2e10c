// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** A named-value compound of saved data. Numbers read back as 0 and booleans as false when absent. */
public class CompoundTag {
    /**
     * Keys keep insertion order here, unlike the game's tag, whose hash map keeps none.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public void m_128405_(String key, int v) { values.put(key, v); }

    public void m_128356_(String key, long v) { values.put(key, v); }

    public void putFloat(String key, float v) { values.put(key, v); }

    public void putDouble(String key, double v) { values.put(key, v); }

    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0.0D; }

    public void m_128379_(String key, boolean v) { values.put(key, v); }

    public void putString(String key, String v) { values.put(key, v); }

    public void m_128362_(String key, UUID v) { values.put(key, v); }

    public void putCompound(String key, CompoundTag v) { values.put(key, v); }

    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

    public float m_128457_(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0.0F; }

    /**
     * A boolean is stored as Boolean here, so m_128451_ reads it as 0 and this reads an int as
     * false; the game stores booleans as bytes.
     */
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }

    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public java.util.Set<String> keys() { return values.keySet(); }

    @Override public String toString() { return values.toString(); }
}
