// Stand-in for Mine Mine no Mi (its fixed texts), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init.i18n;

import net.minecraft.network.chat.Component;

public class ModI18n {
    public static final Component ITEM_FRUIT_CLUE = Component.m_237113_("Devil Fruit Clue");
}
