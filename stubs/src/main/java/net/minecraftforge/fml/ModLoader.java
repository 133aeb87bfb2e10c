// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The host's mod loader: finds the mod's classes on the class path, constructs its {@code @Mod}
 * class with a fresh mod bus, registers its event subscribers and fires the loading events in
 * order. Loading happens once per JVM; later calls return what the first one loaded.
 */
public final class ModLoader {
    /** The package the mod's classes live in. */
    public static final String MOD_PACKAGE = "com.quaridex.thedevour";

    /** Client loading events, posted on the mod bus after the common ones, in this order. */
    private static final List<String> CLIENT_EVENTS = List.of(
            "net.minecraftforge.client.event.RegisterKeyMappingsEvent",
            "net.minecraftforge.client.event.EntityRenderersEvent$RegisterLayerDefinitions",
            "net.minecraftforge.client.event.EntityRenderersEvent$RegisterRenderers",
            "net.minecraftforge.client.event.RegisterParticleProvidersEvent");

    /** Each creative tab's items, filled by BuildCreativeModeTabContentsEvent, by tab key in tab order. */
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> CREATIVE_TAB_CONTENTS =
            Collections.synchronizedMap(new LinkedHashMap<>());

    /** What loading produced. */
    public record LoadedMod(String modId, Class<?> modClass, Object instance, IEventBus modBus,
            List<Class<?>> modBusSubscribers, List<Class<?>> forgeBusSubscribers, List<String> postedEvents) {
    }

    private static LoadedMod loaded;
    private static RuntimeException failure;

    private ModLoader() {
    }

    /** Loads the mod found in {@link #MOD_PACKAGE}, once; later calls return the same result. */
    public static synchronized LoadedMod load() {
        if (loaded != null) {
            return loaded;
        }
        if (failure != null) {
            throw new IllegalStateException("Mod loading already failed in this JVM", failure);
        }
        try {
            loaded = doLoad(MOD_PACKAGE);
            return loaded;
        } catch (RuntimeException | Error e) {
            failure = e instanceof RuntimeException runtime ? runtime : new IllegalStateException(e);
            throw e;
        }
    }

    /** The loaded mod, or null before {@link #load()}. */
    public static synchronized LoadedMod loaded() {
        return loaded;
    }

    public static synchronized boolean isLoaded() {
        return loaded != null;
    }

    private static LoadedMod doLoad(String rootPackage) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ModLoader.class.getClassLoader();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : findClassNames(loader, rootPackage)) {
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Cannot load mod class " + name, e);
            }
        }

        List<Class<?>> modClasses = new ArrayList<>();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                modClasses.add(type);
            }
        }
        if (modClasses.size() != 1) {
            throw new IllegalStateException("Expected one @Mod class in " + rootPackage + ", found " + modClasses);
        }
        Class<?> modClass = modClasses.get(0);
        String modId = modClass.getAnnotation(Mod.class).value();
        List<String> posted = new ArrayList<>();

        // The constructor attaches the mod's registers to this bus through the loading context.
        EventBus modBus = new EventBus(modId);
        FMLJavaModLoadingContext.open(modBus);
        Object instance = construct(modClass);

        // Subscribers for both dists: client and integrated server share this process.
        List<Class<?>> modSubscribers = new ArrayList<>();
        List<Class<?>> forgeSubscribers = new ArrayList<>();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Only the modid filter is applied here; the annotation's Dist list in value() is
            // never read. Forge skips a subscriber whose Dist list does not include the running
            // dist.
            if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                continue;
            }
            if (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD) {
                modBus.register(type);
                modSubscribers.add(type);
            } else {
                MinecraftForge.EVENT_BUS.register(type);
                forgeSubscribers.add(type);
            }
        }

        // Registries: blocks before items, the rest after (see ForgeRegistries.ALL).
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            post(modBus, new RegisterEvent(registry), posted);
        }
        post(modBus, new EntityAttributeCreationEvent(), posted);
        post(modBus, new SpawnPlacementRegisterEvent(), posted);
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            post(modBus, event, posted);
            CREATIVE_TAB_CONTENTS.put(tab, List.copyOf(event.getEntries()));
        }
        for (String eventClass : CLIENT_EVENTS) {
            post(modBus, newEvent(loader, eventClass), posted);
        }

        return new LoadedMod(modId, modClass, instance, modBus, List.copyOf(modSubscribers),
                List.copyOf(forgeSubscribers), List.copyOf(posted));
    }

    private static void post(IEventBus bus, Event event, List<String> posted) {
        bus.post(event);
        posted.add(describe(event));
    }

    private static String describe(Event event) {
        String name = event.getClass().getName();
        String simple = name.substring(name.lastIndexOf('.') + 1).replace('$', '.');
        if (event instanceof RegisterEvent register) {
            return simple + "(" + register.getForgeRegistry().getRegistryName() + ")";
        }
        if (event instanceof BuildCreativeModeTabContentsEvent tab) {
            return simple + "(" + tab.getTabKey().location() + ")";
        }
        return simple;
    }

    private static Object construct(Class<?> modClass) {
        try {
            Constructor<?> constructor = modClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (InvocationTargetException e) {
            throw rethrow("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName() + " with no arguments", e);
        }
    }

    private static Event newEvent(ClassLoader loader, String className) {
        try {
            Class<?> type = Class.forName(className, true, loader);
            return (Event) type.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw rethrow("Creating " + className + " failed", e.getCause());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot create the loading event " + className
                    + " (it needs a public no-argument constructor and to extend Event)", e);
        }
    }

    private static RuntimeException rethrow(String message, Throwable cause) {
        if (cause instanceof RuntimeException runtime) {
            return runtime;
        }
        if (cause instanceof Error error) {
            throw error;
        }
        return new IllegalStateException(message, cause);
    }

    /** Names of every class under the package, from each directory or jar that holds it. */
    private static TreeSet<String> findClassNames(ClassLoader loader, String rootPackage) {
        String path = rootPackage.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader.getResources(path);
            if (!roots.hasMoreElements()) {
                throw new IllegalStateException("The package " + rootPackage + " is not on the class path");
            }
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                switch (url.getProtocol()) {
                    case "file" -> scanDirectory(Paths.get(url.toURI()), rootPackage, names);
                    case "jar" -> scanJar(url, path, names);
                    default -> throw new IllegalStateException("Cannot read mod classes from " + url);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    private static void scanDirectory(Path dir, String rootPackage, TreeSet<String> names) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            files.filter(Files::isRegularFile).forEach(file -> {
                String relative = dir.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                addClassName(rootPackage.replace('.', '/') + "/" + relative, names);
            });
        }
    }

    private static void scanJar(URL url, String path, TreeSet<String> names) throws IOException {
        JarURLConnection connection = (JarURLConnection) url.openConnection();
        connection.setUseCaches(false);
        try (JarFile jar = connection.getJarFile()) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (!entry.isDirectory() && entry.getName().startsWith(path + "/")) {
                    addClassName(entry.getName(), names);
                }
            }
        }
    }

    private static void addClassName(String resource, TreeSet<String> names) {
        if (!resource.endsWith(".class") || resource.endsWith("module-info.class")
                || resource.endsWith("package-info.class")) {
            return;
        }
        names.add(resource.substring(0, resource.length() - ".class".length()).replace('/', '.'));
    }
}
