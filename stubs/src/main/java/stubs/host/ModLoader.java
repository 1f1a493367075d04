// Stand-in for Forge (the mod loader's start-up of mmcuriosplus), written from mmcuriosplus's callers; not the host's code.
package stubs.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

// Each load() starts over: fresh mod bus, fresh MinecraftForge.EVENT_BUS, the mod constructed again and its
// annotated subscribers registered again. The mod's static DeferredRegisters live once per JVM and fill their
// RegistryObjects (and registry ids) only on the first load; later loads reuse those same objects.
public final class ModLoader {
    public static final String MODID = "mmcuriosplus";
    /**
     * The other listed mods are only reported as loaded through ModList; none of their code is
     * constructed or scanned, unlike in Forge.
     */
    public static final List<String> LOADED_MODS = List.of("mineminenomi", "curios", MODID);
    private static final String PACKAGE = "com/brisalin/mmcuriosplus/";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    public static IEventBus modBus;
    public static Object mod;
    public static EntityAttributeCreationEvent entityAttributes;
    public static RegisterKeyMappingsEvent keyMappings;
    public static EntityRenderersEvent.RegisterRenderers entityRenderers;
    public static RegisterParticleProvidersEvent particleProviders;

    private ModLoader() {
    }

    public static synchronized Object load() {
        ModList.get().setLoaded(LOADED_MODS);
        MinecraftForge.EVENT_BUS = new EventBus();
        modBus = new EventBus();
        ClassLoader loader = ModLoader.class.getClassLoader();
        try {
            mod = Class.forName("com.brisalin.mmcuriosplus.MMCuriosPlus", true, loader)
                    .getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, String> subscriber : findSubscribers(loader).entrySet()) {
            try {
                Class<?> type = Class.forName(subscriber.getKey(), true, loader);
                ("MOD".equals(subscriber.getValue()) ? modBus : MinecraftForge.EVENT_BUS).register(type);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Each event is posted once, in this fixed order, on the calling thread; Forge fires
        // RegisterEvent once per registry, so every DeferredRegister here sees one event for all
        // registries.
        modBus.post(new RegisterEvent());
        entityAttributes = new EntityAttributeCreationEvent();
        modBus.post(entityAttributes);
        modBus.post(new FMLClientSetupEvent());
        keyMappings = new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_);
        modBus.post(keyMappings);
        entityRenderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(entityRenderers);
        particleProviders = new RegisterParticleProvidersEvent();
        modBus.post(particleProviders);
        return mod;
    }

    // Class name -> bus name ("FORGE" or "MOD") of every mod class marked @Mod.EventBusSubscriber(modid = mmcuriosplus),
    // read with ASM so no class is loaded by the scan; the mixin package is skipped.
    private static Map<String, String> findSubscribers(ClassLoader loader) {
        Map<String, String> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = loader.getResources(PACKAGE.substring(0, PACKAGE.length() - 1));
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (isModClass(entry.getName())) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                scan(in.readAllBytes(), found);
                            }
                        }
                    }
                } else {
                    Path dir = Paths.get(root.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.toList()) {
                            if (isModClass(PACKAGE + dir.relativize(file).toString().replace('\\', '/'))) {
                                scan(Files.readAllBytes(file), found);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static boolean isModClass(String path) {
        return path.startsWith(PACKAGE) && path.endsWith(".class") && !path.startsWith(PACKAGE + "mixin/");
    }

    private static void scan(byte[] bytes, Map<String, String> found) {
        ClassReader reader = new ClassReader(bytes);
        String[] modidAndBus = new String[2];
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!SUBSCRIBER.equals(descriptor)) {
                    return null;
                }
                modidAndBus[0] = "";
                modidAndBus[1] = "FORGE";
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if (name.equals("modid")) {
                            modidAndBus[0] = (String) value;
                        }
                    }

                    @Override
                    public void visitEnum(String name, String enumDescriptor, String value) {
                        if (name.equals("bus")) {
                            modidAndBus[1] = value;
                        }
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        // The annotation's Dist values are never read, so a subscriber limited to the client is
        // registered on every load; Forge skips subscribers whose dists leave out the running
        // side.
        if (modidAndBus[0] != null && (modidAndBus[0].isEmpty() || modidAndBus[0].equals(MODID))) {
            found.put(reader.getClassName().replace('/', '.'), modidAndBus[1]);
        }
    }
}
