// Stand-in for Mine Mine no Mi (its loot table ids), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;

public class ModLootTables {
    public static final ResourceLocation PIRATE_TRADER = ModValues.id("entities/traders/pirate_trader");
}
