/*
 * Drives the mod's client side through a started Host: each test spawns entities or items,
 * advances ticks or frames, then checks what the host recorded, such as vertex heights and
 * textures per entity, live and expired particles, fog colour, channel deliveries and pose-stack
 * balance. The spawn helper can round-trip an entity through its own save tag before adding it, so
 * a test can preset growth, variant or phase. height and posed work as a pair: height reads the
 * tallest buffer of the last frame, posed redraws the renderer's model alone into a fresh counter,
 * and their ratio is the scale the renderer applied.
 */
package com.quaridex.thedevour;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.CountingVertexConsumer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.quaridex.thedevour.client.TitanKeyMappings;
import com.quaridex.thedevour.client.particle.DevourlingBeamParticle;
import com.quaridex.thedevour.client.particle.EyeBlastParticle;
import com.quaridex.thedevour.entity.DevourerTitanEntity;
import com.quaridex.thedevour.entity.DevourlingEntity;
import com.quaridex.thedevour.entity.TheDevourerEntity;
import com.quaridex.thedevour.network.ModNetwork;
import com.quaridex.thedevour.registry.ModEffects;
import com.quaridex.thedevour.registry.ModEntities;
import com.quaridex.thedevour.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.launcher.Host;

/** Rendering, particles and the client parts of the fog, rider keys and growth, with the mod loaded by the host. */
class ClientJobsTest {
    /** Adds the entity; given tag entries, first reloads it from its own save tag with them (a loaded boss skips its entrance). */
    private static <T extends LivingEntity> T spawn(Host h, EntityType<T> type, double x, double z, Object... entries) {
        T e = type.m_20615_(h.level);
        e.m_7678_(x, 65, z, 0, 0);
        if (entries.length > 0) {
            CompoundTag tag = e.saveToTag(new CompoundTag());
            // Entries must come as name, value pairs, because an odd count runs past the end of
            // the array. A Boolean value is stored as a boolean and any other value is cast to
            // Integer.
            for (int i = 0; i < entries.length; i += 2) {
                if (entries[i + 1] instanceof Boolean b) tag.m_128379_((String) entries[i], b);
                else tag.m_128405_((String) entries[i], (Integer) entries[i + 1]);
            }
            // Loading the edited tag goes through the entity's own load path, so preset values
            // take effect as they would for a saved entity, and this happens before the entity
            // joins the level.
            e.loadFromTag(tag);
        }
        h.level.m_7967_(e);
        return e;
    }

    /** Height in blocks the entity was drawn with in the last frame. */
    private static float height(Host h, LivingEntity e) {
        // Takes the tallest of all buffers the entity drew into, so an extra layer such as a glow
        // texture cannot lower the result. An entity that drew nothing gives 0.
        return (float) h.lastFrame.buffersOf(e).getBuffers().values().stream().mapToDouble(CountingVertexConsumer::getHeight).max().orElse(0);
    }

    private static boolean drew(Host h, LivingEntity e, String texture) {
        return h.lastFrame.buffersOf(e).drew(new ResourceLocation("thedevour", "textures/entity/" + texture));
    }

    /** Height of the renderer's model as last posed, unscaled. */
    private static float posed(Host h, LivingEntity e) {
        // Uses a new PoseStack with no transforms and a fresh counter, so the height is the
        // model's geometry in its last pose, without the renderer's scale.
        CountingVertexConsumer c = new CountingVertexConsumer();
        ((LivingEntityRenderer<?, ?>) h.client.gameRenderer.getEntityRenderDispatcher().getRenderer(e)).getModel()
                .m_7695_(new PoseStack(), c, 0, 0, 1, 1, 1, 1);
        return c.getHeight();
    }

