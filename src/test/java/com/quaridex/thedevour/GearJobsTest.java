/*
 * Checks the mod's gear in a Host world: gauntlet and maul use against creepers, the growth effect
 * the hide armor gives on eating, where Devourer's Bane may go and its cost values, and the
 * English text of every item tooltip. creeper() places a grounded creeper with 100 passed to
 * m_7911_, the baseline that each m_6103_ reading is compared against. hold() puts a fresh stack
 * in the main hand and returns that same stack, so durability and counts can be read afterward.
 * Each test starts its own Host, so cooldowns and effects do not carry over between tests.
 */
package com.quaridex.thedevour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.quaridex.thedevour.entity.DevourerTitanEntity;
import com.quaridex.thedevour.registry.ModEffects;
import com.quaridex.thedevour.registry.ModEnchantments;
import com.quaridex.thedevour.registry.ModEntities;
import com.quaridex.thedevour.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.launcher.Host;
import net.minecraftforge.registries.ForgeRegistries;

/** The gauntlet, maul, hide armor, Devourer's Bane, tooltips. */
class GearJobsTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private static Creeper creeper(Host host, double x, double z) {
        Creeper creeper = EntityType.CREEPER.m_20615_(host.level);
        creeper.m_7678_(x, 65.0D, z, 0.0F, 0.0F);
        creeper.setOnGround(true);
        // Every creeper starts from 100 here, so an untouched creeper must still read 100 from
        // m_6103_.
        creeper.m_7911_(100.0F);
        host.level.m_7967_(creeper);
        return creeper;
    }

    private static ItemStack hold(Host host, Item item) {
        ItemStack stack = new ItemStack(item);
        host.player.setItemInHand(HAND, stack);
        return stack;
    }

    @Test
    void gauntletSlamsHostileMobsAround() {
        Host host = Host.start();
        ItemStack gauntlet = hold(host, ModItems.DEVOURER_GAUNTLET.get());
        // The near creeper is 4 blocks along x and the far one 12. Another player stands 3 blocks
        // the other way and a DevourerTitanEntity 4 blocks along z, to show what the slam leaves
        // alone.
        Creeper near = creeper(host, 4.5D, 0.5D);
        Creeper far = creeper(host, 12.5D, 0.5D);
        ServerPlayer other = host.server.addPlayer("Other", -2.5D, 0.5D);
        DevourerTitanEntity golem = ModEntities.DEVOURER_TITAN.get().m_20615_(host.level);
        golem.m_7678_(0.5D, 65.0D, 4.5D, 0.0F, 0.0F);
        host.level.m_7967_(golem);

        // One use must return CONSUME. The near creeper goes from 100 to 88 and is pushed toward
        // +x, while the far creeper keeps 100, the other player 20 and the titan 320, the base
        // value LoadingTest checks.
        assertEquals(InteractionResult.CONSUME, host.player.useItem(HAND));
        assertEquals(88.0F, near.m_6103_());
        assertTrue(near.m_20184_().f_82479_ > 0.5D);
        assertEquals(100.0F, far.m_6103_());
        assertEquals(20.0F, other.m_21223_());
        assertEquals(320.0F, golem.m_21223_());
        // One use costs one point of durability and leaves 80 ticks remaining on the item.
        assertEquals(1, gauntlet.getDamageValue());
        assertEquals(80, host.player.m_36335_().remaining(ModItems.DEVOURER_GAUNTLET.get()));

        // After 79 ticks, one tick of cooldown is left, so use returns PASS. The next tick clears
        // it and use returns CONSUME again.
        host.run(79);
        assertEquals(InteractionResult.PASS, host.player.useItem(HAND));
        host.tick();
        assertEquals(InteractionResult.CONSUME, host.player.useItem(HAND));
    }

    @Test
    void maulBeamStopsAtSolidBlocks() {
        Host host = Host.start();
        ItemStack maul = hold(host, ModItems.WORLDBREAKER_MAUL.get());
        // Hit lies straight along +z at 30 blocks, and beside is 3 blocks off that line. Walled is
        // at z 41, past stone placed at z 36 one block above ground.
        Creeper hit = creeper(host, 0.5D, 30.5D);
        Creeper beside = creeper(host, 3.5D, 30.5D);
        Creeper walled = creeper(host, 0.5D, 41.0D);
        host.level.m_46597_(new BlockPos(0, 66, 36), Blocks.STONE.m_49966_());

        // Hit goes from 100 to 80 and is pushed along +z and upward. Beside and walled keep 100,
        // so the beam is narrow and stops at the stone.
        assertEquals(InteractionResult.CONSUME, host.player.useItem(HAND));
        assertEquals(80.0F, hit.m_6103_());
        assertTrue(hit.m_20184_().f_82481_ > 0.5D && hit.m_20184_().f_82480_ > 0.1D);
        assertEquals(100.0F, beside.m_6103_());
        assertEquals(100.0F, walled.m_6103_());
        assertEquals(1, maul.getDamageValue());
        // A second use right away takes no action while 80 ticks remain.
        assertFalse(host.player.useItem(HAND).actionTaken());
        assertEquals(80, host.player.m_36335_().remaining(ModItems.WORLDBREAKER_MAUL.get()));
    }

    @Test
    void maulBeamReaches42Blocks() {
        Host host = Host.start();
        hold(host, ModItems.WORLDBREAKER_MAUL.get());
        // The reach bound lies between 42 and 45 blocks: the creeper at z 42.5, 42 blocks from z
        // 0.5, is hit, and the one at 45.5 is not.
        Creeper in = creeper(host, 0.5D, 42.5D);
        Creeper out = creeper(host, 0.5D, 45.5D);
        host.player.useItem(HAND);
        assertEquals(List.of(80.0F, 100.0F), List.of(in.m_6103_(), out.m_6103_()));
    }

    @Test
    void fullHideSetGrowsTheEaterForTwentySeconds() {
        Host host = Host.start();
        host.level.setDayTime(18000L); // night: no Devourling comes by
        ServerPlayer player = host.player;
        // Chest, legs and feet, with no helmet, make the full set. With all three on, the two
        // attribute values must read 23 and 12.
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.DEVOURER_HIDE_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.DEVOURER_HIDE_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.DEVOURER_HIDE_BOOTS.get()));
        assertEquals(List.of(23.0D, 12.0D), List.of(player.m_21133_(Attributes.f_22284_), player.m_21133_(Attributes.f_22285_)));
        hold(host, Items.BREAD);
        // Both values are read before eating, so the effect's +4 and +0.25 are checked as
        // differences from them.
        double attack = player.m_21133_(Attributes.f_22281_);
        double steady = player.m_21133_(Attributes.f_22278_);
        player.finishUsingItem(HAND);
        // Bread gives a 400-tick effect, twenty seconds at 20 ticks a second. After 400 more ticks
        // the effect is gone and the first value is back to its earlier reading.
        assertEquals(400, player.getEffect(ModEffects.DEVOURER_GROWTH.get()).getDuration());
        assertEquals(attack + 4.0D, player.m_21133_(Attributes.f_22281_), 1.0E-9D);
        assertEquals(steady + 0.25D, player.m_21133_(Attributes.f_22278_), 1.0E-9D);
        host.run(400);
        assertNull(player.getEffect(ModEffects.DEVOURER_GROWTH.get()));
        assertEquals(attack, player.m_21133_(Attributes.f_22281_));
    }

    @Test
    void noGrowthWithoutTheFullSetOrWithoutFood() {
        Host host = Host.start();
        ServerPlayer player = host.player;
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.DEVOURER_HIDE_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.DEVOURER_HIDE_LEGGINGS.get()));
        // With only two pieces on, bread gives nothing. The set is then completed but a stick is
        // used, which also gives nothing.
        hold(host, Items.BREAD);
        player.finishUsingItem(HAND);
        assertFalse(player.m_21023_(ModEffects.DEVOURER_GROWTH.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.DEVOURER_HIDE_BOOTS.get()));
        hold(host, Items.STICK);
        player.finishUsingItem(HAND);
        assertFalse(player.m_21023_(ModEffects.DEVOURER_GROWTH.get()));
    }

    @Test
    void devourersBaneTakesSwordsAndAxesOnly() {
        Host.start();
        Enchantment bane = ModEnchantments.DEVOURER_BANE.get();
        // Bane accepts swords, axes and the maul, and rejects a stick and the gauntlet.
        assertTrue(bane.m_6081_(new ItemStack(Items.IRON_SWORD)));
        assertTrue(bane.m_6081_(new ItemStack(Items.IRON_AXE)));
        assertTrue(bane.m_6081_(new ItemStack(ModItems.WORLDBREAKER_MAUL.get())));
        assertFalse(bane.m_6081_(new ItemStack(Items.STICK)));
        assertFalse(bane.m_6081_(new ItemStack(ModItems.DEVOURER_GAUNTLET.get())));
        // m_6586_ must give 3. The paired values for levels 1 to 3 are 12/32, 22/42 and 32/52: the
        // first rises by 10 per level and the second stays 20 above it.
        assertEquals(3, bane.m_6586_());
        assertEquals(List.of(12, 32, 22, 42, 32, 52),
                List.of(bane.m_6183_(1), bane.m_6175_(1), bane.m_6183_(2), bane.m_6175_(2), bane.m_6183_(3), bane.m_6175_(3)));
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        sword.enchant(bane, 2);
        // An iron sword enchanted at level 2 must read back as level 2.
        assertEquals(2, EnchantmentHelper.m_44843_(bane, sword));
    }

    @Test
    void everyTooltipReadsAsEnglishText() {
        Host host = Host.start();
        List<String> lines = new ArrayList<>();
        // Collects every tooltip line of every registered item. There must be 14 lines in total,
        // one of them the shard healing text, and none may still hold the raw tooltip.thedevour.
        // key prefix, which would mean the text is missing.
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            List<Component> tooltip = new ArrayList<>();
            item.m_7373_(new ItemStack(item), host.level, tooltip, TooltipFlag.NORMAL);
            tooltip.forEach(line -> lines.add(line.getString()));
        }
        assertEquals(14, lines.size());
        assertTrue(lines.contains("Feed it a World Eater Shard to heal 40 health"));
        assertTrue(lines.stream().noneMatch(line -> line.contains("tooltip.thedevour.")), lines.toString());
    }
}
