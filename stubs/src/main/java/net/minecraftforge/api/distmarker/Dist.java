// Stand-in for Forge (physical side), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
