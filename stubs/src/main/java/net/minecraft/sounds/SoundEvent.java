// Stand-in for Minecraft (sound event), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    public SoundEvent(ResourceLocation location) {
        this.location = location;
    }
    @Override
    public String toString() {
        return "SoundEvent[" + location + "]";
    }
}
