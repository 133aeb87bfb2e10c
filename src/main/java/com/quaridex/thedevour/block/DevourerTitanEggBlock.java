/*
 * Egg block that hatches into a Devourer titan by way of scheduled block ticks. Placing it
 * schedules the first tick, and each tick moves the HATCH state from 0 to 2. The tick at stage 2
 * spawns the titan and removes the block. When the space above is blocked, or the entity cannot be
 * created, the tick reschedules itself instead of giving up.
 */
package com.quaridex.thedevour.block;

import com.quaridex.thedevour.entity.DevourerTitanEntity;
import com.quaridex.thedevour.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class DevourerTitanEggBlock extends Block {
    /**
     * Three stages. Stage 2 is the last, and the next tick at that stage tries to hatch.
     */
    public static final IntegerProperty HATCH = IntegerProperty.m_61631_("hatch", 0, 2);

    /**
     * Each stage waits MIN_HATCH_TIME plus a random amount below HATCH_VARIANCE, which is 160 to
     * 239 ticks. Three such waits pass before the hatch attempt (placement, 0 to 1, 1 to 2), so
     * hatching takes at least 480 ticks.
     */
    private static final int MIN_HATCH_TIME = 20 * 8;
    private static final int HATCH_VARIANCE = 20 * 4;
    /**
     * Three stacked boxes measured in sixteenths of a block: a 10-wide base up to height 9, an
     * 8-wide middle up to 14, and a 6-wide cap up to full height.
     */
    private static final VoxelShape EGG_SHAPE = Shapes.m_83124_(
            Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 9.0D, 13.0D),
            Block.m_49796_(4.0D, 9.0D, 4.0D, 12.0D, 14.0D, 12.0D),
            Block.m_49796_(5.0D, 14.0D, 5.0D, 11.0D, 16.0D, 11.0D));

    public DevourerTitanEggBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(HATCH, 0));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return EGG_SHAPE;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HATCH);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        // This runs only on the server, and only when a different block was replaced. The HATCH
        // updates in the tick also replace this block with itself, and without the block check
        // each of them would schedule an extra tick.
        if (!level.f_46443_ && !state.m_60713_(oldState.m_60734_())) {
            level.m_186460_(pos, this, MIN_HATCH_TIME + level.f_46441_.m_188503_(HATCH_VARIANCE));
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int hatch = state.m_61143_(HATCH);
        if (hatch < 2) {
            level.m_7731_(pos, state.m_61124_(HATCH, hatch + 1), 2);
            // The pitch rises with the stage: 0.75 at stage 0 and 0.87 at stage 1.
            level.m_5594_(null, pos, SoundEvents.f_12534_, SoundSource.BLOCKS, 0.9F, 0.75F + hatch * 0.12F);
            level.m_8767_(ParticleTypes.f_123760_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.7D, pos.m_123343_() + 0.5D,
                    24, 0.35D, 0.45D, 0.35D, 0.08D);
            level.m_186460_(pos, this, MIN_HATCH_TIME + random.m_188503_(HATCH_VARIANCE));
            return;
        }

        // A blocked hatch stays at stage 2 and retries every 80 ticks, showing a small puff of
        // particles each time.
        if (!hasHatchSpace(level, pos)) {
            level.m_186460_(pos, this, 20 * 4);
            level.m_8767_(ParticleTypes.f_123762_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.8D, pos.m_123343_() + 0.5D,
                    8, 0.25D, 0.25D, 0.25D, 0.02D);
            return;
        }

        DevourerTitanEntity titan = ModEntities.DEVOURER_TITAN.get().m_20615_(level);
        // If the entity type produces no entity, the tick tries again in 40 ticks.
        if (titan == null) {
            level.m_186460_(pos, this, 20 * 2);
            return;
        }

        titan.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, random.m_188501_() * 360.0F, 0.0F);
        // The nearest player within 24 blocks of the egg's centre, if there is one, becomes the
        // owner. With no player in range the titan spawns without an owner.
        Player owner = level.m_45924_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 24.0D, false);
        if (owner != null) titan.setOwner(owner);
        titan.m_28887_(true);
        titan.m_21530_();
        // The egg is removed before the titan is added. hasHatchSpace skipped the egg's own
        // position, so this frees the last occupied cell of the column.
        level.m_7471_(pos, false);
        level.m_7967_(titan);
        level.m_5594_(null, pos, SoundEvents.f_215781_, SoundSource.NEUTRAL, 2.0F, 0.68F);
        level.m_8767_(ParticleTypes.f_123745_, titan.m_20185_(), titan.m_20186_() + 2.0D, titan.m_20189_(),
                90, 1.35D, 1.8D, 1.35D, 0.08D);
        level.m_8767_(ParticleTypes.f_123813_, titan.m_20185_(), titan.m_20186_() + 1.0D, titan.m_20189_(),
                8, 0.65D, 0.8D, 0.65D, 0.02D);
    }

    // The titan needs a clear 3x9x3 column above the egg to hatch.
    private static boolean hasHatchSpace(ServerLevel level, BlockPos origin) {
        // Scans the egg's own layer and the eight layers above it, 80 positions besides the egg
        // itself, and returns false at the first position that has any collision shape.
        for (int y = 0; y < 9; y++) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos check = origin.m_7918_(x, y, z);
                    if (!check.equals(origin) && !level.m_8055_(check).m_60812_(level, check).m_83281_()) return false;
                }
            }
        }
        return true;
    }
}
