// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A monster that explodes 30 ticks after it is ignited. */
public class Creeper extends Monster {
    private int swell = -1;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public void m_32312_() { if (swell < 0) swell = 0; }

    public boolean isIgnited() { return swell >= 0; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (swell >= 0 && m_6084_() && ++swell >= 30 && !m_9236_().f_46443_) {
            m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 3.0F, false, Level.ExplosionInteraction.MOB);
            m_146870_();
        }
    }
}
