/*
 * Runs Devourer fights in a started Host and checks the outcomes the server records: boss bars,
 * music, damage, attack choice, feast growth, the phase-two awakening, death, death messages and
 * saving. The boss helper builds a boss as a saved one would load, with its feast cooldown pushed
 * out and optional tag edits, then fills its health. tough raises the player to 1000 health so
 * long fights cannot kill it. firstAttack reseeds the boss's random before each tick until an
 * attack starts, so each seed maps to one pick. until ticks up to a limit and fails the test if
 * its condition never holds.
 */
package com.quaridex.thedevour;

import static com.quaridex.thedevour.entity.TheDevourerEntity.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.quaridex.thedevour.entity.DevourlingEntity;
import com.quaridex.thedevour.entity.TheDevourerEntity;
import com.quaridex.thedevour.registry.*;
import com.quaridex.thedevour.world.DevourerWorldData;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.launcher.Host;

/** The Devourer fights a player in the launcher's world. */
class DevourerBossJobsTest {
    /** A boss as a saved one loads: past its entrance, no feast due; edit sets growth, phase, timers. */
    private static TheDevourerEntity boss(Host host, double x, Consumer<CompoundTag> edit) {
        TheDevourerEntity boss = ModEntities.THE_DEVOURER.get().m_20615_(host.level);
        boss.m_7678_(x, 65.0D, 0.5D, 90.0F, 0.0F);
        // FeastCooldown is written before the edit runs, so an edit can override it, as the feast
        // test does with 20. Reloading applies everything through the entity's own load path.
        CompoundTag tag = boss.saveToTag(new CompoundTag());
        tag.m_128405_("FeastCooldown", 5000);
        edit.accept(tag);
        boss.loadFromTag(tag);
        // Health is filled after loading, because edits such as GrowthPoints change the maximum.
        boss.m_21153_(boss.m_21233_());
        host.level.m_7967_(boss);
        return boss;
    }

    private static ServerPlayer tough(Host host) {
        host.player.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        host.player.m_21153_(1000.0F);
        return host.player;
    }

