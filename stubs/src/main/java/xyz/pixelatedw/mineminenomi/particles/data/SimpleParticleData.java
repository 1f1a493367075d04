// Stand-in for Mine Mine no Mi (a particle type that is also its own options: colour, size, life, motion), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.particles.data;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public class SimpleParticleData extends ParticleType<SimpleParticleData> implements ParticleOptions {
    public final ParticleType<SimpleParticleData> type;
    public float red = 1.0F;
    public float green = 1.0F;
    public float blue = 1.0F;
    public float alpha = 1.0F;
    public float size = 1.0F;
    public int life = 20;
    public double motionX;
    public double motionY;
    public double motionZ;
    public boolean hasMotionDecay;
    public boolean hasScaleDecay;

    public SimpleParticleData() {
        this.type = this;
    }

    public SimpleParticleData(ParticleType<SimpleParticleData> type) {
        this.type = type;
    }

    public void setColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setLife(int life) {
        this.life = life;
    }

    public void setMotion(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
    }

    public void setHasMotionDecay(boolean hasMotionDecay) {
        this.hasMotionDecay = hasMotionDecay;
    }

    public void setHasScaleDecay(boolean hasScaleDecay) {
        this.hasScaleDecay = hasScaleDecay;
    }
}
