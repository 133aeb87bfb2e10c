// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.sounds;

/** The category a sound plays in (each has its own volume slider). */
public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE;

    /** Lower-case name, e.g. "hostile". */
    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
