// Stand-in for the launcher's mixin service (ModLauncher), written for this project; not the launcher's code.
package stubs.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    // Failure policy: the JVM swallows a ClassFileTransformer's exception and loads the class unmixed, so each one (and each
    // ERROR/FATAL line Mixin logs) is printed to stderr at once and added to ERRORS. Tests fail the run by asserting that
    // audit() (which also force-loads every target not mixed yet) returns an empty list; a shutdown hook repeats the summary,
    // and only with -Dstubs.mixin.failOnExit=true halts with status 1 (halting a surefire fork by default would be too blunt).
    public static final List<String> ERRORS = new CopyOnWriteArrayList<>();
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/", "stubs/mixin/"};
    private static IMixinTransformer transformer;

    private MixinAgent() {
    }

    public static void premain(String config, Instrumentation inst) {
        MixinBootstrap.init();
        Mixins.addConfiguration(config);
        AgentMixinService service = (AgentMixinService) MixinService.getService();
        service.gotoDefaultPhase();
        transformer = service.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                return redefined == null && loader != null && name != null ? mix(name, bytes) : null;
            }
        });
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!ERRORS.isEmpty()) {
                System.err.println("[mixin agent] " + ERRORS.size() + " mixin error(s) recorded: " + ERRORS);
                if (Boolean.getBoolean("stubs.mixin.failOnExit")) {
                    Runtime.getRuntime().halt(1);
                }
            }
        }));
    }

    private static byte[] mix(String name, byte[] bytes) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return null;
            }
        }
        try {
            return transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes);
        } catch (Throwable t) {
            record("transforming " + name.replace('/', '.'), t);
            return null;
        }
    }

    public static void record(String what, Throwable t) {
        ERRORS.add(t == null ? what : what + ": " + t);
        System.err.println("[mixin agent] ERROR " + what);
        if (t != null) {
            t.printStackTrace();
        }
    }

    public static List<String> audit() {
        if (transformer == null) {
            record("mixin agent not active (run with -javaagent)", null);
        } else {
            transformer.audit(MixinEnvironment.getCurrentEnvironment());
        }
        return ERRORS;
    }
}
