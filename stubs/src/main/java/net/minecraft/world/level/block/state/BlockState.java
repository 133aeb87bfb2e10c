// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block with values for its properties. Equal blocks with equal values are equal states. */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }

    public boolean m_60713_(Block other) { return block == other; }

    public boolean m_60795_() { return block.isAir(); }

    public boolean m_204336_(TagKey<Block> tag) { return block.tags().contains(tag); }

    public boolean m_155947_() { return false; }

    /**
     * Always empty, unlike the game, which gives the block's own fluid state.
     */
    public FluidState m_60819_() { return FluidState.EMPTY; }

    public float m_60800_(BlockGetter level, BlockPos pos) { return block.hardness(); }

    public boolean m_60710_(BlockGetter level, BlockPos pos) {
        // Only fire is checked, for a sturdy top below; any other block survives anywhere here,
        // unlike the game, which asks each block.
        return block != Blocks.f_50083_ || level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.m_5940_(this, level, pos, CollisionContext.empty()); }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.hasCollision() ? getShape(level, pos) : Shapes.empty();
    }

    /** A full collision face on that side. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // The face is ignored: a collidable full cube counts as sturdy on every side, unlike the
        // game, which tests that face.
        return block.hasCollision() && getShape(level, pos).isFullBlock();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Object value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    @Override public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override public int hashCode() { return Objects.hash(block, values); }

    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
