// Stand-in for Minecraft (tool tier), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.item;

public interface Tier {
}
