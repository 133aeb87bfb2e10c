// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.eventbus.api;

/**
 * Base of every event posted on an {@link IEventBus}. An event class that can be cancelled says so
 * by overriding {@link #isCancelable()}.
 */
public class Event {
    private boolean canceled;

    public Event() {
    }

    /** Whether this kind of event may be cancelled. */
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(
                    getClass().getName() + " cannot be cancelled");
        }
        this.canceled = cancel;
    }
}
