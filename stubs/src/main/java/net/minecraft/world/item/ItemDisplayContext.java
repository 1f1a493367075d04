// Stand-in for Minecraft (item render context), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    HEAD
}
