/*
 * Declares a rare feet-slot curio with no behaviour of its own; everything comes from the
 * BaseCurioItem constructor arguments below.
 */
package com.brisalin.mmcuriosplus.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SanjisPBsItem extends BaseCurioItem {

    public SanjisPBsItem() {
        super(true,
                new Item.Properties()
                        .m_41487_(1)
                        .m_41497_(Rarity.RARE),
                new String[]{"feet"},
                "item.mmcuriosplus.sanjis_pbs.tooltip");
    }
}
