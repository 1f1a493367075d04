/*
 * Exposes the buy-from-trader packet's private trader id, requested stack and amount as getters,
 * so the purchase redirect can read them after casting the packet to this interface.
 */
package com.brisalin.mmcuriosplus.mixin;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import xyz.pixelatedw.mineminenomi.packets.client.trade.CBuyFromTraderPacket;

@Mixin(value = CBuyFromTraderPacket.class, remap = false)
public interface CBuyFromTraderPacketAccessor {
    @Accessor("traderId")
    int mmcuriosplus$getTraderId();

    @Accessor("stack")
    ItemStack mmcuriosplus$getStack();

    @Accessor("amount")
    int mmcuriosplus$getAmount();
}
