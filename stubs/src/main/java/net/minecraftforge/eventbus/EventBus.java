// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** The host's event bus: a list of typed listeners, called in priority order. */
public class EventBus implements IEventBus {
    /** One listener: the event type it takes, its priority, and the call itself. */
    private record Listener(Class<?> eventType, EventPriority priority, boolean receiveCanceled, long order,
            String description, Consumer<Event> call) {
    }

    private static final Comparator<Listener> ORDER =
            Comparator.comparing(Listener::priority).thenComparingLong(Listener::order);

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();
    private long nextOrder;

    public EventBus(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        // getDeclaredMethods also picks up private and package-private listener methods, which are
        // made callable below, but it misses inherited ones. Forge's bus scans getMethods, so it
        // sees only public methods, including inherited ones.
        Method[] methods = type.getDeclaredMethods();
        // Sorted by name so that listeners of equal priority are called in a fixed order.
        Arrays.sort(methods, Comparator.comparing(Method::getName).thenComparing(Method::toString));
        for (Method method : methods) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null) {
                continue;
            }
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if (isClass && !isStatic) {
                throw new IllegalArgumentException("Listener " + method
                        + " is an instance method, but its class was registered: make it static or register an object");
            }
            if (!isClass && isStatic) {
                throw new IllegalArgumentException("Listener " + method
                        + " is static, but an object was registered: register its class instead");
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method
                        + " must take exactly one parameter that is an Event");
            }
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            add(params[0], annotation.priority(), annotation.receiveCanceled(), method.toString(),
                    event -> invoke(method, receiver, event));
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call listener " + method, e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, resolveEventType(consumer), consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType,
            Consumer<T> consumer) {
        if (!Event.class.isAssignableFrom(eventType)) {
            throw new IllegalArgumentException("Listener type " + eventType.getName() + " is not an Event");
        }
        add(eventType, priority, receiveCanceled, consumer.toString(), event -> consumer.accept(eventType.cast(event)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> Class<T> resolveEventType(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArguments(Consumer.class, consumer.getClass())[0];
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type)) {
            throw new IllegalStateException("Failed to resolve the event type of listener " + consumer
                    + "; give the type explicitly with addListener(priority, receiveCanceled, type, consumer)");
        }
        return (Class<T>) type;
    }

    private synchronized void add(Class<?> eventType, EventPriority priority, boolean receiveCanceled,
            String description, Consumer<Event> call) {
        listeners.add(new Listener(eventType, priority, receiveCanceled, nextOrder++, description, call));
        listeners.sort(ORDER);
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = List.copyOf(listeners);
        }
        for (Listener listener : snapshot) {
            if (!listener.eventType().isInstance(event)) {
                continue;
            }
            if (event.isCanceled() && !listener.receiveCanceled()) {
                continue;
            }
            listener.call().accept(event);
        }
        return event.isCanceled();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }
}
