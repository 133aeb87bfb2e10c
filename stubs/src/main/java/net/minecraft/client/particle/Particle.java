// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.util.RandomSource;

/**
 * A client-side particle: a position moved by its velocity each tick, pulled down by gravity
 * and slowed by friction, that is removed once its age reaches its lifetime. The stand-in does
 * not collide particles with blocks.
 */
public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random;
    protected double xo;
    protected double yo;
    protected double zo;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected boolean hasPhysics = true;
    protected boolean removed;
    protected int age;
    protected int lifetime;
    /** Blocks per tick squared of downward pull, times 0.04. */
    protected float gravity;
    /** Velocity kept each tick (1 keeps it all). */
    protected float friction = 0.98F;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float alpha = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.random = level != null ? level.getRandom() : RandomSource.create();
        this.x = x;
        this.y = y;
        this.z = z;
        this.xo = x;
        this.yo = y;
        this.zo = z;
        // 4 to 39 ticks unless the particle sets its own.
        this.lifetime = (int) (4.0F / (random.m_188501_() * 0.9F + 0.1F));
    }

    /** Starts with exactly the velocity given. */
    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
    }

    /** One tick: ages, and is removed when its age reaches its lifetime; otherwise moves. */
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04D * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    public void move(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
    }

    /** Packed light it is drawn with: daylight by default. */
    public int getLightColor(float partialTick) {
        return LightTexture.pack(0, 15);
    }

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getXd() {
        return xd;
    }

    public double getYd() {
        return yd;
    }

    public double getZd() {
        return zd;
    }

    public int getAge() {
        return age;
    }

    public int getLifetime() {
        return lifetime;
    }

    public float getGravity() {
        return gravity;
    }

    public float getFriction() {
        return friction;
    }

    public boolean hasPhysics() {
        return hasPhysics;
    }

    /** {red, green, blue, alpha}. */
    public float[] getColor() {
        return new float[]{rCol, gCol, bCol, alpha};
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + String.format("[%.2f, %.2f, %.2f, age %d/%d]", x, y, z, age, lifetime);
    }
}
