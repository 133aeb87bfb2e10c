// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A flat world: bedrock at the bottom, stone up to the ground, then dirt and grass; air above.
 * Blocks that were changed are kept in a map. Entities are kept in a list and ticked in order.
 */
public abstract class Level implements BlockGetter {
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;
    public final boolean f_46443_;
    /**
     * Seeded with the fixed 42, so every level draws the same numbers; the game's level random is
     * unseeded.
     */
    public final RandomSource f_46441_ = RandomSource.create(42L);
    protected final int groundTop;
    private final Map<BlockPos, BlockState> changed = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();
    private final SoundLog sounds = new SoundLog();
    protected long gameTime;
    protected long dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;

    protected Level(boolean clientSide, int groundTop) {
        this.f_46443_ = clientSide;
        this.groundTop = groundTop;
    }

    // blocks

    private BlockState generated(BlockPos pos) {
        int y = pos.m_123342_();
        if (y < MIN_Y || y >= MAX_Y) return Blocks.f_50016_.m_49966_();
        if (y == MIN_Y) return Blocks.BEDROCK.m_49966_();
        if (y < groundTop - 3) return Blocks.STONE.m_49966_();
        if (y < groundTop) return Blocks.DIRT.m_49966_();
        if (y == groundTop) return Blocks.GRASS_BLOCK.m_49966_();
        return Blocks.f_50016_.m_49966_();
    }

    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState state = changed.get(pos);
        return state != null ? state : generated(pos);
    }

    /** Sets a block; a change of block calls the new block's onPlace. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored here, while the game uses them to choose neighbour updates and
        // client syncing.
        if (pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y) return false;
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        changed.put(pos.m_7949_(), state);
        state.m_60734_().m_6807_(state, this, pos, old, false);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    /**
     * The drop argument is ignored and nothing drops, unlike the game, which drops the block's
     * loot when it is true.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7471_(pos, false);
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * Always null here; the game returns the block entity at the position when there is one.
     */
    @Nullable public Object m_7702_(BlockPos pos) { return null; }

    public int m_141937_() { return MIN_Y; }

    public int m_151558_() { return MAX_Y; }

    /**
     * The y above the highest block of a column that the heightmap counts: any block for
     * WORLD_SURFACE, blocks with collision for the motion-blocking kinds, leaves left out by NO_LEAVES.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            BlockState state = m_8055_(new BlockPos(x, y, z));
            if (state.m_60795_()) continue;
            boolean leavesLeftOut = type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES && state.m_204336_(net.minecraft.tags.BlockTags.f_13035_);
            if (type == Heightmap.Types.WORLD_SURFACE || state.m_60734_().hasCollision() && !leavesLeftOut) return y + 1;
        }
        return MIN_Y;
    }

    public boolean m_45527_(BlockPos pos) { return pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()); }

    public int changedBlockCount() { return changed.size(); }

    // time, rules and the rest

    public long m_46467_() { return gameTime; }

    public long m_46468_() { return dayTime; }

    public void setDayTime(long time) { this.dayTime = time; }

    /** Day from 0 to 12999 in each 24000-tick cycle. */
    public boolean m_46461_() { return dayTime % 24000L < 13000L; }

    public Difficulty m_46791_() { return difficulty; }

    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }

    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty, dayTime); }

    public GameRules m_46469_() { return gameRules; }

    public WorldBorder m_6857_() { return worldBorder; }

    public RandomSource m_213780_() { return f_46441_; }

    public DamageSources damageSources() { return damageSources; }

    public SoundLog sounds() { return sounds; }

    /**
     * Empty here, so no block tick is ever scheduled; in the game the block ticks after the delay.
     */
    public void m_186460_(BlockPos pos, Block block, int delay) {
    }

    // entities

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    /** Called by an entity when it is removed. */
    public void onEntityRemoved(Entity entity) { entities.remove(entity); }

    public List<Entity> entities() { return List.copyOf(entities); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    @Nullable public Entity entityByUuid(UUID id) {
        for (Entity entity : entities) if (entity.m_20148_().equals(id)) return entity;
        return null;
    }

    @Nullable public Player m_46003_(UUID id) { return entityByUuid(id) instanceof Player player ? player : null; }

    public abstract List<? extends Player> m_6907_();

    /**
     * The creative flag is ignored: only dead players and spectators are skipped, while the game
     * also skips creative players when it is true.
     */
    @Nullable public Player m_45924_(double x, double y, double z, double maxDistance, boolean creativeOnly) {
        Player nearest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Player player : m_6907_()) {
            double d = player.distanceToSqr(x, y, z);
            if (player.m_6084_() && !player.m_5833_() && d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    /**
     * The event is handled on the entity at once; the game's server instead sends it to the
     * clients tracking the entity.
     */
    public void m_7605_(Entity entity, byte event) { entity.handleEntityEvent(event); }

    // collision

    /** The collision boxes of the blocks in a region, in world coordinates. */
    public List<AABB> blockBoxes(AABB region) {
        List<AABB> boxes = new ArrayList<>();
        for (int x = Mth.m_14107_(region.minX); x <= Mth.m_14107_(region.maxX); x++)
            for (int y = Mth.m_14107_(region.minY); y <= Mth.m_14107_(region.maxY); y++)
                for (int z = Mth.m_14107_(region.minZ); z <= Mth.m_14107_(region.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB b : m_8055_(pos).m_60812_(this, pos).boxes()) boxes.add(b.move(x, y, z));
                }
        return boxes;
    }

    /** How far a box may move along an axis (0 x, 1 y, 2 z) before touching a block. */
    public double clipMove(AABB box, int axis, double delta) {
        if (delta == 0.0D) return 0.0D;
        AABB swept = box.m_82369_(new Vec3(axis == 0 ? delta : 0, axis == 1 ? delta : 0, axis == 2 ? delta : 0));
        for (AABB b : blockBoxes(swept)) {
            if (axis != 0 && (b.maxX <= box.minX || b.minX >= box.maxX)) continue;
            if (axis != 1 && (b.maxY <= box.minY || b.minY >= box.maxY)) continue;
            if (axis != 2 && (b.maxZ <= box.minZ || b.minZ >= box.maxZ)) continue;
            double lo = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
            double hi = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
            double blo = axis == 0 ? b.minX : axis == 1 ? b.minY : b.minZ;
            double bhi = axis == 0 ? b.maxX : axis == 1 ? b.maxY : b.maxZ;
            if (delta > 0 && blo >= hi - 1.0E-7D) delta = Math.min(delta, blo - hi);
            else if (delta < 0 && bhi <= lo + 1.0E-7D) delta = Math.max(delta, bhi - lo);
        }
        return delta;
    }

    /** True when the entity's box touches no block. */
    public boolean m_45786_(Entity entity) {
        AABB box = entity.m_20191_().m_82400_(-1.0E-7D);
        return blockBoxes(box).stream().noneMatch(b -> b.intersects(box));
    }

    /** The first block the ray hits, stepping along it in small steps. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double length = from.m_82554_(to);
        int steps = Math.max(1, (int) Math.ceil(length / 0.05D));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.m_165921_(to, (double) i / steps);
            BlockPos pos = BlockPos.m_274446_(point);
            if (pos.equals(last)) continue;
            last = pos;
            for (AABB box : m_8055_(pos).m_60812_(this, pos).boxes()) {
                AABB world = box.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                var hit = world.clip(from, to);
                if (hit.isPresent()) return new BlockHitResult(hit.get(), faceOf(world, hit.get()), pos, false);
            }
        }
        Vec3 d = to.m_82546_(from);
        return BlockHitResult.miss(to, Math.abs(d.f_82479_) > Math.abs(d.f_82481_) ? Direction.EAST : Direction.SOUTH, BlockPos.m_274446_(to));
    }

    private static Direction faceOf(AABB box, Vec3 p) {
        double eps = 1.0E-6D;
        if (Math.abs(p.f_82480_ - box.maxY) < eps) return Direction.UP;
        if (Math.abs(p.f_82480_ - box.minY) < eps) return Direction.DOWN;
        if (Math.abs(p.f_82479_ - box.minX) < eps) return Direction.WEST;
        if (Math.abs(p.f_82479_ - box.maxX) < eps) return Direction.EAST;
        if (Math.abs(p.f_82481_ - box.minZ) < eps) return Direction.NORTH;
        return Direction.SOUTH;
    }

    // sounds and explosions

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The excluded player is ignored and every sound is logged, where the game plays it to
        // nearby players other than that one.
        sounds.play(sound, source, x, y, z, volume, pitch);
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    /**
     * An explosion: hurts and pushes living entities within twice the radius, and breaks blocks
     * within the radius unless the interaction is NONE, or MOB while mob griefing is off.
     */
    public void m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // The fire flag is ignored and broken blocks drop nothing; the game's explosion traces
        // rays to pick blocks and sets fires when asked.
        Vec3 center = new Vec3(x, y, z);
        double reach = radius * 2.0D;
        for (LivingEntity living : m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(reach), e -> e != source)) {
            double distance = living.m_20182_().m_82554_(center) / reach;
            if (distance > 1.0D) continue;
            double impact = 1.0D - distance;
            living.m_6469_(damageSources.explosion(source, source), (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
            Vec3 away = living.m_20182_().m_82546_(center).m_82541_().m_82490_(impact);
            living.m_20256_(living.m_20184_().m_82549_(away));
            living.f_19864_ = true; // the explosion's push reaches a player's client with the explosion
        }
        boolean breaks = interaction != ExplosionInteraction.NONE
                && (interaction != ExplosionInteraction.MOB || gameRules.m_46207_(GameRules.f_46132_));
        if (!breaks) return;
        int r = Mth.m_14167_(radius);
        for (BlockPos pos : BlockPos.m_121940_(BlockPos.m_274446_(center).m_7918_(-r, -r, -r), BlockPos.m_274446_(center).m_7918_(r, r, r))) {
            BlockState state = m_8055_(pos);
            if (state.m_60795_() || Vec3.atCenterOf(pos).m_82554_(center) > radius) continue;
            float hardness = state.m_60800_(this, pos);
            if (hardness >= 0.0F && state.m_60734_().resistance() < radius * 4.0F) m_7471_(pos, false);
        }
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}
