// Stand-in for Minecraft (render type), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<ResourceLocation, RenderType> ARMOR_CUTOUT_NO_CULL = new HashMap<>();
    public final String name;
    public final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110431_(ResourceLocation texture) {
        // Cached per texture, so one texture always gives the same instance, but no render state
        // is set up as in Minecraft.
        return ARMOR_CUTOUT_NO_CULL.computeIfAbsent(texture, location -> new RenderType("armor_cutout_no_cull", location));
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
