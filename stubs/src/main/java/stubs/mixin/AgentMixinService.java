// Stand-in for the launcher's mixin service (ModLauncher), written for this project; not the launcher's code.
package stubs.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

@SuppressWarnings("deprecation")
public class AgentMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
    private IConsumer<Phase> phaseConsumer;

    @Override
    public void wire(Phase phase, IConsumer<Phase> consumer) {
        super.wire(phase, consumer);
        phaseConsumer = consumer;
    }

    /**
     * Steps through INIT to DEFAULT at once, where the launcher's service advances phases as
     * launch proceeds; wire must run first, since phaseConsumer stays null until then.
     */
    void gotoDefaultPhase() {
        phaseConsumer.accept(Phase.INIT);
        phaseConsumer.accept(Phase.DEFAULT);
    }

    IMixinTransformer createTransformer() {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    @Override
    public String getName() {
        return "mmcuriosplus-agent";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return LOADER.getResourceAsStream(name);
    }

    @Override
    protected ILogger createLogger(String name) {
        return new StderrLogger(name);
    }

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    /**
     * Classes come from the system class loader, whereas the launcher's service loads them through
     * the launcher's own class loader.
     */
    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, LOADER);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, LOADER);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, LOADER);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * runTransformers is ignored and the raw class bytes are read, whereas the launcher's service
     * can pass them through launcher transformers first.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    static final class StderrLogger extends LoggerAdapterAbstract {
        StderrLogger(String name) {
            super(name);
        }

        @Override
        public String getType() {
            return "stderr";
        }

        @Override
        public void catching(Level level, Throwable t) {
            log(level, "Catching " + t, t);
        }

        @Override
        public void log(Level level, String message, Object... params) {
            FormattedMessage formatted = new FormattedMessage(message, params);
            log(level, formatted.getMessage(), formatted.getThrowable());
        }

        /**
         * Only FATAL and ERROR reach MixinAgent.record and WARN reaches stderr; lower levels are
         * dropped, unlike the launcher's log4j-backed logger.
         */
        @Override
        public void log(Level level, String message, Throwable t) {
            if (level.compareTo(Level.ERROR) <= 0) {
                MixinAgent.record("[" + getId() + "] " + message, t);
            } else if (level == Level.WARN) {
                System.err.println("[" + getId() + "/WARN] " + message);
                if (t != null) {
                    t.printStackTrace();
                }
            }
        }

        @Override
        public <T extends Throwable> T throwing(T t) {
            log(Level.WARN, "Throwing " + t, t);
            return t;
        }
    }
}
