// Stand-in for Minecraft (tooltip detail flag), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.item;

public interface TooltipFlag {
}
