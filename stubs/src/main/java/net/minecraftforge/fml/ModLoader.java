// Stand-in for Forge's mod loader (host class): reads META-INF/mods.toml, constructs the @Mod class,
// registers @Mod.EventBusSubscriber classes and posts the mod-bus loading events. Boots once per JVM.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

public class ModLoader {
    /**
     * Takes only a modId line with a double-quoted value, where Forge reads mods.toml with a full
     * TOML parser.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static boolean loaded;
    public static final List<Object> MOD_INSTANCES = new ArrayList<>();

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader cl = ModLoader.class.getClassLoader();
            Enumeration<URL> tomls = cl.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL toml = tomls.nextElement();
                String text;
                try (InputStream in = toml.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
                List<String> classes = classNames(toml);
                // Only [[mods]] tables declare mods; [[dependencies.*]] tables name other mods.
                for (String table : text.split("\\[\\[")) {
                    if (!table.startsWith("mods]]")) continue;
                    Matcher m = MOD_ID.matcher(table);
                    if (m.find()) constructMod(m.group(1), classes, cl);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        ModList list = ModList.get();
        // Mods come in the order their mods.toml files are found, and each gets every registry
        // before the next mod gets any; Forge sorts mods by their dependencies and posts each
        // registry to all mods before the next registry.
        for (ModList.ModContainer mod : list.containers()) {
            for (RegistryManager.Entry<?> registry : RegistryManager.ACTIVE.inLoadOrder()) {
                mod.eventBus().post(new RegisterEvent(registry.key(), registry.registry()));
            }
        }
        // No setup events such as FMLCommonSetupEvent or FMLClientSetupEvent are posted here,
        // unlike Forge.
        for (ModList.ModContainer mod : list.containers()) mod.eventBus().post(new RegisterCapabilitiesEvent());
        for (ModList.ModContainer mod : list.containers()) mod.eventBus().post(new RegisterKeyMappingsEvent(KeyMapping.ALL));
    }

    private static void constructMod(String modId, List<String> classNames, ClassLoader cl) {
        List<Class<?>> entries = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classNames) {
            Class<?> c;
            try {
                c = Class.forName(name, false, cl);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) entries.add(c);
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) subscribers.add(c);
        }
        if (entries.size() != 1) {
            throw new IllegalStateException("Mod " + modId + " must have exactly one @Mod class, found " + entries);
        }
        ModList list = ModList.get();
        ModList.ModContainer container = new ModList.ModContainer(modId, new EventBus(), new ArrayList<>());
        list.mods.add(container);
        list.loading = container;
        try {
            MOD_INSTANCES.add(entries.get(0).getDeclaredConstructor().newInstance());
            for (Class<?> c : subscribers) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? container.eventBus() : MinecraftForge.EVENT_BUS).register(c);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + modId, e);
        } finally {
            list.loading = null;
        }
    }

    /** Every file under the root (a folder or a jar) that holds the mods.toml, as a '/'-separated path. */
    public static List<String> filesOfMod(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(e -> e.getName()).forEach(names::add);
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        return names;
    }

    /** Every class of the mod, leaving out the host's own packages. */
    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        List<String> result = new ArrayList<>();
        for (String n : filesOfMod(toml)) {
            if (!n.endsWith(".class") || n.startsWith("net/minecraft") || n.startsWith("com/mojang") || n.contains("module-info")) continue;
            result.add(n.substring(0, n.length() - ".class".length()).replace('/', '.'));
        }
        return result;
    }
}
