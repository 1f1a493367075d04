/*
 * Stores a three-state scan mode as an integer id in the stack's NBT and shows it in the tooltip.
 * getScanMode decodes the id, falling back to WIDE. cycleScanMode advances WIDE to FOCUS to OFF
 * and back to WIDE, writing the new id.
 */
package com.brisalin.mmcuriosplus.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PowerViserItem extends BaseCurioItem {

    private static final String TAG_SCAN_MODE = "PowerViserScanMode";

    public PowerViserItem() {
        super(true, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE),
                new String[]{"head"}, "item.mmcuriosplus.power_viser.tooltip");
    }

    public static ScanMode getScanMode(ItemStack stack) {
        if (!stack.m_41782_()) return ScanMode.WIDE;
        return ScanMode.byId(stack.m_41784_().m_128451_(TAG_SCAN_MODE));
    }

    /**
     * Returns the new mode after writing it; from OFF (id 2) it moves to WIDE and stores 0.
     */
    public static ScanMode cycleScanMode(ItemStack stack) {
        ScanMode next = getScanMode(stack).next();
        stack.m_41784_().m_128405_(TAG_SCAN_MODE, next.id);
        return next;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.mmcuriosplus.vegapunk_creation")
                .m_130940_(ChatFormatting.AQUA));
        // The heading line goes above the base tooltip lines and the mode line goes below them.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237110_("item.mmcuriosplus.power_viser.mode",
                        Component.m_237115_(getScanMode(stack).displayNameKey))
                .m_130940_(ChatFormatting.AQUA));
    }

    public enum ScanMode {
        WIDE(0, "item.mmcuriosplus.power_viser.mode.wide"),

        FOCUS(1, "item.mmcuriosplus.power_viser.mode.focus"),

        OFF(2, "item.mmcuriosplus.power_viser.mode.off");

        /**
         * The id is the value saved in NBT, so stored modes depend on these numbers staying fixed.
         */
        private final int id;
        private final String displayNameKey;

        ScanMode(int id, String displayNameKey) {
            this.id = id;
            this.displayNameKey = displayNameKey;
        }

        public String getDisplayNameKey() { return displayNameKey; }

        private ScanMode next() {
            return switch (this) {
                case WIDE -> FOCUS;
                case FOCUS -> OFF;
                case OFF -> WIDE;
            };
        }

        /**
         * Unknown ids, such as 5, map to WIDE rather than failing.
         */
        private static ScanMode byId(int id) {
            for (ScanMode mode : values()) {
                if (mode.id == id) return mode;
            }
            return WIDE;
        }
    }
}
