// Stand-in for Mine Mine no Mi (its tool tiers), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.item.Tier;

public class ModTiers {
    public static final Tier HOOK = new Tier() {
    };
}
