// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Turns a mob toward its wanted position and walks it forward. */
public class MoveControl {
    protected final Mob f_24974_;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private double speedModifier;
    private boolean hasWanted;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.hasWanted = true;
    }

    public boolean m_24995_() { return hasWanted; }

    public double m_24999_() { return speedModifier; }

    public void m_8126_() {
        if (!hasWanted) {
            f_24974_.m_21564_(0.0F);
            return;
        }
        hasWanted = false;
        double dx = wantedX - f_24974_.m_20185_();
        double dz = wantedZ - f_24974_.m_20189_();
        double dy = wantedY - f_24974_.m_20186_();
        if (dx * dx + dz * dz < 2.5E-7D) {
            f_24974_.m_21564_(0.0F);
            return;
        }
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx))) - 90.0F;
        f_24974_.m_146922_(yaw);
        f_24974_.m_5618_(yaw);
        f_24974_.m_7910_((float) (speedModifier * f_24974_.m_21133_(Attributes.f_22279_)));
        f_24974_.m_21564_(f_24974_.m_6113_());
        if (dy > f_24974_.m_274421_() && dx * dx + dz * dz < Math.max(1.0F, f_24974_.m_20205_()) || f_24974_.f_19862_) {
            f_24974_.m_21569_().m_24901_();
        }
    }
}
