// Stand-in for Minecraft (sound category), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
