// Stand-in for Forge (listener order, first to last), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