    private static void until(Host host, BooleanSupplier done, int limit) {
        for (int i = 0; i < limit && !done.getAsBoolean(); i++) host.tick();
        // The condition is checked again after the loop, so a condition never met within the limit
        // fails instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    /** Ticks until the boss starts an attack, its random reseeded each tick so the roll is the seed's first. */
    private static int firstAttack(Host host, TheDevourerEntity boss, long seed) {
        // Capped at 300 ticks. If no attack starts, ATTACK_NONE is returned and the caller's
        // assertion fails.
        for (int i = 0; i < 300 && boss.getAttackState() == ATTACK_NONE; i++) {
            boss.m_217043_().setSeed(seed);
            host.tick();
        }
        return boss.getAttackState();
    }

    private static long count(Host host, Class<?> type) {
        return host.level.entities().stream().filter(type::isInstance).count();
    }

    @Test
    void entranceRefusesAllButBypassingDamageThenMusicRepeatsAndTrackingPlayersSeeTheBar() {
        Host host = Host.start();
        host.level.setDayTime(14000L); // night: no daytime Devourling joins in
        ServerPlayer player = host.player;
        TheDevourerEntity boss = ModEntities.THE_DEVOURER.get().m_20615_(host.level);
        boss.m_7678_(100.5D, 65.0D, 0.5D, 0.0F, 0.0F);
        host.level.m_7967_(boss);
        host.tick();
        // A boss within range adds exactly one bar to the player tracking it.
        assertEquals(1, player.bossBars.size());

        // During the entrance the player's hit is refused, but the generic kill source gets
        // through: 100 damage takes 400 down to 300.
        assertFalse(player.attack(boss));
        assertTrue(boss.m_6469_(host.level.damageSources().genericKill(), 100.0F));
        assertEquals(300.0F, boss.m_21223_());
        // Healing 50 gives 350 of 400, which the bar shows as 0.875 after a tick.
        boss.m_7911_(50.0F);
        host.tick();
        assertEquals(350.0F / 400.0F, player.bossBars.get(0).getProgress(), 1.0E-6F);
        assertEquals("The Devourer", player.bossBars.get(0).getName().getString());

        until(host, () -> boss.getSummonTicks() == 0, 80);
        // Counts are sampled before steps of 1, 1080, 1 and 1 ticks. There is no play at first,
        // one after a tick, still one after 1081 ticks, and a second by 1082, so the music
        // repeats.
        long[] plays = new long[4];
        for (int i = 0; i < 4; i++) {
            plays[i] = host.level.sounds().count(ModSounds.DEVOURER_BOSS_MUSIC.get());
            host.run(i == 1 ? 1080 : 1);
        }
        assertArrayEquals(new long[] {0, 1, 1, 2}, plays);

        // At x 400.5 the player is out of range and loses the bar; back at x 0.5 the bar returns.
        player.m_6021_(400.5D, 65.0D, 0.5D);
        host.tick();
        assertTrue(player.bossBars.isEmpty());
        player.m_6021_(0.5D, 65.0D, 0.5D);
        host.tick();
        assertEquals(1, player.bossBars.size());
    }

    @Test
    void bossChasesThePlayerAndItsAttackHurtsPushesAndBreaksBlocksOnlyWithMobGriefing() {
        // Runs twice in fresh hosts, with the rule set from griefing on and then off. Only whether
        // blocks changed may differ between the runs.
        for (boolean griefing : new boolean[] {true, false}) {
            Host host = Host.start();
            host.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(griefing, host.server);
            ServerPlayer player = tough(host);
            TheDevourerEntity boss = boss(host, 45.5D, tag -> tag.m_128405_("GrowthPoints", 132));
            until(host, () -> boss.m_5448_() == player, 200);
            // Seed 6144 rolls 1 of 4 from the ascended ranged pool: the eye barrage.
            assertEquals(ATTACK_EYE_BARRAGE, firstAttack(host, boss, 6144L));
            // The barrage must start with the boss within 36.6 blocks of the player and moved from
            // x 45.5 to below x 40, which shows the chase.
            assertTrue(boss.m_20270_(player) < 36.6F && boss.m_20185_() < 40.0D);
            until(host, () -> boss.getAttackState() == ATTACK_NONE, 100);
            assertTrue(player.m_21223_() < 1000.0F);
            // The player ending below x 0 means it was pushed away from the boss, which stands at
            // positive x.
            assertTrue(player.m_20185_() < 0.0D);
            assertEquals(griefing, host.level.changedBlockCount() > 0);
        }
        // Seed 2 rolls 4 of 6 from the titanic ranged pool: the hunger vortex, whose pulses pull the player in.
        Host host = Host.start();
        ServerPlayer player = tough(host);
        // GrowthPoints 300 selects the titanic pool that seed 2 draws from.
        TheDevourerEntity boss = boss(host, 30.5D, tag -> tag.m_128405_("GrowthPoints", 300));
        player.attack(boss);
        assertEquals(ATTACK_HUNGER_VORTEX, firstAttack(host, boss, 2L));
        // The distance is taken as the vortex starts and must shrink by more than 4 blocks by its
        // tick 64.
        double distance = boss.m_20270_(player);
        until(host, () -> boss.getAttackTick() == 64, 70);
        assertTrue(boss.m_20270_(player) < distance - 4.0D, distance + " -> " + boss.m_20270_(player));
    }

    /** Seeds 1, 11, 2, 10 roll true, 0 of 6, 3 of 5 (falling through to the punch), 5 of 7 and 5 of 11. */
    @Test
    void attackPoolDependsOnDistancePhaseAndGrowth() {
        assertEquals(ATTACK_SCREAM, pick(20.0D, 1L, tag -> { }));
        assertEquals(ATTACK_WORLD_REND, pick(20.0D, 1L, tag -> tag.m_128379_("PhaseTwo", true)));
        assertEquals(ATTACK_COLOSSUS_LEAP, pick(40.0D, 11L, tag -> tag.m_128405_("GrowthPoints", 300)));
        assertEquals(ATTACK_PUNCH, pick(8.0D, 2L, tag -> { }));
        assertEquals(ATTACK_WORLD_REND, pick(8.0D, 2L, tag -> tag.m_128379_("PhaseTwo", true)));
        assertEquals(ATTACK_GROUND_THROW, pick(8.0D, 10L, tag -> tag.m_128405_("GrowthPoints", 132)));
    }

    private static int pick(double distance, long seed, Consumer<CompoundTag> edit) {
        // Each pick gets a fresh host, so the boss stands at distance blocks along x from the
        // player, who hits it first as in the other fights.
        Host host = Host.start();
        TheDevourerEntity boss = boss(host, 0.5D + distance, edit);
        tough(host).attack(boss);
        return firstAttack(host, boss, seed);
    }

    @Test
    void feastLiftsBlocksEatsPreyAtTick72GrowsHealsAndMayLeaveItExposed() {
        Host host = Host.start();
        ServerPlayer player = tough(host);
        // FeastCooldown 20 makes the feast the first attack due. The creeper prey stands 4 blocks
        // off along x and 6 along z.
        TheDevourerEntity boss = boss(host, 30.5D, tag -> tag.m_128405_("FeastCooldown", 20));
        Creeper prey = EntityType.CREEPER.m_20615_(host.level);
        prey.m_7678_(26.5D, 65.0D, 6.5D, 0.0F, 0.0F);
        host.level.m_7967_(prey);
        player.attack(boss);
        // The damage leaves health below the maximum, so the heal on tick 72 is not cut off by it
        // and can be measured.
        boss.m_6469_(host.level.damageSources().genericKill(), 100.0F);

        // By tick 24 of the devour, blocks have been lifted, and their count feeds the growth
        // below.
        until(host, () -> boss.getAttackState() == ATTACK_DEVOUR && boss.getAttackTick() == 24, 60);
        long lifted = count(host, FallingBlockEntity.class);
        assertTrue(lifted > 0);
        until(host, () -> boss.getAttackTick() == 71, 50);
        assertTrue(prey.m_6084_());
        assertEquals(0, boss.getGrowthPoints());
        float health = boss.m_21223_();
        host.tick();
        // Growth is one point per lifted block plus 4 for the prey. For example, 10 lifted blocks
        // give 14 points, a maximum health of 428, a heal of 28 + 18 and attack damage of 22 +
        // 1.68.
        int growth = (int) lifted + 4;
        assertFalse(prey.m_6084_());
        assertEquals(growth, boss.getGrowthPoints());
        assertEquals(400.0F + 2 * growth, boss.m_21233_(), 1.0E-3F);
        assertEquals(health + 2 * growth + 18.0F, boss.m_21223_(), 1.0E-3F);
        assertEquals(22.0D + 0.12D * growth, boss.m_21133_(Attributes.f_22281_), 1.0E-9D);

        // Seed 4096 rolls under 0.45 for the kneel at tick 100.
        until(host, () -> boss.getAttackTick() == 99, 30);
        boss.m_217043_().setSeed(4096L);
        host.run(2);
        assertTrue(boss.isFeastExposed());
        assertEquals("The Devourer (Exposed)", player.bossBars.get(0).getName().getString());
        // Ninety more ticks leave the boss still exposed, with no attack running.
        host.run(90);
        assertTrue(boss.isFeastExposed());
        assertEquals(ATTACK_NONE, boss.getAttackState());
    }

    /** The table flip hits a target 22 blocks ahead along x: the mended pre-filter box reaches it. */
    @Test
    void awakeningAtHalfHealthPlaysOutAndItsTableFlipReachesTheFarEnd() {
        Host host = Host.start();
        ServerPlayer player = tough(host);
        TheDevourerEntity boss = boss(host, 22.5D, tag -> { });
        // 201 damage takes 400 down to 199, below half, and on the next tick the boss is in phase
        // two and running the awakening.
        boss.m_6469_(host.level.damageSources().genericKill(), 201.0F);
        host.tick();
        assertTrue(boss.isPhaseTwo());
        assertEquals(ATTACK_AWAKEN, boss.getAttackState());

        until(host, () -> boss.getAttackTick() == 14, 20);
        assertTrue(player.actionBar.contains("The Devourer is enraged!"));
        // At awakening tick 14 the rage message shows and 5 lightning bolts exist.
        assertEquals(5, count(host, LightningBolt.class));
        until(host, () -> boss.getAttackTick() == 71, 60);
        // The table flip lands on tick 72: the player is untouched through tick 71, then loses 38
        // health and is thrown upward faster than 1 block per tick.
        assertEquals(1000.0F, player.m_21223_());
        assertTrue(host.level.changedBlockCount() > 0);
        host.tick();
        assertEquals(962.0F, player.m_21223_(), 1.0E-3F);
        assertTrue(player.m_20184_().f_82480_ > 1.0D);
        until(host, () -> boss.getAttackTick() == 84, 20);
        // Tick 84 adds 5 Devourlings, and tick 94 leaves eight falling blocks of the one block
        // type checked.
        assertEquals(5, count(host, DevourlingEntity.class));
        until(host, () -> boss.getAttackTick() == 94, 20);
        assertEquals(8, host.level.entities().stream().filter(e -> e instanceof FallingBlockEntity f
                && f.m_31980_().m_60713_(Blocks.f_50450_)).count());
        until(host, () -> boss.getAttackState() == ATTACK_NONE, 60);
        // After the awakening ends, the attribute read here stays at 0.265.
        assertEquals(0.265D, boss.m_21133_(Attributes.f_22279_), 1.0E-9D);
    }

    @Test
    void damageIsCappedRaisedByBaneReducedByGrowthRaisedWhileExposedAndNeverFromFalls() {
        Host host = Host.start();
        ItemStack bane2 = new ItemStack(Items.IRON_SWORD);
        bane2.enchant(ModEnchantments.DEVOURER_BANE.get(), 2);
        ItemStack bane1 = new ItemStack(Items.IRON_SWORD);
        bane1.enchant(ModEnchantments.DEVOURER_BANE.get(), 1);
        // A plain 100 hit takes only 40. Bane 2 on a 30 hit takes 51 and bane 1 on a 100 hit takes
        // 48. 400 growth points bring a 100 hit down to 20, and recovery ticks raise a 20 hit to
        // 35.
        assertEquals(40.0F, loss(host, tag -> { }, ItemStack.EMPTY, 100.0F), 1.0E-3F);
        assertEquals(51.0F, loss(host, tag -> { }, bane2, 30.0F), 1.0E-3F);
        assertEquals(48.0F, loss(host, tag -> { }, bane1, 100.0F), 1.0E-3F);
        assertEquals(20.0F, loss(host, tag -> tag.m_128405_("GrowthPoints", 400), ItemStack.EMPTY, 100.0F), 1.0E-3F);
        assertEquals(35.0F, loss(host, tag -> tag.m_128405_("FeastRecoveryTicks", 100), ItemStack.EMPTY, 20.0F), 1.0E-3F);

        TheDevourerEntity boss = boss(host, 60.5D, tag -> { });
        // Dropped from y 100 to the ground, the boss must still have all 400 health.
        boss.m_6021_(60.5D, 100.0D, 0.5D);
        until(host, boss::m_20096_, 100);
        assertEquals(400.0F, boss.m_21223_());
    }

    /** What a player's hit of the given damage takes from a boss with no armour. */
    private static float loss(Host host, Consumer<CompoundTag> edit, ItemStack weapon, float damage) {
        TheDevourerEntity boss = boss(host, 30.5D, edit);
        host.tick();
        // Armour is set to 0 so the loss comes from the damage rules alone. The player's attribute
        // is the target minus the weapon's bonus, so the hit totals exactly the given damage.
        boss.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
        host.player.setItemInHand(InteractionHand.MAIN_HAND, weapon);
        host.player.m_21051_(Attributes.f_22281_).m_22100_(damage - weapon.m_41720_().attackDamageBonus());
        // Health and the value from m_6103_ are summed before and after the hit, so a loss from
        // either one counts.
        float before = boss.m_21223_() + boss.m_6103_();
        host.player.attack(boss);
        // Each call removes its boss, so the next call's boss stands alone in the shared host.
        boss.m_146870_();
        return before - boss.m_21223_() - boss.m_6103_();
    }

    @Test
    void deathRunsItsSequenceRecordsTheDefeatStopsMusicForAllAndAnnouncesVictory() {
        Host host = Host.start();
        ServerPlayer player = host.player;
        ServerPlayer other = host.server.addPlayer("Other", -20.5D, 0.5D);
        TheDevourerEntity boss = boss(host, 15.5D, tag -> { });
        host.tick();
        // 2000 damage kills at once. The defeat is recorded, both players, the distant one
        // included, are sent a stop packet for the boss music, and the console announces the
        // victory.
        boss.m_6469_(host.level.damageSources().genericKill(), 2000.0F);

        assertTrue(DevourerWorldData.get(host.server).isBossDefeated());
        for (ServerPlayer each : new ServerPlayer[] {player, other}) {
            assertTrue(each.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundStopSoundPacket stop
                    && stop.name().equals(ModSounds.DEVOURER_BOSS_MUSIC.getId())));
        }
        assertTrue(host.server.m_6846_().console.contains("The Devourer has been defeated!"));

        // At death tick 104 the player is thrown toward negative x faster than 1 block per tick.
        // The boss stays through death tick 127, and the next tick removes it and its bar.
        until(host, () -> boss.f_20919_ == 104, 110);
        assertTrue(player.m_20184_().f_82479_ < -1.0D && player.f_19864_);
        until(host, () -> boss.f_20919_ == 127, 30);
        assertFalse(boss.isRemoved());
        host.tick();
        assertTrue(boss.isRemoved());
        assertTrue(player.bossBars.isEmpty());

        BlockPos altar = new BlockPos(5, 64, 5);
        // With the defeat recorded, using the ritual knife on an altar fails with the refusal
        // message.
        host.level.m_46597_(altar, ModBlocks.DEVOURER_ALTAR.get().m_49966_());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.RITUAL_KNIFE.get()));
        assertEquals(InteractionResult.FAIL, player.useItemOn(InteractionHand.MAIN_HAND, altar, Direction.UP));
        assertTrue(player.actionBar.contains("The Devourer has been defeated; the ritual cannot be performed again."));
    }

    @Test
    void aPlayerKilledByTheDevourerGetsNoDeathMessageUntilTheRuleReturnsOthersDo() {
        Host host = Host.start();
        ServerPlayer player = host.player;
        TheDevourerEntity boss = boss(host, 8.5D, tag -> { });
        player.attack(boss);
        // Health 1 makes sure the slam kills the player.
        player.m_21153_(1.0F);
        // Seed 6 rolls the slam, whose ring reaches the player wherever the chase left the boss.
        assertEquals(ATTACK_SLAM, firstAttack(host, boss, 6L));
        until(host, player::isDeadOrDying, 60);
        // While the boss's kill is handled the rule is off, and one tick later it is back on.
        GameRules.BooleanValue rule = host.level.m_46469_().m_46170_(GameRules.f_46142_);
        assertFalse(rule.m_46223_());
        host.tick();
        assertTrue(rule.m_46223_());

        ServerPlayer other = host.server.addPlayer("Other", -60.5D, 0.5D);
        DevourlingEntity devourling = ModEntities.DEVOURLING.get().m_20615_(host.level);
        // A Devourling's kill of Other is still announced, while no console line starts with the
        // first player's name.
        other.m_6469_(devourling.m_269291_().m_269333_(devourling), 100.0F);
        assertTrue(host.server.m_6846_().console.stream().noneMatch(line -> line.startsWith("Player")));
        assertTrue(host.server.m_6846_().console.stream().anyMatch(line -> line.startsWith("Other")));

        // With the rule switched off by hand, a boss kill leaves it off. The rule goes back to its
        // value from before the kill, not always to on.
        rule.m_46246_(false, host.server);
        ServerPlayer third = host.server.addPlayer("Third", 60.5D, 0.5D);
        third.m_6469_(boss.m_269291_().m_269333_(boss), 100.0F);
        host.tick();
        assertTrue(third.isDeadOrDying());
        assertFalse(rule.m_46223_());
    }

    /** A grown phase-two boss and a large Devourling keep their data through a save and a load. */
    @Test
    void bossAndDevourlingKeepTheirDataThroughASave() {
        // Both hosts share the same map, so the second host loads what the first one saved.
        Map<String, CompoundTag> disk = new HashMap<>();
        Host host = Host.start(disk);
        TheDevourerEntity boss = boss(host, 20.5D, tag -> {
            tag.m_128405_("GrowthPoints", 160);
            tag.m_128379_("PhaseTwo", true);
        });
        DevourlingEntity large = ModEntities.DEVOURLING.get().m_20615_(host.level);
        CompoundTag variant = new CompoundTag();
        variant.m_128405_("Variant", 2);
        // The variant is set from a tag holding Variant 2 before spawning, and after the reload
        // isLargeVariant must hold.
        large.loadFromTag(variant);
        large.m_7678_(-20.5D, 65.0D, 0.5D, 0.0F, 0.0F);
        host.level.m_7967_(large);
        host.server.save();
        Host next = Host.start(disk);

        // Entities are looked up by UUID in the new level. Growth, phase, maximum health and
        // current health must all match.
        TheDevourerEntity loaded = (TheDevourerEntity) next.level.m_8791_(boss.m_20148_());
        assertEquals(160, loaded.getGrowthPoints());
        assertTrue(loaded.isPhaseTwo());
        assertEquals(boss.m_21233_(), loaded.m_21233_());
        assertEquals(boss.m_21223_(), loaded.m_21223_());
        DevourlingEntity again = (DevourlingEntity) next.level.m_8791_(large.m_20148_());
        assertTrue(again.isLargeVariant());
        assertEquals(large.m_21233_(), again.m_21233_());
    }
}
