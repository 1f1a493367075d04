/*
 * An empty packet that asks the server to cycle the scan mode of the sender's equipped Power Viser
 * curio. encode and the buffer constructor write and read nothing, so only the packet id crosses
 * the network. handle queues its work on the main thread and then reports the new mode back to the
 * player.
 */
package com.brisalin.mmcuriosplus.network;

import com.brisalin.mmcuriosplus.item.PowerViserItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import top.theillusivec4.curios.api.CuriosApi;

public class PowerViserModePacket {
   public PowerViserModePacket() {
   }

   public PowerViserModePacket(FriendlyByteBuf buf) {
   }

   public void encode(FriendlyByteBuf buf) {
   }

   public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context context = contextSupplier.get();
      context.enqueueWork(() -> {
         ServerPlayer player = context.getSender();
         // getSender is null unless the packet arrived from a client connection, so in that case
         // the work does nothing.
         if (player == null) {
            return;
         }
         // Cycles the scan mode of the first equipped Power Viser and reports it on the action bar
         CuriosApi.getCuriosInventory(player).ifPresent(handler -> 
            handler.findCurios(stack -> stack.m_41720_() instanceof PowerViserItem).stream().findFirst().ifPresent(slotResult -> {
               ItemStack stack = slotResult.stack();
               PowerViserItem.ScanMode mode = PowerViserItem.cycleScanMode(stack);
               // The mode's display key is nested as a translatable argument of the message key,
               // so both are translated on the client.
               player.m_5661_(Component.m_237110_("message.mmcuriosplus.power_viser.mode", Component.m_237115_(mode.getDisplayNameKey())), true);
            })
         );
      });
      // Marked handled at once, before the queued work runs, so Forge treats the message as
      // consumed.
      context.setPacketHandled(true);
   }
}
