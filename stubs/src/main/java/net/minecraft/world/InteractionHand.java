// Stand-in for Minecraft (which hand holds an item), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
