// Stand-in for Mine Mine no Mi (currencies), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.enums;

public enum Currency {
    BELLY, EXTOL
}
