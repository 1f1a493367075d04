// Stand-in for Minecraft (vanilla model layers), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171164_ =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "player"), "inner_armor");
}
