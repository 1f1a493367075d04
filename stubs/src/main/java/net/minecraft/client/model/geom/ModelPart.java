// Stand-in for Minecraft (model part), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    /**
     * Minecraft's ModelPart stores no name; this stub keeps one, which HumanoidModel records when
     * drawing.
     */
    public final String name;
    public boolean f_104207_ = true;
    public float xRot;
    public float yRot;
    public float zRot;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, Map<String, ModelPart> children) {
        this.name = name;
        this.children = children;
    }

    public ModelPart getChild(String childName) {
        ModelPart child = children.get(childName);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + childName);
        }
        return child;
    }
}
