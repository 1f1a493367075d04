// Stand-in for Mine Mine no Mi (helper maths), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api;

public class WyHelper {
    public static double percentage(double percentage, double value) {
        return value * percentage / 100.0D;
    }
}
