/*
 * Declares an uncommon charm-slot curio that stacks to one, has no forced glint and shows one gray
 * tooltip line.
 */
package com.brisalin.mmcuriosplus.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CombatManualItem extends BaseCurioItem {

    public CombatManualItem() {
        super(false, new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON),
                new String[]{"charm"}, "item.mmcuriosplus.combat_manual.tooltip");
    }
}
