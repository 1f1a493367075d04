// Stand-in for Minecraft (an entity attribute kind with its default value), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    public final String descriptionId;
    public final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
