// Stand-in for Minecraft (particle type without extra data), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
}
