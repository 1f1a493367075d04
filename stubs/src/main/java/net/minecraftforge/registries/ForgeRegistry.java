// Stand-in for Forge (a Forge view of a registry; ids live in the wrapped vanilla Registry), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Registry<V> registry;

    public ForgeRegistry(Registry<V> registry) {
        this.registry = registry;
    }

    public void register(ResourceLocation id, V value) {
        registry.register(id, value);
    }

    public ResourceLocation getKey(V value) {
        return registry.m_7981_(value);
    }

    public V getValue(ResourceLocation id) {
        return registry.m_7745_(id);
    }
}
