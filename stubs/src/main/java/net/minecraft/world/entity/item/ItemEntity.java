// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dropped item stack lying in the world. */
public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.EMPTY;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.stack = stack;
    }

    public ItemStack getStack() { return stack; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (!isNoGravity()) m_20256_(m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        move(m_20184_());
        m_20256_(m_20184_().m_82490_(0.98D));
        if (m_20096_()) m_20256_(new Vec3(0, 0, 0));
    }

    @Override protected void m_8097_() {
    }

    /**
     * Nothing is saved or loaded; the real entity keeps its stack, age and pickup delay, so a
     * reloaded stub holds an empty stack.
     */
    @Override protected void m_7378_(CompoundTag tag) {
    }

    @Override protected void m_7380_(CompoundTag tag) {
    }
}
