/*
 * Declares an epic curio item whose only setup is the rarity, the identifier "charm" and one
 * translation key passed to BaseCurioItem.
 */
package com.brisalin.mmcuriosplus.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RevivalArtifactItem extends BaseCurioItem {

    public RevivalArtifactItem() {
        super(true, new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), new String[]{"charm"},
                "item.mmcuriosplus.revival_artifact.tooltip");
    }
}
