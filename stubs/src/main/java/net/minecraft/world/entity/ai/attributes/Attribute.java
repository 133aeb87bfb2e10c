// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.attributes;

/** A named attribute with a default value and bounds. */
public class Attribute {
    private final String name;
    private final double defaultValue;
    private final double min;
    private final double max;

    public Attribute(String name, double defaultValue, double min, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() { return defaultValue; }

    public double clamp(double value) { return Math.max(min, Math.min(max, value)); }

    public String getName() { return name; }

    @Override public String toString() { return name; }
}
