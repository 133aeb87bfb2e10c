// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity;

/** An entity's width and height. */
public class EntityDimensions {
    public final float f_20377_;
    public final float f_20378_;
    public final boolean f_20379_;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = width;
        this.f_20378_ = height;
        this.f_20379_ = fixed;
    }

    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }

    public static EntityDimensions m_20398_(float width, float height) { return new EntityDimensions(width, height, true); }

    public EntityDimensions m_20388_(float scale) {
        return f_20379_ || scale == 1.0F ? this : new EntityDimensions(f_20377_ * scale, f_20378_ * scale, false);
    }
}
