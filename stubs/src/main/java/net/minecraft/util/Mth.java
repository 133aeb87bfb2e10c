// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.util;

/** Small maths helpers. */
public final class Mth {
    private Mth() {
    }

    /**
     * The sine and cosine here are exact. The game's Mth reads both from a precomputed lookup
     * table, so its values differ slightly.
     */
    public static float m_14031_(float radians) { return (float) Math.sin(radians); }

    public static float m_14089_(float radians) { return (float) Math.cos(radians); }

    public static int m_14143_(float v) { return (int) Math.floor(v); }

    public static int m_14107_(double v) { return (int) Math.floor(v); }

    public static int m_14167_(float v) { return (int) Math.ceil(v); }

    public static int m_14165_(double v) { return (int) Math.ceil(v); }

    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }

    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }

    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }

    public static float sqrt(float v) { return (float) Math.sqrt(v); }
}
