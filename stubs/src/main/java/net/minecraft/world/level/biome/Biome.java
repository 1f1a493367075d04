// Stand-in for Minecraft (biome), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.level.biome;

public class Biome {
    private final float baseTemperature;

    public Biome(float baseTemperature) {
        this.baseTemperature = baseTemperature;
    }

    public float m_47554_() {
        return baseTemperature;
    }
}
