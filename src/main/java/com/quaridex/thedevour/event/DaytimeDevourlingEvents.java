/*
 * Runs on each server level tick, passes a chain of cheap level-wide checks, then rolls per
 * player. On a successful roll, it picks a surface column 18 to 34 blocks away in a random
 * direction and tests headroom, footing and nearby devourlings. It then creates, initialises and
 * adds a devourling there. Every failed check skips only that player, and each player gets at most
 * one attempt per run.
 */
package com.quaridex.thedevour.event;

import com.quaridex.thedevour.entity.DevourlingEntity;
import com.quaridex.thedevour.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Spawns Devourlings during daylight at random spots around players.
 */
@Mod.EventBusSubscriber( modid = "thedevour", bus = Mod.EventBusSubscriber.Bus.FORGE )
public final class DaytimeDevourlingEvents {

    private DaytimeDevourlingEvents() {}

    @SubscribeEvent
    public static void onLevelTick( TickEvent.LevelTickEvent event ) {

        // The tick event fires at both the start and the end of a tick; keeping only the end phase
        // stops the work from running twice per tick.
        if ( event.phase != TickEvent.Phase.END ) {

            return;
        }
        // Skips client-side levels, so spawning only happens on the server; the pattern binds the
        // server level for the rest of the method.
        if ( !( event.level instanceof ServerLevel level ) ) {

            return;
        }
        if ( level.m_46791_() == Difficulty.PEACEFUL ) {

            return;
        }
        // Only in daylight, once every 200 ticks.
        if ( !level.m_46461_() || ( level.m_46467_() % 200L ) != 0L ) {

            // With the modulo on game time, a level checks at most once per 200 ticks, for example
            // at 0, 200 and 400.
            return;
        }

        for ( ServerPlayer player : level.m_6907_() ) {

            if ( !player.m_6084_() || player.m_5833_() ) {

                continue;
            }
            // A bounded roll of 0 to 17 that passes only on 0, giving each eligible player a 1 in
            // 18 chance per run.
            if ( level.m_213780_().m_188503_( 18 ) != 0 ) {

                continue;
            }

            int minRadius = 18;
            // 18 plus a roll of 0 to 16, so the distance falls between 18 and 34 blocks.
            int dist = minRadius + level.m_213780_().m_188503_( 17 );
            double angle = level.m_213780_().m_188500_() * Math.PI * 2.0;
            // Rounding to whole blocks can shift the real distance by under a block. For example,
            // an angle of 0 and a distance of 20 give x plus 20 with z unchanged.
            int x = player.m_146903_() + (int) Math.round( Math.cos( angle ) * dist );
            int z = player.m_146907_() + (int) Math.round( Math.sin( angle ) * dist );
            // The height comes from the heightmap that ignores leaves, for the rounded column.
            int y = level.m_6924_( Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z );
            BlockPos pos = new BlockPos( x, y, z );
            if ( !level.m_45527_( pos ) ) {

                continue;
            }
            // Both the block at the spot and the one above it must be air, which gives a
            // two-block-tall space.
            if ( !level.m_8055_( pos ).m_60795_() || !level.m_8055_( pos.m_7494_() ).m_60795_() ) {

                continue;
            }
            // The block underneath must have a sturdy upward face to stand on.
            if ( !level.m_8055_( pos.m_7495_() ).m_60783_( level, pos.m_7495_(), Direction.UP ) ) {

                continue;
            }
            // The block box is grown by 24 on every side, which makes a 49-block cube; any
            // devourling already inside it cancels this spawn and limits crowding.
            if ( !level.m_45976_( DevourlingEntity.class, new AABB( pos ).m_82400_( 24.0 ) ).isEmpty() ) {

                continue;
            }

            DevourlingEntity devourling = ModEntities.DEVOURLING.get().m_20615_( level );
            // Creation can return null, and then this player is skipped.
            if ( devourling == null ) {

                continue;
            }
            // The position is centred in the block, with a random yaw from 0 to 360 and level
            // pitch.
            devourling.m_7678_( x + 0.5, y, z + 0.5, level.m_213780_().m_188501_() * 360.0F, 0.0F );
            // Initialised as a natural spawn, using the local difficulty at the spot and no spawn
            // data or tag, before it is added to the level.
            devourling.m_6518_( level, level.m_6436_( pos ), MobSpawnType.NATURAL, null, null );
            level.m_7967_( devourling );
        }
    }

}
