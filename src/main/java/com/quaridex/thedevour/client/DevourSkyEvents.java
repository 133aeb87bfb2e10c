/*
 * Client fog hook that checks for any living phase-two Devourer around the local player and
 * changes the fog colour only while one is found.
 */
package com.quaridex.thedevour.client;

import com.quaridex.thedevour.DevourerMod;
import com.quaridex.thedevour.entity.TheDevourerEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DevourerMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class DevourSkyEvents {
    private DevourSkyEvents() {
    }

    // Tints the fog a pulsing red while a phase-two Devourer is nearby.
    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // With no world or no player there is nothing to search around, so the fog keeps its
        // normal colour.
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) return;

        // The player's bounding box, grown by 192 blocks in every direction. Only Devourers inside
        // this box count.
        AABB search = minecraft.f_91074_.m_20191_().m_82400_(192.0D);
        boolean phaseTwoNearby = !minecraft.f_91073_.m_6443_(
                        TheDevourerEntity.class,
                        search,
                        boss -> boss.m_6084_() && boss.isPhaseTwo())
                .isEmpty();
        if (!phaseTwoNearby) return;

        // The sine of time times 0.045 repeats about every 140 ticks. Scaled by 0.035, it makes
        // red swing between 0.525 and 0.595 while green and blue stay fixed. Adding the partial
        // tick smooths the change between ticks.
        float pulse = (float) Math.sin((minecraft.f_91073_.m_46467_() + event.getPartialTick()) * 0.045D) * 0.035F;
        event.setRed(0.56F + pulse);
        event.setGreen(0.025F);
        event.setBlue(0.035F);
    }
}
