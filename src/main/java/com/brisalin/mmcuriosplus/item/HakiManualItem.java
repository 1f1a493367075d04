/*
 * Declares an uncommon curio item with no behaviour beyond what BaseCurioItem does with its
 * arguments.
 */
package com.brisalin.mmcuriosplus.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HakiManualItem extends BaseCurioItem {

    public HakiManualItem() {
        super(false, new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), new String[]{"charm"},
                "item.mmcuriosplus.haki_manual.tooltip");
    }
}
