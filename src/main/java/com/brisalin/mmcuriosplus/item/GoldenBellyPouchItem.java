/*
 * Declares an epic curio item with no behaviour of its own, passing the identifier "charm" and two
 * translation keys to BaseCurioItem.
 */
package com.brisalin.mmcuriosplus.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GoldenBellyPouchItem extends BaseCurioItem {

    public GoldenBellyPouchItem() {
        super(true, new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), new String[]{"charm"},
                "item.mmcuriosplus.golden_belly_pouch.tooltip",
                "item.mmcuriosplus.golden_belly_pouch.tooltip2");
    }
}
