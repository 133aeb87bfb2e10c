// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;

/** Holder of the context a packet handler receives. */
public final class NetworkEvent {
    private NetworkEvent() {
    }

    /** Who sent the packet, where its work runs, and whether a handler took it. */
    public static final class Context {
        private final ServerPlayer sender;
        private final Consumer<Runnable> workExecutor;
        private boolean packetHandled;

        /**
         * @param sender the sending player (null when not sent by a player)
         * @param workExecutor runs the work given to {@link #enqueueWork} on the receiving side's
         *            main thread (the server's next task)
         */
        public Context(ServerPlayer sender, Consumer<Runnable> workExecutor) {
            this.sender = sender;
            this.workExecutor = workExecutor;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Queues the work; the future completes when it has run (exceptionally if it threw). */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            workExecutor.accept(() -> {
                try {
                    work.run();
                    done.complete(null);
                } catch (RuntimeException | Error e) {
                    done.completeExceptionally(e);
                    throw e;
                }
            });
            return done;
        }

        public void setPacketHandled(boolean handled) {
            this.packetHandled = handled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
