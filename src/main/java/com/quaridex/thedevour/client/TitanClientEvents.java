/*
 * Client tick hook that turns key presses into titan ability packets while the local player rides
 * a titan. At the end of each tick it drains the queued clicks of the attack key and the three
 * titan keys, sending one packet per click, and each packet carries only the ability id.
 */
package com.quaridex.thedevour.client;

import com.quaridex.thedevour.DevourerMod;
import com.quaridex.thedevour.entity.DevourerTitanEntity;
import com.quaridex.thedevour.network.ModNetwork;
import com.quaridex.thedevour.network.TitanAbilityPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DevourerMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class TitanClientEvents {
    private TitanClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the keys are polled once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.m_91087_();
        // Key polling happens only while riding a titan; presses made on foot are dropped, so none
        // wait to be sent on mounting.
        if (minecraft.f_91074_ == null || !(minecraft.f_91074_.m_20202_() instanceof DevourerTitanEntity)) {
            // The non-short-circuit | takes one click from each of the three keys on every pass.
            // With || a later key would keep its click whenever an earlier key had one. The loop
            // ends once all three queues are empty.
            while (TitanKeyMappings.TITAN_PUNCH.m_90859_() | TitanKeyMappings.TITAN_EYE.m_90859_() | TitanKeyMappings.TITAN_THROW.m_90859_()) {
            }
            return;
        }

        // While riding a titan, the attack key also triggers a punch.
        while (minecraft.f_91066_.f_92095_.m_90859_()) {
            // Each queued click sends one packet, so two presses within one tick send two punches.
            ModNetwork.CHANNEL.sendToServer(new TitanAbilityPacket(DevourerTitanEntity.ABILITY_PUNCH));
        }
        while (TitanKeyMappings.TITAN_PUNCH.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new TitanAbilityPacket(DevourerTitanEntity.ABILITY_PUNCH));
        }
        while (TitanKeyMappings.TITAN_EYE.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new TitanAbilityPacket(DevourerTitanEntity.ABILITY_EYE_BEAM));
        }
        while (TitanKeyMappings.TITAN_THROW.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new TitanAbilityPacket(DevourerTitanEntity.ABILITY_THROW_BLOCK));
        }
    }
}
