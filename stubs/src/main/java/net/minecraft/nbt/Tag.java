// Stand-in for Minecraft (NBT tag), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();
}
