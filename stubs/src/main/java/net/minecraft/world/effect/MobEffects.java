// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.effect;

/** The game's own effects that the mod gives; the host names each after its field. */
public final class MobEffects {
    public static final MobEffect f_19597_ = make("effect_19597");
    public static final MobEffect f_19613_ = make("effect_19613");
    public static final MobEffect f_216964_ = make("effect_216964");

    private MobEffects() {
    }

    private static MobEffect make(String name) {
        return new MobEffect(MobEffectCategory.HARMFUL, 0) {
            @Override public String toString() { return name; }
        };
    }
}
