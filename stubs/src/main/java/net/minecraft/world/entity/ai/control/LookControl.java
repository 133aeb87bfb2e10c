// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns a mob's head toward a point, limited per tick. */
public class LookControl {
    private final Mob mob;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private float yMaxRotSpeed;
    private float xMaxRotAngle;
    private int lookAtCooldown;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float yMax, float xMax) {
        setLookAt(entity.m_20185_(), entity.getEyeY(), entity.m_20189_(), yMax, xMax);
    }

    /**
     * The game takes these limits from the mob's own head rotation speed and maximum pitch, while
     * this stub fixes them at 10 and 40.
     */
    public void setLookAt(double x, double y, double z) { setLookAt(x, y, z, 10.0F, 40.0F); }

    public void setLookAt(double x, double y, double z, float yMax, float xMax) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMax;
        this.xMaxRotAngle = xMax;
        this.lookAtCooldown = 2;
    }

    public boolean isLooking() { return lookAtCooldown > 0; }

    public double getWantedX() { return wantedX; }

    public double getWantedY() { return wantedY; }

    public double getWantedZ() { return wantedZ; }

    public void tick() {
        // When the mob is not looking, the game resets pitch and turns the head back toward the
        // body, while this stub leaves both unchanged.
        if (lookAtCooldown <= 0) return;
        lookAtCooldown--;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.getEyeY();
        double dz = wantedZ - mob.m_20189_();
        float wantedYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float wantedPitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        mob.m_5616_(rotateTowards(mob.getHeadYaw(), wantedYaw, yMaxRotSpeed));
        mob.m_146926_(rotateTowards(mob.m_146909_(), wantedPitch, xMaxRotAngle));
    }

    private static float rotateTowards(float from, float to, float max) {
        float delta = net.minecraft.util.Mth.wrapDegrees(to - from);
        return from + Math.max(-max, Math.min(max, delta));
    }
}
