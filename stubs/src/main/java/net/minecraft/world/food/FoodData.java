// Stand-in for Minecraft (a player's hunger and saturation), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.food;

public class FoodData {
    public int foodLevel = 20;
    private float saturationLevel = 5.0F;
    public float m_38722_() {
        return saturationLevel;
    }

    public void m_38717_(float saturation) {
        this.saturationLevel = saturation;
    }
}
