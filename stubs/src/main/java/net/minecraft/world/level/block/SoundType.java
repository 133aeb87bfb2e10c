// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.level.block;

/** The sounds of a block. */
public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_222473_ = new SoundType("sound_type_222473");
    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }
}
