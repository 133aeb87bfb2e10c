/*
 * Client render hook that draws players who have the growth effect 1.28 times larger. It scales
 * the pose stack before the player is rendered and restores it afterwards.
 */
package com.quaridex.thedevour.client;

import com.quaridex.thedevour.DevourerMod;
import com.quaridex.thedevour.registry.ModEffects;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DevourerMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientForgeEvents {
    private static final float GROWTH_SCALE = 1.28F;

    private ClientForgeEvents() {
    }

    /**
     * Lowest priority makes this run after the other Pre listeners, so they see the unscaled pose.
     * The push must be matched by the pop in afterPlayerRender, which tests the same effect.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void beforePlayerRender(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        if (!player.m_21023_(ModEffects.DEVOURER_GROWTH.get())) return;
        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        poseStack.m_85841_(GROWTH_SCALE, GROWTH_SCALE, GROWTH_SCALE);
    }

    // Pops the pose pushed in beforePlayerRender.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void afterPlayerRender(RenderPlayerEvent.Post event) {
        // Highest priority makes the pop happen before the other Post listeners run, so they also
        // see the pose without the scale.
        if (event.getEntity().m_21023_(ModEffects.DEVOURER_GROWTH.get())) {
            event.getPoseStack().m_85849_();
        }
    }
}
