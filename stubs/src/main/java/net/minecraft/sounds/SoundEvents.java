// Stand-in for Minecraft (vanilla sound events), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11736_ = create("f_11736_");
    public static final SoundEvent f_11738_ = create("f_11738_");
    public static final SoundEvent f_11871_ = create("f_11871_");
    public static final SoundEvent f_12346_ = create("f_12346_");
    public static final SoundEvent f_12347_ = create("f_12347_");
    public static final SoundEvent f_144050_ = create("f_144050_");
    public static final SoundEvent f_144243_ = create("f_144243_");
    public static final SoundEvent f_144245_ = create("f_144245_");

    /**
     * Ids here are the field names, not the real sound ids.
     */
    private static SoundEvent create(String name) {
        return new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }
}