    @Test
    void entitiesRenderWithModelTextureScaleGlowAndPose() {
        Host h = Host.start();
        TheDevourerEntity boss = spawn(h, ModEntities.THE_DEVOURER.get(), 6.5, 0.5, "GrowthPoints", 80, "FeastCooldown", 99999);
        DevourlingEntity ling = spawn(h, ModEntities.DEVOURLING.get(), -30, 30, "Variant", DevourlingEntity.VARIANT_LARGE);
        DevourerTitanEntity titan = spawn(h, ModEntities.DEVOURER_TITAN.get(), -30, -30);
        h.tick();
        // Drawn height over unscaled height is the renderer's scale. For the boss it is the base
        // 3.15 times the growth scale, which is about 3.15 x 4.53 = 14.27 with 80 growth points.
        assertEquals(3.15F * boss.getGrowthScale(), height(h, boss) / posed(h, boss), 1e-3);
        assertEquals(4.53F, boss.getGrowthScale(), 1e-2);
        assertEquals(1.68F, ling.getVisualScale());
        assertEquals(1.68F, height(h, ling) / posed(h, ling), 1e-3);
        // The titan has no growth, so its ratio is the base 3.15 alone.
        assertEquals(3.15F, height(h, titan) / posed(h, titan), 1e-3);
        assertTrue(drew(h, boss, "the_devourer.png") && drew(h, boss, "the_devourer_glow.png"));
        assertTrue(drew(h, ling, "devourling.png") && drew(h, ling, "devourling_glow.png"));
        assertTrue(drew(h, titan, "devourer_titan.png"));
        assertEquals(1, h.lastFrame.buffersOf(titan).getBuffers().size()); // no glow layer on the titan

        // The pose before any attack is the baseline, and the attack pose must be more than 20%
        // taller than it.
        float idle = posed(h, boss);
        h.player.m_21051_(Attributes.f_22276_).m_22100_(1000);
        h.player.attack(boss);
        float attack = 0;
        // Runs for up to 3000 ticks and stops at the first frame that shows the attack: a punch
        // from its 20th tick, or a slam from its 34th.
        for (int i = 0; i < 3000 && attack == 0; i++) {
            h.player.setPos(boss.m_20185_() - 6, 65, boss.m_20189_()); // kept in melee reach, alive
            h.player.m_21153_(1000);
            // Reseeded until an attack starts, so it is seed 2's punch, not a dig into a crater out of reach.
            if (boss.getAttackState() == TheDevourerEntity.ATTACK_NONE) boss.m_217043_().setSeed(2L);
            h.tick();
            int s = boss.getAttackState();
            if (s == TheDevourerEntity.ATTACK_PUNCH && boss.getAttackTick() >= 20
                    || s == TheDevourerEntity.ATTACK_SLAM && boss.getAttackTick() >= 34) attack = posed(h, boss);
        }
        assertTrue(attack > idle * 1.2F, idle + " -> " + attack); // the raised arm towers over the head
    }

