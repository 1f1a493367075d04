// Stand-in for Minecraft (vanilla particle types), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123796_ = register("f_123796_");
    public static final SimpleParticleType f_123809_ = register("f_123809_");

    private static SimpleParticleType register(String name) {
        return BuiltInRegistries.PARTICLE_TYPE.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), new SimpleParticleType());
    }
}
