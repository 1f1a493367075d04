// Stand-in for Mine Mine no Mi (server options; fields set by the host or tests), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.config;

public class ServerConfig {
    public static boolean randomizedFruits;
    public static boolean oneFruitPerWorldSimpleLogic;

    public static boolean getRandomizedFruits() {
        return randomizedFruits;
    }

    public static boolean hasOneFruitPerWorldSimpleLogic() {
        return oneFruitPerWorldSimpleLogic;
    }
}
