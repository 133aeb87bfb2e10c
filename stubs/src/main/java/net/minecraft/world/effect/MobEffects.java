// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.effect;

/** The vanilla effects the mod gives. */
public final class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81) { @Override public String toString() { return "slowness"; } };
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 0x484D48) { @Override public String toString() { return "weakness"; } };
    public static final MobEffect f_216964_ = new MobEffect(MobEffectCategory.HARMFUL, 0x22133B) { @Override public String toString() { return "darkness"; } };

    private MobEffects() {
    }
}
