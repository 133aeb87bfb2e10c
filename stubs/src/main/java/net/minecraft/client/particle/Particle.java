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
    protected final RandomSource f_107223_;
    protected double xo;
    protected double yo;
    protected double zo;
    protected double x;
    protected double y;
    protected double z;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107219_ = true;
    protected boolean removed;
    protected int f_107224_;
    protected int f_107225_;
    /** Blocks per tick squared of downward pull, times 0.04. */
    protected float f_107226_;
    /** Velocity kept each tick (1 keeps it all). */
    protected float f_172258_ = 0.98F;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.f_107223_ = level != null ? level.getRandom() : RandomSource.create();
        this.x = x;
        this.y = y;
        this.z = z;
        this.xo = x;
        this.yo = y;
        this.zo = z;
        // 4 to 39 ticks unless the particle sets its own.
        this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    /** Starts with exactly the velocity given. */
    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
    }

    /** One tick: ages, and is removed when its age reaches its lifetime; otherwise moves. */
    public void m_5989_() {
        xo = x;
        yo = y;
        zo = z;
        if (f_107224_++ >= f_107225_) {
            remove();
            return;
        }
        f_107216_ -= 0.04D * f_107226_;
        move(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public void move(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
    }

    /** Packed light it is drawn with: daylight by default. */
    public int m_6355_(float partialTick) {
        return LightTexture.pack(0, 15);
    }

    public void remove() {
        removed = true;
    }

    public boolean m_107276_() {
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
        return f_107215_;
    }

    public double getYd() {
        return f_107216_;
    }

    public double getZd() {
        return f_107217_;
    }

    public int getAge() {
        return f_107224_;
    }

    public int getLifetime() {
        return f_107225_;
    }

    public float getGravity() {
        return f_107226_;
    }

    public float getFriction() {
        return f_172258_;
    }

    /** {red, green, blue, alpha}. */
    public float[] getColor() {
        return new float[]{f_107227_, f_107228_, f_107229_, f_107230_};
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + String.format("[%.2f, %.2f, %.2f, age %d/%d]", x, y, z, f_107224_, f_107225_);
    }
}
