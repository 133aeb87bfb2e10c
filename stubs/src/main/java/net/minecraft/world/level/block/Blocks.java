// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * The host's blocks. Those the mod names keep its field names; what each one is follows from how
 * the mod uses it (air, the fire it places, the blocks it refuses to break, the block it copies).
 * The plain names are the stand-in's own world blocks.
 */
public final class Blocks {
    public static final Block f_50016_ = block("air", Properties.of().makeAir(), Set.of());
    public static final Block STONE = block("stone", Properties.of().m_60913_(1.5F, 6.0F), Set.of());
    public static final Block DIRT = block("dirt", Properties.of().strength(0.5F), Set.of());
    public static final Block GRASS_BLOCK = block("grass_block", Properties.of().strength(0.6F), Set.of());
    public static final Block BEDROCK = block("bedrock", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block LOG = block("log", Properties.of().strength(2.0F), Set.of(BlockTags.f_13106_));
    public static final Block LEAVES = block("leaves", Properties.of().strength(0.2F), Set.of(BlockTags.f_13035_));
    /** Placed by the boss as fire: no collision, needs a sturdy block below. */
    public static final Block f_50083_ = block("fire", Properties.of().noCollision(), Set.of());
    /** The block the altar copies and turns into after the ritual. */
    public static final Block f_50723_ = block("block_50723", Properties.of().m_60913_(50.0F, 1200.0F), Set.of());
    /** The block the titan egg copies. */
    public static final Block f_50260_ = block("block_50260", Properties.of().m_60913_(3.0F, 9.0F), Set.of());
    public static final Block f_152550_ = block("block_152550", Properties.of().m_60913_(3.0F, 6.0F), Set.of());
    public static final Block f_50450_ = block("block_50450", Properties.of().strength(0.5F), Set.of());
    /** Blocks the mod's attacks leave alone. */
    public static final Block f_50752_ = block("block_50752", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block f_50375_ = block("block_50375", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block f_50257_ = block("block_50257", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block f_50258_ = block("block_50258", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block f_50142_ = block("block_50142", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block f_50272_ = block("block_50272", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block f_50448_ = block("block_50448", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block f_50447_ = block("block_50447", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block f_50677_ = block("block_50677", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block f_50678_ = block("block_50678", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block f_220863_ = block("block_220863", Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());

    private Blocks() {
    }

    private static Block block(String name, Properties properties, Set<TagKey<Block>> tags) {
        return new Block(properties).named(name, tags);
    }
}
