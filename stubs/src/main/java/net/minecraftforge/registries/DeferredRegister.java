// Stand-in for Forge (collects entries and registers them when the mod bus fires RegisterEvent), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(new ForgeRegistry<>(BuiltInRegistries.get(key)), modid);
    }

    public synchronized <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (registered) {
            throw new IllegalStateException("Cannot register " + name + " after RegisterEvent has been fired");
        }
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, name);
        for (RegistryObject<? extends T> existing : entries.keySet()) {
            if (existing.getId().equals(id)) {
                throw new IllegalArgumentException("Duplicate registration " + id);
            }
        }
        RegistryObject<I> object = RegistryObject.deferred(id);
        entries.put(object, sup);
        return object;
    }

    public void register(IEventBus bus) {
        // Any RegisterEvent triggers addEntries, since this event carries no registry key; Forge
        // adds entries only on the RegisterEvent for the register's own registry.
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::addEntries);
    }

    // Runs once per JVM: a later load of the mod reuses the objects made the first time.
    @SuppressWarnings("unchecked")
    private synchronized void addEntries(RegisterEvent event) {
        if (registered) {
            return;
        }
        registered = true;
        for (Map.Entry<RegistryObject<? extends T>, Supplier<? extends T>> entry : entries.entrySet()) {
            T value = entry.getValue().get();
            registry.register(entry.getKey().getId(), value);
            ((RegistryObject<T>) entry.getKey()).fill(value);
        }
    }

    @SuppressWarnings("unchecked")
    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableCollection((Collection<RegistryObject<T>>) (Collection<?>) entries.keySet());
    }
}
