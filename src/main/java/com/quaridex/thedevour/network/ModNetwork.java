/*
 * Creates the mod's single Forge network channel and registers TitanAbilityPacket on it with its
 * encoder, decoder and handler.
 */
package com.quaridex.thedevour.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Both peer checks require the exact PROTOCOL string, so a side reporting any other version is
     * refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("thedevour", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );
    private static int nextId;

    private ModNetwork() {
    }

    public static void register() {
        // Ids start at 0 and rise by one per registration, so both sides must register messages in
        // the same order.
        CHANNEL.registerMessage(nextId++, TitanAbilityPacket.class,
                TitanAbilityPacket::encode,
                TitanAbilityPacket::decode,
                TitanAbilityPacket::handle);
    }
}
