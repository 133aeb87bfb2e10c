// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** Makes a mob jump on the next tick. */
public class JumpControl {
    private final Mob mob;
    private boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    public void jump() { this.jump = true; }

    public void tick() {
        mob.setJumping(jump);
        jump = false;
    }
}
