/*
 * Checks the titan egg's hatching against the tick clock that Host drives: an egg placed from the
 * player's hand, and a stage-2 egg set straight into the level whose hatch is first held back by a
 * block above it. ticksUntilChange measures each stage, and titan finds the hatched entity in the
 * level. Both tests set night first, so no Devourling comes by to interfere with the timing.
 */
package com.quaridex.thedevour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaridex.thedevour.block.DevourerTitanEggBlock;
import com.quaridex.thedevour.entity.DevourerTitanEntity;
import com.quaridex.thedevour.registry.ModBlocks;
import com.quaridex.thedevour.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.launcher.Host;

/** The titan egg is placed, hatches through its stages and gives a titan. */
class TitanEggJobTest {
    /**
     * Returns the first Devourer Titan in the level, or null when none has hatched yet.
     */
    private static DevourerTitanEntity titan(Host host) {
        return host.level.entities().stream().filter(DevourerTitanEntity.class::isInstance)
                .map(DevourerTitanEntity.class::cast).findFirst().orElse(null);
    }

    /** Ticks until the block at pos changes, and returns how many ticks that took. */
    private static int ticksUntilChange(Host host, BlockPos pos) {
        var before = host.level.m_8055_(pos);
        int ticks = 0;
        // The 400-tick cap stops the loop when nothing changes; the result is then 400, which
        // fails every stage window below.
        while (host.level.m_8055_(pos).equals(before) && ticks < 400) {
            host.tick();
            ticks++;
        }
        return ticks;
    }

    @Test
    void placedEggHatchesIntoATitanOwnedByTheNearestPlayer() {
        Host host = Host.start();
        host.level.setDayTime(18000L); // night: no Devourling comes by
        ItemStack egg = new ItemStack(ModItems.DEVOURER_TITAN_EGG_ITEM.get());
        host.player.setItemInHand(InteractionHand.MAIN_HAND, egg);
        // Using the egg on the top face of the block at (6, 64, 0) puts the egg one block up, at
        // pos.
        host.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(6, 64, 0), Direction.UP);
        BlockPos pos = new BlockPos(6, 65, 0);
        assertTrue(egg.isEmpty());
        assertEquals(0, host.level.m_8055_(pos).m_61143_(DevourerTitanEggBlock.HATCH));

        // Each of the three stages must take 160 to 239 ticks. After stages 1 and 2 the hatch
        // value equals the stage number; the third change removes the egg, so it is checked below
        // instead.
        for (int stage = 1; stage <= 3; stage++) {
            int ticks = ticksUntilChange(host, pos);
            assertTrue(ticks >= 160 && ticks < 240, "stage " + stage + " took " + ticks);
            if (stage < 3) assertEquals(stage, host.level.m_8055_(pos).m_61143_(DevourerTitanEggBlock.HATCH));
        }
        assertTrue(host.level.m_8055_(pos).m_60795_());
        DevourerTitanEntity titan = titan(host);
        // 6.5 is the centre of block x 6; the 0.1 tolerance allows for one step.
        assertEquals(6.5D, titan.m_20185_(), 0.1D); // it may take a first step in its hatching tick
        assertSame(host.player, titan.getOwnerPlayer());
    }

    @Test
    void blockedEggRetriesEvery80TicksAndFarEggHatchesUnowned() {
        Host host = Host.start();
        host.level.setDayTime(18000L); // night: no Devourling comes by
        BlockPos pos = new BlockPos(40, 65, 0);
        // The egg starts at hatch stage 2, so the next change is the hatch itself.
        host.level.m_46597_(pos, ModBlocks.DEVOURER_TITAN_EGG.get().m_49966_().m_61124_(DevourerTitanEggBlock.HATCH, 2));
        // The blocker sits at pos plus (1, 8, -1), that is (41, 73, -1), eight blocks above and
        // one off the egg.
        BlockPos blocker = pos.m_7918_(1, 8, -1);
        host.level.m_46597_(blocker, Blocks.STONE.m_49966_());
        int ticks = 0;
        while (host.level.sentParticles.stream().noneMatch(p -> p.options() == ParticleTypes.f_123762_) && ticks++ < 400) host.tick();
        // The first refused hatch, marked by the particle, falls in the same 160 to 239 tick
        // window as a stage.
        assertTrue(ticks >= 160 && ticks < 240);
        host.level.m_7471_(blocker, false);
        // With the blocker gone, 79 ticks bring no titan and the egg is still there; the 80th tick
        // hatches it, which shows the retry comes 80 ticks after the refusal.
        host.run(79);
        assertNull(titan(host));
        assertFalse(host.level.m_8055_(pos).m_60795_());
        host.tick();
        // The hatched titan has no owner, since the egg at x 40 is far from the player.
        assertNull(titan(host).getOwnerPlayer());
        assertTrue(host.level.m_8055_(pos).m_60795_());
    }
}
