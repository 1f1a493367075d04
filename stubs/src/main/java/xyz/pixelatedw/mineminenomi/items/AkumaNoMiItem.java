// Stand-in for Mine Mine no Mi (a devil fruit item with its tier), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.items;

import net.minecraft.world.item.Item;

public class AkumaNoMiItem extends Item {
    private final int tier;

    public AkumaNoMiItem(int tier) {
        super(new Item.Properties().m_41487_(1));
        this.tier = tier;
    }

    public int getTier() {
        return tier;
    }
}
