// Stand-in for Minecraft (item model properties), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation id, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(id, function);
    }

    public static ClampedItemPropertyFunction getProperty(Item item, ResourceLocation id) {
        // Only per-item entries are searched; Minecraft first checks its generic properties, such
        // as damage.
        return PROPERTIES.getOrDefault(item, Map.of()).get(id);
    }
}
