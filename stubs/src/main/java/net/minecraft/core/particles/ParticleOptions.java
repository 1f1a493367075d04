// Stand-in for Minecraft (particle options), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
