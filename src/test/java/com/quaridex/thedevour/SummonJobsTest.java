/*
 * Exercises the two ways to summon The Devourer and the refusals for each: the ritual knife used
 * on an altar block, and the idol used on any block. The knife path writes to DevourerWorldData,
 * whose ritual flag, active boss and defeated mark decide whether a later altar use is allowed.
 * For that reason the refusal test runs its cases in order within one Host. altar() places the
 * altar at y 64, bosses() lists every TheDevourerEntity in the level, and last() reads the newest
 * action-bar message.
 */
package com.quaridex.thedevour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.quaridex.thedevour.entity.TheDevourerEntity;
import com.quaridex.thedevour.registry.ModBlocks;
import com.quaridex.thedevour.registry.ModItems;
import com.quaridex.thedevour.world.DevourerWorldData;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.launcher.Host;

/** The ritual knife on the altar and the idol summon The Devourer. */
class SummonJobsTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private static ItemStack hold(Host host, Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        host.player.setItemInHand(HAND, stack);
        return stack;
    }

    private static BlockPos altar(Host host, int x, int z) {
        BlockPos pos = new BlockPos(x, 64, z);
        host.level.m_46597_(pos, ModBlocks.DEVOURER_ALTAR.get().m_49966_());
        return pos;
    }

    private static List<TheDevourerEntity> bosses(Host host) {
        return host.level.entities().stream().filter(TheDevourerEntity.class::isInstance).map(TheDevourerEntity.class::cast).toList();
    }

    @Test
    void ritualKnifeOnAltarAwakensTheDevourer() {
        Host host = Host.start();
        // The player's value is set to 90 and the boss must end at 270. The idol test sets 30 and
        // gets 210, so in both the boss differs by 180.
        host.player.m_146922_(90.0F);
        BlockPos pos = altar(host, 8, 0);
        ItemStack knife = hold(host, ModItems.RITUAL_KNIFE.get(), 1);

        // The boss appears centred above the altar at x 8.5, y 65, and the player goes from 20 to
        // 16. The altar block becomes Blocks.f_50723_, a console line announces the awakening, and
        // the one-knife stack is emptied.
        assertEquals(InteractionResult.CONSUME, host.player.useItemOn(HAND, pos, Direction.UP));
        TheDevourerEntity boss = bosses(host).get(0);
        assertEquals(8.5D, boss.m_20185_());
        assertEquals(65.0D, boss.m_20186_());
        assertEquals(270.0F, boss.m_146908_());
        assertEquals(16.0F, host.player.m_21223_());
        // The world data records the ritual as started and the boss's m_20148_ as the active boss,
        // which the refusal test depends on.
        DevourerWorldData data = DevourerWorldData.get(host.server);
        assertTrue(data.isRitualStarted());
        assertEquals(boss.m_20148_(), data.getActiveBoss());
        assertTrue(host.level.m_8055_(pos).m_60713_(Blocks.f_50723_));
        assertTrue(host.server.m_6846_().console.contains("The Devourer has awakened!"));
        assertTrue(knife.isEmpty());
    }

    @Test
    void ritualKnifeRefusals() {
        Host host = Host.start();
        ItemStack knife = hold(host, ModItems.RITUAL_KNIFE.get(), 1);
        // Any other block: the knife passes.
        assertEquals(InteractionResult.PASS, host.player.useItemOn(HAND, new BlockPos(3, 64, 0), Direction.UP));

        BlockPos roofed = altar(host, 8, 0);
        // Stone five blocks above the altar leaves too little room, so use fails with the room
        // message.
        host.level.m_46597_(roofed.above(5), Blocks.STONE.m_49966_());
        assertEquals(InteractionResult.FAIL, host.player.useItemOn(HAND, roofed, Direction.UP));
        assertEquals("There is not enough room above the altar for The Devourer.", last(host));

        // Creative: no health and no knife spent. The boss is then alive, so the next altar refuses.
        host.player.m_150110_().f_35937_ = true;
        assertEquals(InteractionResult.CONSUME, host.player.useItemOn(HAND, altar(host, -8, 0), Direction.UP));
        assertEquals(20.0F, host.player.m_21223_());
        assertEquals(1, knife.getCount());
        BlockPos second = altar(host, 0, 12);
        assertEquals(InteractionResult.FAIL, host.player.useItemOn(HAND, second, Direction.UP));
        assertEquals("The Devourer is already awake.", last(host));

        // Once the boss is marked defeated, the defeated message replaces the awake one even
        // though the boss is still present, and exactly one boss exists at the end.
        DevourerWorldData.get(host.server).markBossDefeated();
        assertEquals(InteractionResult.FAIL, host.player.useItemOn(HAND, second, Direction.UP));
        assertEquals("The Devourer has been defeated; the ritual cannot be performed again.", last(host));
        assertEquals(1, bosses(host).size());
    }

    private static String last(Host host) {
        // The newest message is the last entry, and an empty list makes this get throw.
        return host.player.actionBar.get(host.player.actionBar.size() - 1);
    }

    @Test
    void idolSummonsBesideTheClickedFace() {
        Host host = Host.start();
        host.player.m_146922_(30.0F);
        ItemStack idol = hold(host, ModItems.DEVOURER_IDOL.get(), 2);
        // Clicking the top face of the block at (6, 64, 0) puts the boss centred on the block
        // above, at 6.5, 65, 0.5. This uses one of two idols and starts a 40-tick cooldown.
        assertEquals(InteractionResult.CONSUME, host.player.useItemOn(HAND, new BlockPos(6, 64, 0), Direction.UP));
        TheDevourerEntity boss = bosses(host).get(0);
        assertEquals(List.of(6.5D, 65.0D, 0.5D), List.of(boss.m_20185_(), boss.m_20186_(), boss.m_20189_()));
        assertEquals(210.0F, boss.m_146908_());
        assertEquals(1, idol.getCount());
        assertEquals(40, host.player.m_36335_().remaining(ModItems.DEVOURER_IDOL.get()));
        // The host refuses a second use while the idol cools down.
        assertEquals(InteractionResult.PASS, host.player.useItemOn(HAND, new BlockPos(-9, 64, 0), Direction.UP));
        assertEquals(1, bosses(host).size());
    }

    @Test
    void idolRefusesOutsideTheBorderAndWithoutRoom() {
        Host host = Host.start();
        ItemStack idol = hold(host, ModItems.DEVOURER_IDOL.get(), 1);
        // A border of size 20 centred at (100, 100) leaves the clicked block near the origin
        // outside, so use fails.
        host.level.m_6857_().setCenter(100.0D, 100.0D);
        host.level.m_6857_().setSize(20.0D);
        assertEquals(InteractionResult.FAIL, host.player.useItemOn(HAND, new BlockPos(5, 64, 0), Direction.UP));

        host.level.m_6857_().setCenter(0.0D, 0.0D);
        // With the border back at the origin, stone at y 72, eight blocks above the clicked block,
        // leaves too little room.
        host.level.m_46597_(new BlockPos(5, 72, 0), Blocks.STONE.m_49966_());
        assertEquals(InteractionResult.FAIL, host.player.useItemOn(HAND, new BlockPos(5, 64, 0), Direction.UP));
        assertEquals("There is not enough room here to summon The Devourer.", host.player.actionBar.get(0));
        // Neither failure spends an idol, starts a cooldown or spawns a boss.
        assertEquals(1, idol.getCount());
        assertFalse(host.player.m_36335_().isOnCooldown(ModItems.DEVOURER_IDOL.get()));
        assertTrue(bosses(host).isEmpty());
    }
}
