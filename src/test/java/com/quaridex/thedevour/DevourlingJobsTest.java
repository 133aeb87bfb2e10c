/*
 * Drives Devourlings through spawning, variant stats, their attacks and repeated punches in a Host
 * world, checking each outcome with JUnit asserts. devourling() places and finalizes one with a
 * seeded random so its variant is fixed. spawnCheck() reseeds the level random just before the
 * spawner tick at 200 and returns whatever new entity appeared. attack() keeps the player at a
 * chosen distance and reseeds the Devourling every tick so that a chosen attack fires. The attack
 * tests set day time 14000 first, a time at which the spawn test shows no spawn, so no second
 * Devourling joins in.
 */
package com.quaridex.thedevour;

import static com.quaridex.thedevour.entity.DevourlingEntity.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Consumer;

import com.quaridex.thedevour.entity.DevourlingEntity;
import com.quaridex.thedevour.entity.TheDevourerEntity;
import com.quaridex.thedevour.registry.ModEntities;
import com.quaridex.thedevour.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.launcher.Host;

/** Devourlings spawn by day and fight the player. */
class DevourlingJobsTest {
    /** A Devourling finalized as a natural spawn, its variant rolled from the seed. */
    private static DevourlingEntity devourling(Host host, long seed, double x) {
        DevourlingEntity devourling = ModEntities.DEVOURLING.get().m_20615_(host.level);
        devourling.m_7678_(x, 65.0D, 0.5D, 0.0F, 0.0F);
        // The seed is set before m_6518_ runs, since the Javadoc says the variant is rolled from
        // it during finalizing.
        devourling.m_217043_().setSeed(seed);
        devourling.m_6518_(host.level, host.level.m_6436_(devourling.m_20183_()), MobSpawnType.NATURAL, null, null);
        host.level.m_7967_(devourling);
        return devourling;
    }

    /** Runs a new world to the spawner's check at tick 200, set up just before; seed 11 rolls 0 of 18. */
    private static DevourlingEntity spawnCheck(Consumer<Host> setup) {
        Host host = Host.start();
        // After 199 ticks, the setup runs and then the single next tick is the spawner's check.
        host.run(199);
        setup.accept(host);
        // Anything missing from this snapshot after the tick is what the check added.
        List<Entity> before = host.level.entities();
        // Seed 11 makes the 0-of-18 roll succeed, so a null result comes from the setup and not
        // from chance.
        host.level.f_46441_.setSeed(11L);
        host.tick();
        // This returns null when nothing new appeared, and the refusal asserts rely on that.
        return (DevourlingEntity) host.level.entities().stream().filter(e -> !before.contains(e)).findFirst().orElse(null);
    }

    @Test
    void daytimeSpawnerPutsOneOnTheSurfaceAwayFromThePlayerButNotAtNightOnPeacefulUnderCoverOrNearAnother() {
        DevourlingEntity spawned = spawnCheck(host -> { });
        Vec3 spot = spawned.m_20182_();
        // The horizontal distance is measured from (0.5, 0.5) and must lie in 17 to 35 blocks,
        // with y at the surface height of 65.
        double distance = Math.hypot(spot.f_82479_ - 0.5D, spot.f_82481_ - 0.5D);
        assertTrue(distance >= 17.0D && distance <= 35.0D, "distance " + distance);
        assertEquals(65.0D, spot.f_82480_);

        // Each refusal reruns the same seeded check with one change: time 14000, peaceful, leaves
        // six blocks above the baseline spot, or another Devourling 20 blocks along z from it.
        assertNull(spawnCheck(host -> host.level.setDayTime(14000L)));
        assertNull(spawnCheck(host -> host.level.setDifficulty(Difficulty.PEACEFUL)));
        // The cover goes over the spot found in the baseline run, relying on the same seed and
        // world picking that spot again.
        assertNull(spawnCheck(host -> host.level.m_46597_(BlockPos.m_274446_(spot).above(6), Blocks.LEAVES.m_49966_())));
        assertNull(spawnCheck(host -> {
            DevourlingEntity other = ModEntities.DEVOURLING.get().m_20615_(host.level);
            other.m_7678_(spot.f_82479_, 65.0D, spot.f_82481_ + 20.0D, 0.0F, 0.0F);
            host.level.m_7967_(other);
        }));
    }

    /** Seeds 4096, 1 and 2048 roll small, normal and large. */
    @Test
    void variantSetsStatsOnSpawnOnlyTheLargeDropsShardsAndKinDamageIsRefused() {
        Host host = Host.start();
        // The arrays are indexed by variant and hold the seed, health, width scale and speed for
        // variants 0, 1 and 2.
        long[] seeds = {4096L, 1L, 2048L};
        float[] health = {20.0F, 38.0F, 72.0F};
        float[] scale = {0.70F, 1.0F, 1.38F};
        double[] speed = {0.36D, 0.285D, 0.22D};
        for (int variant = 0; variant < 3; variant++) {
            // Each variant stands 10 blocks further along x (80.5, 90.5, 100.5). The large one
            // comes last, so the level-wide shard sum counts only its drop while the smaller ones
            // drop none.
            DevourlingEntity devourling = devourling(host, seeds[variant], 80.5D + variant * 10);
            assertEquals(variant, devourling.getVariant());
            assertEquals(health[variant], devourling.m_21223_());
            assertEquals(health[variant], devourling.m_21233_());
            // The expected width is 1.45 times the scale, for example 1.45 × 1.38 = 2.001 for the
            // large variant, within 1e-4.
            assertEquals(1.45F * scale[variant], devourling.m_20205_(), 1.0E-4F);
            assertEquals(speed[variant], devourling.m_21133_(Attributes.f_22279_), 1.0E-9D);

            TheDevourerEntity kin = ModEntities.THE_DEVOURER.get().m_20615_(host.level);
            // Damage from a source built from the TheDevourerEntity must return false. The generic
            // kill for 100 must return true, which kills the Devourling so its drops appear.
            assertFalse(devourling.m_6469_(kin.m_269291_().m_269333_(kin), 10.0F));
            assertTrue(devourling.m_6469_(host.level.damageSources().genericKill(), 100.0F));
            int shards = host.level.entities().stream().filter(e -> e instanceof ItemEntity item
                    && item.getStack().m_150930_(ModItems.WORLD_EATER_SHARD.get()))
                    .mapToInt(e -> ((ItemEntity) e).getStack().getCount()).sum();
            assertTrue(variant == VARIANT_LARGE ? shards >= 2 && shards <= 4 : shards == 0, "shards " + shards);
        }
    }

