// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Turns a mob toward its wanted position and walks it forward. */
public class MoveControl {
    protected final Mob mob;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private double speedModifier;
    private boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.hasWanted = true;
    }

    public boolean hasWanted() { return hasWanted; }

    public double getSpeedModifier() { return speedModifier; }

    public void tick() {
        if (!hasWanted) {
            mob.setForwardInput(0.0F);
            return;
        }
        hasWanted = false;
        double dx = wantedX - mob.m_20185_();
        double dz = wantedZ - mob.m_20189_();
        double dy = wantedY - mob.m_20186_();
        if (dx * dx + dz * dz < 2.5E-7D) {
            mob.setForwardInput(0.0F);
            return;
        }
        // The game turns at most 90 degrees per tick, while this stub snaps to the yaw at once.
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx))) - 90.0F;
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
        mob.m_7910_((float) (speedModifier * mob.m_21133_(Attributes.f_22279_)));
        mob.setForwardInput(mob.getSpeed());
        // The game jumps on a block collision shape ahead rather than on horizontal collision.
        if (dy > mob.getMaxUpStep() && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_()) || mob.f_19862_) {
            mob.getJumpControl().jump();
        }
    }
}
