/*
 * Provides shared curio-item behaviour: placement limited to a fixed set of slot identifiers, an
 * optional forced enchantment glint, and gray tooltip lines built from translation keys in the
 * order given.
 */
package com.brisalin.mmcuriosplus.item;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class BaseCurioItem extends Item implements ICurioItem {

    private final boolean foil;
    private final Set<String> allowedSlots;
    private final String[] tooltipKeys;

    public BaseCurioItem(boolean foil, Item.Properties properties, String[] allowedSlots, String... tooltipKeys) {
        super(properties);
        this.foil         = foil;
        // Set.of throws at construction on a duplicate or null slot name.
        this.allowedSlots = Set.of(allowedSlots);
        this.tooltipKeys  = tooltipKeys;
    }

    /**
     * Controls which Curios slots this item can be placed into.
     * Override or pass allowedSlots in the constructor to restrict placement.
     */
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Exact, case-sensitive match on the slot identifier; an empty slot array accepts no slot.
        return allowedSlots.contains(slotContext.identifier());
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // A true foil flag forces the glint; otherwise the default item check decides.
        return foil || super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        for (String key : tooltipKeys) {
            tooltip.add(Component.m_237115_(key).m_130940_(ChatFormatting.GRAY));
        }
    }
}
