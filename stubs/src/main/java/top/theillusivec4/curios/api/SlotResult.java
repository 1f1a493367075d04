// Stand-in for Curios (a found curio and its slot), written from mmcuriosplus's callers; not the host's code.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
