// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** A lightning strike: unless visual only, it hurts what stands under it; it lasts a few ticks. */
public class LightningBolt extends Entity {
    private boolean visualOnly;
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }

    public boolean visualOnly() { return visualOnly; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (life == 2 && !visualOnly && !m_9236_().f_46443_) {
            for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82377_(3.0D, 6.0D, 3.0D), e -> true)) {
                living.m_6469_(m_269291_().lightningBolt(), 5.0F);
                living.m_20254_(8);
            }
        }
        if (--life < 0) m_146870_();
    }

    @Override protected void m_8097_() {
    }

    @Override protected void m_7378_(CompoundTag tag) {
    }

    @Override protected void m_7380_(CompoundTag tag) {
    }
}