    @Test
    void devourlingAttacksThePlayerWithItsFiveAttacks() {
        Host host = Host.start();
        host.level.setDayTime(14000L); // night: no daytime Devourling joins in
        ServerPlayer player = host.player;
        // Raising both values to 1000 keeps the player alive through five attacks, and attack()
        // needs the player alive to see each health drop.
        player.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        player.m_21153_(1000.0F);
        // Seed 2048 gives the large variant, and the player's hit starts the fight.
        DevourlingEntity devourling = devourling(host, 2048L, 12.5D);
        player.attack(devourling);

        // Seed 1 rolls 0 of 5 (creeper throw), 0 of 3 (eye burst) and 1 of 4 (punch); seed 4096 rolls 0 of 4.
        Creeper creeper = EntityType.CREEPER.m_20615_(host.level);
        // The creeper stands 3 blocks along z from the Devourling's x. It is the only creeper, and
        // it must no longer pass m_6084_ after the throw.
        creeper.m_7678_(12.5D, 65.0D, 3.5D, 0.0F, 0.0F);
        host.level.m_7967_(creeper);
        // Each call pairs a distance with a seed: 13 with 1 gives the creeper throw, 18 with 4096
        // the tree throw, 10 with 1 the eye burst, 3 with 1 the punch, and 3 with 4096 the roar.
        assertEquals(ATTACK_CREEPER_THROW, attack(host, devourling, 13.0D, 1L));
        assertFalse(creeper.m_6084_());

        // The log sits two blocks off on x and z with leaves on top. After the tree throw, its
        // position must pass m_46859_.
        BlockPos log = devourling.m_20183_().m_7918_(2, 0, 2);
        host.level.m_46597_(log, Blocks.LOG.m_49966_());
        host.level.m_46597_(log.m_7494_(), Blocks.LEAVES.m_49966_());
        assertEquals(ATTACK_TREE_THROW, attack(host, devourling, 18.0D, 4096L));
        assertTrue(host.level.m_46859_(log));

        assertEquals(ATTACK_EYE_BURST, attack(host, devourling, 10.0D, 1L));
        assertEquals(ATTACK_HEAVY_PUNCH, attack(host, devourling, 3.0D, 1L));
        assertEquals(ATTACK_ROAR, attack(host, devourling, 3.0D, 4096L));
    }

    /** A Devourling chasing a player who stands still is pushed off rather than walking into them: every punch lands. */
    @Test
    void everyHeavyPunchAtAStandingPlayerLands() {
        Host host = Host.start();
        host.level.setDayTime(14000L);
        host.player.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        host.player.m_21153_(1000.0F);
        DevourlingEntity devourling = devourling(host, 1L, 4.5D);
        host.player.attack(devourling);
        int punches = 0, landed = 0;
        float health = 0.0F;
        // The loop stops after eight punches or 3000 ticks, and the assert on 8 fails if punches
        // stop coming.
        for (int i = 0; i < 3000 && punches < 8; i++) {
            host.tick();
            if (devourling.getAttackState() != ATTACK_HEAVY_PUNCH) continue;
            // Health is read at attack tick 21 and compared at tick 22, so a punch counts as
            // landed only if the player lost health within that one tick.
            if (devourling.getAttackTick() == 21) health = host.player.m_21223_();
            if (devourling.getAttackTick() == 22) {
                punches++;
                if (host.player.m_21223_() < health) landed++;
            }
        }
        assertEquals(8, punches);
        assertEquals(punches, landed);
    }

    /** The player keeps its distance until the Devourling, its random reseeded each tick, attacks; the attack must hurt. */
    private static int attack(Host host, DevourlingEntity devourling, double distance, long seed) {
        // This waits up to 200 ticks for an attack. Each tick puts the player distance blocks
        // toward -x at y 65 and reseeds the Devourling just before ticking, so the roll comes from
        // seed.
        for (int i = 0; i < 200 && devourling.getAttackState() == ATTACK_NONE; i++) {
            host.player.m_6021_(devourling.m_20185_() - distance, 65.0D, devourling.m_20189_());
            devourling.m_217043_().setSeed(seed);
            host.tick();
        }
        int attack = devourling.getAttackState();
        // Health is taken once the attack has begun. Up to 100 ticks let the attack finish, then
        // 12 more let late hits land before the drop is checked.
        float health = host.player.m_21223_();
        for (int i = 0; i < 100 && devourling.getAttackState() != ATTACK_NONE; i++) host.tick();
        host.run(12);
        assertTrue(host.player.m_21223_() < health, "attack " + attack + " did not hurt");
        return attack;
    }
}
