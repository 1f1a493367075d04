// Stand-in for Mine Mine no Mi (a client particle drawn from one texture with its data's look), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class SimpleParticle extends Particle {
    public final ResourceLocation texture;
    public final SimpleParticleData data;

    public SimpleParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, ResourceLocation texture, SimpleParticleData data) {
        super(level, x, y, z, xd, yd, zd);
        this.texture = texture;
        this.data = data;
    }

    public static class Factory implements ParticleProvider<SimpleParticleData> {
        public final ResourceLocation texture;

        public Factory(ResourceLocation texture) {
            this.texture = texture;
        }

        @Override
        public Particle createParticle(SimpleParticleData data, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new SimpleParticle(level, x, y, z, xd, yd, zd, texture, data);
        }
    }
}
