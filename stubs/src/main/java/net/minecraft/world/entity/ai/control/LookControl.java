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
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMax, xMax);
    }

    public void m_24946_(double x, double y, double z) { m_24950_(x, y, z, 10.0F, 40.0F); }

    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMax;
        this.xMaxRotAngle = xMax;
        this.lookAtCooldown = 2;
    }

    public boolean m_186069_() { return lookAtCooldown > 0; }

    public double m_24969_() { return wantedX; }

    public double m_24970_() { return wantedY; }

    public double m_24971_() { return wantedZ; }

    public void m_8128_() {
        if (lookAtCooldown <= 0) return;
        lookAtCooldown--;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20188_();
        double dz = wantedZ - mob.m_20189_();
        float wantedYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float wantedPitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        mob.m_5616_(rotateTowards(mob.m_6080_(), wantedYaw, yMaxRotSpeed));
        mob.m_146926_(rotateTowards(mob.m_146909_(), wantedPitch, xMaxRotAngle));
    }

    private static float rotateTowards(float from, float to, float max) {
        float delta = net.minecraft.util.Mth.m_14177_(to - from);
        return from + Math.max(-max, Math.min(max, delta));
    }
}
