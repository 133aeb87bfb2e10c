// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity;

/** An entity's width and height. */
public class EntityDimensions {
    public final float width;
    public final float f_20378_;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.width = width;
        this.f_20378_ = height;
        this.fixed = fixed;
    }

    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }

    public static EntityDimensions fixedSize(float width, float height) { return new EntityDimensions(width, height, true); }

    public EntityDimensions m_20388_(float scale) {
        return fixed || scale == 1.0F ? this : new EntityDimensions(width * scale, f_20378_ * scale, false);
    }
}
