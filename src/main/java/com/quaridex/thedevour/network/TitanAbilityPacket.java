/*
 * Carries one integer ability code that the server hands to the DevourerTitanEntity linked to the
 * sending player. encode and decode must stay symmetric, and handle queues the work on the network
 * context rather than acting at once.
 */
package com.quaridex.thedevour.network;

import com.quaridex.thedevour.entity.DevourerTitanEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record TitanAbilityPacket(int ability) {
    public static void encode(TitanAbilityPacket packet, FriendlyByteBuf buffer) {
        // Whatever decode reads back must match what is written here; changing one side alone
        // breaks the wire format.
        buffer.m_130130_(packet.ability);
    }

    public static TitanAbilityPacket decode(FriendlyByteBuf buffer) {
        return new TitanAbilityPacket(buffer.m_130242_());
    }

    public static void handle(TitanAbilityPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender or a non-titan result drops the packet silently; the ability number is
            // passed on as received.
            if (player != null && player.m_20202_() instanceof DevourerTitanEntity titan) {
                titan.useRiderAbility(packet.ability, player);
            }
        });
        // Marked handled immediately, even though the queued lambda runs later.
        context.setPacketHandled(true);
    }
}
