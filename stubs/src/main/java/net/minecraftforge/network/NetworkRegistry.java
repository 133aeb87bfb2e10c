// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

/** Creates the network channels and keeps every one created. */
public final class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new CopyOnWriteArrayList<>();

    private NetworkRegistry() {
    }

    /**
     * A new channel named {@code name} whose protocol version is {@code version}; the client and the
     * server each accept a version through their predicate.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        for (SimpleChannel existing : CHANNELS) {
            if (existing.channelName().equals(name)) {
                throw new IllegalArgumentException("A network channel named " + name + " already exists");
            }
        }
        SimpleChannel channel = new SimpleChannel(name, version, clientAcceptedVersions, serverAcceptedVersions);
        CHANNELS.add(channel);
        return channel;
    }

    /** Every channel created so far, in creation order. */
    public static List<SimpleChannel> channels() {
        return List.copyOf(CHANNELS);
    }

    /** The channel with this name, or null. */
    public static SimpleChannel channel(ResourceLocation name) {
        for (SimpleChannel channel : CHANNELS) {
            if (channel.channelName().equals(name)) {
                return channel;
            }
        }
        return null;
    }
}
