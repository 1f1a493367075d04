// Stand-in for Minecraft (a kind of status effect), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.effect;

public class MobEffect {
    public final String id;

    public MobEffect(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
