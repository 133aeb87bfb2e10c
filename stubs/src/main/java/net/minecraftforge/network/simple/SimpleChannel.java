// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.network.simple;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * A channel of numbered message types. Client and server run in one process here, so
 * {@link #sendToServer} writes the message into a buffer, reads it back and hands it to the
 * server-side handler at once.
 */
public class SimpleChannel {
    /** The player on whose behalf the client sends (set by the launcher; none by default). */
    public static volatile Supplier<ServerPlayer> senderSupplier = () -> null;
    /** Runs work queued by a handler on the server's next task (set by the launcher; runs at once by default). */
    public static volatile Consumer<Runnable> serverExecutor = Runnable::run;

    /** One registered message type. */
    public record MessageType<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, MessageType<?>> byId = new TreeMap<>();
    private NetworkEvent.Context lastContext;
    private int delivered;

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public synchronized <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (id < 0 || id > 255) {
            throw new IllegalArgumentException("Message id " + id + " on " + name + " is outside 0..255");
        }
        if (byId.containsKey(id)) {
            throw new IllegalArgumentException("Message id " + id + " on " + name + " is already taken by "
                    + byId.get(id).type().getName());
        }
        if (messageId(type) >= 0) {
            throw new IllegalArgumentException(type.getName() + " is already registered on " + name);
        }
        byId.put(id, new MessageType<>(id, type, encoder, decoder, handler));
    }

    public ResourceLocation channelName() {
        return name;
    }

    public String protocolVersion() {
        return version.get();
    }

    /** Whether both sides, running this same channel, accept its protocol version. */
    public boolean versionAccepted() {
        String v = version.get();
        return clientAcceptedVersions.test(v) && serverAcceptedVersions.test(v);
    }

    /** The id the message class was registered under, or -1. */
    public synchronized int messageId(Class<?> type) {
        for (MessageType<?> message : byId.values()) {
            if (message.type() == type) {
                return message.id();
            }
        }
        return -1;
    }

    /** The registered message types by id. */
    public synchronized Map<Integer, MessageType<?>> messages() {
        return Map.copyOf(byId);
    }

    /**
     * Client to server: encodes the id and the message into a buffer, reads both back, and calls
     * the decoded message's handler with the sending player and the server's task queue.
     */
    public void sendToServer(Object message) {
        if (!versionAccepted()) {
            throw new IllegalStateException("Channel " + name + " refuses its own protocol version " + version.get());
        }
        MessageType<?> type;
        synchronized (this) {
            int id = messageId(message.getClass());
            if (id < 0) {
                throw new IllegalArgumentException(message.getClass().getName() + " is not registered on " + name);
            }
            type = byId.get(id);
        }
        deliver(type, message);
    }

    private <M> void deliver(MessageType<M> type, Object message) {
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130130_(type.id());
        type.encoder().accept(type.type().cast(message), buffer);

        MessageType<?> received;
        synchronized (this) {
            received = byId.get(buffer.m_130242_());
        }
        if (received == null) {
            throw new IllegalStateException("Channel " + name + " received an unknown message id");
        }
        handle(received, buffer);
    }

    private <M> void handle(MessageType<M> type, FriendlyByteBuf buffer) {
        M decoded = type.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(senderSupplier.get(), serverExecutor);
        synchronized (this) {
            lastContext = context;
            delivered++;
        }
        type.handler().accept(decoded, () -> context);
    }

    /** The context given to the last handler called, or null. */
    public synchronized NetworkEvent.Context lastContext() {
        return lastContext;
    }

    /** How many messages reached a handler. */
    public synchronized int deliveredCount() {
        return delivered;
    }

    @Override
    public String toString() {
        return "SimpleChannel[" + name + "]";
    }
}