    @Test
    void beamParticlesReachTheClientThroughTheirProvidersAndExpire() {
        Host h = Host.start();
        ParticleEngine engine = h.client.particleEngine;
        h.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WORLDBREAKER_MAUL.get()));
        h.player.useItem(InteractionHand.MAIN_HAND);
        // Eye blast particles must exist right after using the maul, with no tick in between.
        assertTrue(engine.count(EyeBlastParticle.class) > 0);
        DevourerTitanEntity titan = spawn(h, ModEntities.DEVOURER_TITAN.get(), 0.5, 0.5);
        titan.setOwner(h.player);
        h.player.m_7998_(titan, true);
        titan.useRiderAbility(DevourerTitanEntity.ABILITY_EYE_BEAM, h.player);
        assertTrue(engine.count(DevourlingBeamParticle.class) > 0);
        // Every live particle must carry its provider's sprite: eye_blast for eye blast motes and
        // devourling_beam for every other particle, so only these two kinds may be alive.
        assertTrue(engine.getParticles().stream().allMatch(p -> ((TextureSheetParticle) p).getSprite().getName().toString()
                .equals(p instanceof EyeBlastParticle ? "thedevour:eye_blast" : "thedevour:devourling_beam")));
        int live = engine.getParticles().size(), expired = engine.getExpiredCount();
        // Twenty ticks outlast the longest lifetimes, which are 14 ticks for an eye blast mote and
        // 8 for a beam speck. Every particle counted live must now be counted as expired.
        h.run(20);
        assertEquals(0, engine.getParticles().size());
        assertEquals(expired + live, engine.getExpiredCount());
    }

    @Test
    void phaseTwoDevourerWithin192BlocksPulsesTheFogRed() {
        Host h = Host.start();
        // The fog colour with no boss present is the reference.
        float[] sky = h.client.renderFrame(1).getFogColor();
        spawn(h, ModEntities.THE_DEVOURER.get(), -100, 0.5, "PhaseTwo", false);
        spawn(h, ModEntities.THE_DEVOURER.get(), 250, 0.5, "PhaseTwo", true);
        // A boss at x -100 that is not in phase two, and a phase-two boss at x 250, both leave the
        // fog unchanged.
        assertArrayEquals(sky, h.client.renderFrame(1).getFogColor());
        spawn(h, ModEntities.THE_DEVOURER.get(), 150, 0.5, "PhaseTwo", true);
        for (int i = 0; i < 2; i++) {
            float[] fog = h.client.renderFrame(1).getFogColor();
            // Red follows a sine of world time plus one, with a period of about 140 ticks (2 pi /
            // 0.045), centred on 0.56 with amplitude 0.035. Green and blue stay fixed. The 35-tick
            // gap checks two points of the cycle.
            assertEquals(0.56F + Math.sin((h.level.m_46467_() + 1) * 0.045D) * 0.035F, fog[0], 1e-5);
            assertArrayEquals(new float[]{0.025F, 0.035F}, new float[]{fog[1], fog[2]});
            h.run(35);
        }
    }

    @Test
    void riderKeysGoThroughTheChannelToTheTitanOnlyWhileRiding() {
        Host h = Host.start();
        KeyMapping attack = h.client.f_91066_.f_92095_;
        // The vanilla attack key is pressed as well, because while riding it too must send a
        // punch.
        KeyMapping[] keys = {TitanKeyMappings.TITAN_PUNCH, TitanKeyMappings.TITAN_EYE, TitanKeyMappings.TITAN_THROW, attack};
        DevourerTitanEntity titan = spawn(h, ModEntities.DEVOURER_TITAN.get(), 0.5, 3.5);
        int sent = ModNetwork.CHANNEL.deliveredCount();
        for (KeyMapping k : keys) k.press();
        h.tick();
        assertEquals(sent, ModNetwork.CHANNEL.deliveredCount()); // not riding: nothing sent
        // Calls each key's check until it returns false, so the earlier presses leave nothing
        // pending for the riding half.
        for (KeyMapping k : keys) while (k.m_90859_()) { }

        titan.setOwner(h.player);
        h.player.m_7998_(titan, true);
        // The titan punch key and the attack key must each send exactly one packet, and each must
        // start the punch counter one tick later.
        for (KeyMapping punch : new KeyMapping[]{TitanKeyMappings.TITAN_PUNCH, attack}) {
            punch.press();
            h.tick();
            assertEquals(++sent, ModNetwork.CHANNEL.deliveredCount());
            assertEquals(0, titan.m_28874_()); // the work waits for the server's next task
            h.tick();
            assertTrue(titan.m_28874_() > 0);
            h.run(30); // past the punch cooldown
        }
        TitanKeyMappings.TITAN_EYE.press();
        TitanKeyMappings.TITAN_THROW.press();
        // The eye and throw presses add two deliveries. The eye beam shows as Devourling beam
        // particles, and the throw leaves exactly one falling block within 8 blocks of the titan's
        // box.
        h.run(2);
        assertEquals(sent + 2, ModNetwork.CHANNEL.deliveredCount());
        assertTrue(h.client.particleEngine.count(DevourlingBeamParticle.class) > 0);
        assertEquals(1, h.client.f_91073_.m_6443_(FallingBlockEntity.class, titan.m_20191_().m_82400_(8), e -> true).size());
    }

    @Test
    void growthDrawsThePlayerLargerAndKeepsThePoseStackBalanced() {
        Host h = Host.start();
        h.tick();
        float plain = height(h, h.player);
        h.player.m_7292_(new MobEffectInstance(ModEffects.DEVOURER_GROWTH.get(), 400));
        h.tick();
        // The growth effect must draw the player 1.28 times as tall, with every pose-stack push
        // matched by a pop.
        assertEquals(1.28F, height(h, h.player) / plain, 1e-4);
        assertTrue(h.lastFrame.getUnbalanced().isEmpty());
        boolean[] cancel = {true};
        // The listener stays on the global bus after the test, so the flag is what turns it off.
        // While it cancels the player render, the frame must draw no player vertices and still
        // leave the stack balanced.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, RenderPlayerEvent.Pre.class, e -> {
            if (cancel[0]) e.setCanceled(true);
        });
        try {
            h.tick();
            assertEquals(0, h.lastFrame.buffersOf(h.player).totalVertices());
            assertTrue(h.lastFrame.getUnbalanced().isEmpty());
        } finally {
            cancel[0] = false;
        }
    }
}
