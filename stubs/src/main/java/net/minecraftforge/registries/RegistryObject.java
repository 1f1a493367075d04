// Stand-in for Forge (a handle to a registry entry, filled when registration runs), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ForgeRegistry<? super T> registry;
    private Supplier<? extends T> lazy;
    private T value;

    private RegistryObject(ResourceLocation id, ForgeRegistry<? super T> registry, Supplier<? extends T> lazy) {
        this.id = id;
        this.registry = registry;
        this.lazy = lazy;
    }

    static <T> RegistryObject<T> deferred(ResourceLocation id) {
        return new RegistryObject<>(id, null, null);
    }

    /**
     * First get() runs the supplier and registers the result in any given registry; Forge's
     * RegistryObject only looks up existing entries.
     */
    public static <T> RegistryObject<T> of(ResourceLocation id, ForgeRegistry<? super T> registry, Supplier<? extends T> supplier) {
        return new RegistryObject<>(id, registry, supplier);
    }

    void fill(T filled) {
        value = filled;
    }

    @Override
    public synchronized T get() {
        if (value == null && lazy != null) {
            value = lazy.get();
            lazy = null;
            if (registry != null) {
                registry.register(id, value);
            }
        }
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }
}
