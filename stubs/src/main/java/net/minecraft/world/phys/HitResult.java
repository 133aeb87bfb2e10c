// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.phys;

/** Where a ray stopped. */
public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 m_82450_() { return location; }

    public abstract Type m_6662_();

    public enum Type { MISS, BLOCK, ENTITY }
}
