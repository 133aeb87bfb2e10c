// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * The game's own sounds that the mod plays. The host does not know what each one sounds like, so
 * each is named after its field: minecraft:sound_NUMBER.
 */
public final class SoundEvents {
    public static final SoundEvent f_11668_ = make(11668);
    public static final SoundEvent f_11679_ = make(11679);
    public static final SoundEvent f_11868_ = make(11868);
    public static final SoundEvent f_11894_ = make(11894);
    public static final SoundEvent f_11913_ = make(11913);
    public static final SoundEvent f_12008_ = make(12008);
    public static final SoundEvent f_12009_ = make(12009);
    public static final SoundEvent f_12010_ = make(12010);
    public static final SoundEvent f_12057_ = make(12057);
    public static final SoundEvent f_12059_ = make(12059);
    public static final SoundEvent f_12356_ = make(12356);
    public static final SoundEvent f_12360_ = make(12360);
    public static final SoundEvent f_12363_ = make(12363);
    /** Read through its holder (m_203334_) by the mod. */
    public static final Holder.Reference<SoundEvent> f_12377_ = new Holder.Reference<>(make(12377));
    public static final SoundEvent f_12534_ = make(12534);
    public static final SoundEvent f_12563_ = make(12563);
    public static final SoundEvent f_12630_ = make(12630);
    public static final SoundEvent f_215762_ = make(215762);
    public static final SoundEvent f_215769_ = make(215769);
    public static final SoundEvent f_215771_ = make(215771);
    public static final SoundEvent f_215780_ = make(215780);
    public static final SoundEvent f_215781_ = make(215781);

    private SoundEvents() {
    }

    private static SoundEvent make(int number) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", "sound_" + number));
    }
}
