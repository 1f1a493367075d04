// Stand-in for Minecraft (baked model layers), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityModelSet {
    public static final List<String> HUMANOID_PARTS =
            List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");
    /**
     * Only the player inner armor layer is known, and its parts are bare names with no geometry,
     * unlike Minecraft's baked layers.
     */
    public final Map<ModelLayerLocation, List<String>> layers = new HashMap<>(Map.of(ModelLayers.f_171164_, HUMANOID_PARTS));

    public ModelPart m_171103_(ModelLayerLocation layer) {
        List<String> parts = layers.get(layer);
        if (parts == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        Map<String, ModelPart> children = new LinkedHashMap<>();
        for (String part : parts) {
            children.put(part, new ModelPart(part, Map.of()));
        }
        return new ModelPart("root", children);
    }
}
