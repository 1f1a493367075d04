// Stand-in for Mine Mine no Mi (one trader offer; price and flags live in the stack's tag), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api;

import net.minecraft.world.item.ItemStack;

public class TradeEntry {
    private final ItemStack stack;

    public TradeEntry(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
