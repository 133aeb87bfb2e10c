/*
 * Exercises the Devourer Titan from the outside through Host ticks and player interactions:
 * healing and claiming, toggling between staying and following, following and defending its owner,
 * riding, the three rider abilities with their refusals, and saving and loading the titan and the
 * world data. The helpers spawn a titan or a creeper at y 65. mountedTitan claims a titan, then
 * puts the player on it, and most ability tests start from there. Each test starts its own Host;
 * the last one hands a shared disk map to a second Host to check what survives a reload.
 */
package com.quaridex.thedevour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.quaridex.thedevour.entity.DevourerTitanEntity;
import com.quaridex.thedevour.entity.DevourlingEntity;
import com.quaridex.thedevour.network.ModNetwork;
import com.quaridex.thedevour.network.TitanAbilityPacket;
import com.quaridex.thedevour.registry.ModEntities;
import com.quaridex.thedevour.registry.ModItems;
import com.quaridex.thedevour.world.DevourerWorldData;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.launcher.Host;

/** Handling, riding and saving the Devourer Titan. */
class TitanJobsTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /**
     * Spawns a titan at (x, 65, z) facing yaw 0 and adds it to the level; it has no owner until a
     * test sets one.
     */
    private static DevourerTitanEntity titan(Host host, double x, double z) {
        DevourerTitanEntity titan = ModEntities.DEVOURER_TITAN.get().m_20615_(host.level);
        titan.m_7678_(x, 65.0D, z, 0.0F, 0.0F);
        host.level.m_7967_(titan);
        return titan;
    }

    /** A creeper with 100 absorption, so the damage it takes can be read off exactly. */
    private static Creeper creeper(Host host, double x, double y, double z) {
        Creeper creeper = EntityType.CREEPER.m_20615_(host.level);
        creeper.m_7678_(x, y, z, 0.0F, 0.0F);
        creeper.m_7911_(100.0F);
        host.level.m_7967_(creeper);
        return creeper;
    }

    /**
     * The owner must be set before the interaction. Without an owner, an empty-hand interaction
     * claims the titan instead of mounting it, as the first test shows.
     */
    private static DevourerTitanEntity mountedTitan(Host host) {
        DevourerTitanEntity titan = titan(host, 0.5D, 0.5D);
        titan.setOwner(host.player);
        host.player.interactOn(titan, HAND, false);
        return titan;
    }

    @Test
    void titanIsHealedClaimedToggledAndMounted() {
        Host host = Host.start();
        ServerPlayer owner = host.player;
        DevourerTitanEntity titan = titan(host, 4.5D, 0.5D);
        // From health 200, using two shards adds 40 and uses up one shard, so one is left. Using a
        // shard does not claim the titan.
        titan.m_21153_(200.0F);
        owner.setItemInHand(HAND, new ItemStack(ModItems.WORLD_EATER_SHARD.get(), 2));
        owner.interactOn(titan, HAND, false);
        assertEquals(240.0F, titan.m_21223_());
        assertEquals(1, owner.m_21120_(HAND).getCount());
        assertNull(titan.getOwnerPlayer());

        owner.setItemInHand(HAND, ItemStack.EMPTY);
        // Only the empty-hand interaction claims the titan for the player.
        owner.interactOn(titan, HAND, false);
        assertSame(owner, titan.getOwnerPlayer());
        // Each interaction with the flag true flips staying and following, and shows its message
        // on the action bar. Two of them leave the titan following again, so the last plain
        // interaction mounts it.
        owner.interactOn(titan, HAND, true);
        owner.interactOn(titan, HAND, true);
        assertEquals(List.of("Your titan will stay here.", "Your titan will follow you."), owner.actionBar);
        owner.interactOn(titan, HAND, false);
        assertSame(titan, owner.m_20202_());
    }

    @Test
    void titanFollowsDefendsRegainsAndRefusesFriendlyDamage() {
        Host host = Host.start();
        ServerPlayer owner = host.player;
        host.level.setDayTime(18000L); // night: no Devourling comes by
        DevourerTitanEntity titan = titan(host, 20.5D, 0.5D);
        titan.setOwner(owner);
        titan.m_21153_(200.0F);
        // Over 200 ticks the titan walks from x 20.5 to within 8 blocks of its owner and regains
        // exactly 1 health.
        host.run(200);
        assertTrue(titan.m_20270_(owner) < 8.0F);
        assertEquals(201.0F, titan.m_21223_());

        titan.m_6021_(60.5D, 65.0D, 0.5D);
        host.run(35); // a try every 10 ticks, each of 20 random spots
        assertTrue(titan.m_20270_(owner) < 12.0F, "teleported past 34 blocks");

        ServerPlayer stranger = host.server.addPlayer("Stranger", 3.5D, 3.5D);
        stranger.attack(owner);
        // The titan kills the stranger who hit its owner within 400 ticks; the console then holds
        // only that death message.
        for (int i = 0; i < 400 && stranger.m_6084_(); i++) host.tick();
        assertEquals(List.of("Stranger was slain by Devourer Titan"), host.server.m_6846_().console);

        // The owner's attack and a Devourling's damage are both refused. Another player's attack
        // still lands.
        assertFalse(owner.attack(titan));
        DevourlingEntity devourling = ModEntities.DEVOURLING.get().m_20615_(host.level);
        assertFalse(titan.m_6469_(devourling.m_269291_().m_269333_(devourling), 10.0F));
        assertTrue(host.server.addPlayer("Other", 9.5D, 0.5D).attack(titan));
    }

    @Test
    void riddenTitanMovesWithItsRiderAndJumps() {
        Host host = Host.start();
        DevourerTitanEntity titan = mountedTitan(host);
        host.run(5);
        // Moving forward while facing yaw 0 carries the titan along +z; after 20 ticks z is above
        // 8 and x stays within 0.01 of 0.5.
        host.player.setInput(0.0F, 1.0F, false);
        host.run(20);
        assertTrue(titan.m_20189_() > 8.0D && Math.abs(titan.m_20185_() - 0.5D) < 0.01D, titan.toString());
        host.player.setInput(0.0F, 0.0F, true);
        // Jumping lifts the titan more than a block above y 65 within 4 ticks, and the player
        // stays mounted.
        host.run(4);
        assertTrue(titan.m_20186_() > 66.0D, titan.toString());
        assertSame(titan, host.player.m_20202_());
    }

    @Test
    void riderAbilitiesPunchBeamAndThrow() {
        Host host = Host.start();
        DevourerTitanEntity titan = mountedTitan(host);
        // Two creepers in the swing (a melee hit would reach only one) and one past its 12 blocks.
        List<Creeper> creepers = List.of(creeper(host, 0.5D, 65.0D, 8.5D), creeper(host, -0.3D, 65.0D, 5.5D),
                creeper(host, 0.5D, 65.0D, 14.5D));
        // The punch goes through the network channel. Damage shows only after the next tick, so
        // the assertion before host.tick() still reads 100.
        ModNetwork.CHANNEL.sendToServer(new TitanAbilityPacket(DevourerTitanEntity.ABILITY_PUNCH));
        assertEquals(100.0F, creepers.get(0).m_6103_());
        host.tick();
        // The two creepers in the swing drop from 100 to 76, which is 24 each. The creeper at z
        // 14.5 is past the punch's reach and keeps 100.
        assertEquals(List.of(76.0F, 76.0F, 100.0F), creepers.stream().map(Creeper::m_6103_).toList());

        // The beam starts at 0.82 of the titan's height. The target stands 46 blocks away and 0.8
        // below that line.
        double beamY = titan.m_20186_() + titan.m_20206_() * 0.82D;
        Creeper target = creeper(host, 0.5D, beamY - 0.8D, 46.5D);
        target.m_20242_(true);
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_EYE_BEAM, host.player);
        // The beam takes 26 from 100, leaving 74, and sets the target on fire.
        assertEquals(74.0F, target.m_6103_());
        assertTrue(target.isOnFire());

        int blocks = host.level.changedBlockCount();
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_THROW_BLOCK, host.player);
        assertEquals(1, host.level.entities().stream().filter(FallingBlockEntity.class::isInstance).count());
        // One throw removes exactly one block from the world and makes exactly one falling block.
        assertEquals(blocks + 1, host.level.changedBlockCount());
    }

    @Test
    void riderAbilityRefusals() {
        Host host = Host.start();
        DevourerTitanEntity titan = mountedTitan(host);
        Creeper first = creeper(host, 0.5D, 65.0D, 8.5D);
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_PUNCH, host.player);
        Creeper second = creeper(host, -1.5D, 65.0D, 8.5D);
        // The second creeper, at x -1.5, is within reach, but the punch is still cooling down, so
        // it keeps 100.
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_PUNCH, host.player);
        assertEquals(76.0F, first.m_6103_());
        assertEquals(100.0F, second.m_6103_(), "punch cooling down");

        host.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(false, host.server);
        // With the game rule off the throw is refused. With it on, the first throw works and the
        // next one is refused, so only one falling block exists.
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_THROW_BLOCK, host.player);
        host.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(true, host.server);
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_THROW_BLOCK, host.player);
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_THROW_BLOCK, host.player);
        assertEquals(1, host.level.entities().stream().filter(FallingBlockEntity.class::isInstance).count(), "one throw");

        ServerPlayer stranger = host.server.addPlayer("Stranger", 3.5D, 3.5D);
        host.player.m_8127_();
        // The owner gets off and a stranger rides instead. The beam is refused both for the
        // stranger as rider and for the owner who is no longer riding, so EyeCooldown stays 0.
        stranger.m_7998_(titan, true);
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_EYE_BEAM, stranger);
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_EYE_BEAM, host.player);
        CompoundTag saved = titan.saveToTag(new CompoundTag());
        assertEquals(0, saved.m_128451_("EyeCooldown"), "neither a stranger nor a rider-less owner fires the beam");
    }

    @Test
    void titanAndWorldDataAreSavedAndLoaded() {
        Map<String, CompoundTag> disk = new HashMap<>();
        // The disk map outlives this Host, so the second Host can start from what server.save()
        // wrote.
        Host host = Host.start(disk);
        DevourerTitanEntity titan = mountedTitan(host);
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_PUNCH, host.player);
        host.player.m_8127_();
        // After getting off, the owner's interaction with the flag true sets the titan to stay.
        // That flag and the punch cooldown are saved below.
        host.player.interactOn(titan, HAND, true);
        CompoundTag tag = titan.saveToTag(new CompoundTag());
        titan.m_146870_();

        DevourerTitanEntity loaded = ModEntities.DEVOURER_TITAN.get().m_20615_(host.level);
        loaded.loadFromTag(tag);
        host.level.m_7967_(loaded);
        assertTrue(loaded.isOwnedBy(host.player));
        CompoundTag again = loaded.saveToTag(new CompoundTag());
        // No tick runs between the punch and the save, so the cooldown reads back as 24.
        assertEquals(24, again.m_128451_("PunchCooldown"));
        assertTrue(again.m_128471_("Staying"));
        loaded.m_6021_(30.5D, 65.0D, 0.5D);
        host.run(20);
        // The loaded titan still stays: after 20 ticks it is within 0.5 of x 30.5 and has not
        // walked back to its owner.
        assertEquals(30.5D, loaded.m_20185_(), 0.5D, "stays rather than following");

        DevourerWorldData.get(host.server).beginRitual(loaded.m_20148_(), 5L);
        host.server.save();
        Host next = Host.start(disk);
        assertTrue(((DevourerTitanEntity) next.level.m_8791_(loaded.m_20148_())).isOwnedBy(next.player));
        DevourerWorldData read = DevourerWorldData.get(next.server);
        assertTrue(read.isRitualStarted());
        assertEquals(loaded.m_20148_(), read.getActiveBoss());
        // Beginning the ritual with day 5 records last hunt day 4, one less. The new Host reads it
        // back with the ritual started and the titan's UUID as the active boss.
        assertEquals(4L, read.getLastHuntDay());
    }
}
