// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A block that was lifted out of the world: it falls (unless without gravity), hurts what it lands on and settles. */
public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.STONE.m_49966_();
    private boolean dropItem = true;
    private boolean hurtEntities;
    private float fallDamagePerDistance;
    private int fallDamageMax = 40;
    public int time;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    /** Turns the block at a position into a falling entity there. */
    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity falling = new FallingBlockEntity(EntityType.FALLING_BLOCK, level);
        falling.blockState = state;
        falling.setPos(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7967_(falling);
        return falling;
    }

    public BlockState m_31980_() { return blockState; }

    public void m_272001_() { this.dropItem = false; }

    public void m_149656_(float damagePerDistance, int max) {
        this.hurtEntities = true;
        this.fallDamagePerDistance = damagePerDistance;
        this.fallDamageMax = max;
    }

    @Override public void m_8119_() {
        super.m_8119_();
        time++;
        if (!isNoGravity()) m_20256_(m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        move(m_20184_());
        m_20256_(m_20184_().m_82490_(0.98D));
        if (m_9236_().f_46443_ || isRemoved()) return;
        if (m_20096_()) {
            BlockPos pos = m_20183_();
            // When the spot is taken, the block is simply lost, where the real entity drops it as
            // an item unless dropItem was turned off.
            if (m_9236_().m_8055_(pos).m_60795_()) m_9236_().m_7731_(pos, blockState, 3);
            m_146870_();
        } else if (time > 600) {
            m_146870_();
        }
    }

    @Override public boolean m_142535_(float distance, float multiplier, net.minecraft.world.damagesource.DamageSource source) {
        if (!hurtEntities) return false;
        int fall = Mth.m_14167_(distance - 1.0F);
        if (fall <= 0) return false;
        float damage = Math.min(Mth.m_14143_(fall * fallDamagePerDistance), fallDamageMax);
        for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(0.1D), e -> true)) {
            living.m_6469_(m_269291_().fallingBlock(this), damage);
        }
        return false;
    }

    public boolean dropsItem() { return dropItem; }

    @Override protected void m_8097_() {
    }

    @Override protected void m_7378_(CompoundTag tag) {
        this.time = tag.m_128451_("Time");
    }

    /**
     * Only Time is saved and loaded; the real entity also keeps its block state and its drop and
     * damage settings, so a reloaded stub falls as stone.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Time", time);
    }
}
