// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world;

/** The difficulty at a place and time. */
public class DifficultyInstance {
    private final Difficulty base;
    private final float effective;

    public DifficultyInstance(Difficulty base, long dayTime) {
        this.base = base;
        this.effective = base == Difficulty.PEACEFUL ? 0.0F : base.ordinal() * (0.75F + Math.min(1.0F, dayTime / 1440000.0F));
    }

    public Difficulty getDifficulty() { return base; }

    public float getEffectiveDifficulty() { return effective; }
}
