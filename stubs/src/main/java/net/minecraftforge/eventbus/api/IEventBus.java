// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** A bus that hands posted events to the listeners whose event type matches. */
public interface IEventBus {
    /**
     * A {@link Class}: its static {@link SubscribeEvent} methods are added. Any other object: its
     * instance {@link SubscribeEvent} methods are added, bound to that object.
     */
    void register(Object target);

    /** Adds a listener at NORMAL priority; its event type is read from the consumer's type. */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    /** Adds a listener for an event type given explicitly. */
    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType,
            Consumer<T> consumer);

    /**
     * Hands the event to every listener whose type is the event's class or a supertype of it,
     * HIGHEST priority first; a cancelled event skips listeners that do not receive cancelled
     * events. Returns whether the event ended cancelled.
     */
    boolean post(Event event);
}
