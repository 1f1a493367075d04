// Stand-in for Minecraft (particle type), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
