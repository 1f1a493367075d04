// Stand-in for Minecraft (outcome of an interaction), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
