/*
 * Server-bound message with an empty body: the decoding constructor and encode touch no bytes, and
 * handle looks up the sender's Curios inventory and boosts the first Dom Shoes stack found there.
 */
package com.brisalin.mmcuriosplus.network;

import com.brisalin.mmcuriosplus.item.DomShoesItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Carries no data: its arrival alone asks the server to boost the sender's first
 * equipped Dom Shoes.
 */
public class DomShoesBoostPacket {
   public DomShoesBoostPacket() {
   }

   public DomShoesBoostPacket(FriendlyByteBuf buf) {
   }

   public void encode(FriendlyByteBuf buf) {
   }

   public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context context = contextSupplier.get();
      // Queued so the inventory lookup and the boost run on the main server thread, not the
      // network thread.
      context.enqueueWork(() -> {
         ServerPlayer player = context.getSender();
         // A missing sender ends the work quietly, so nothing is boosted.
         if (player == null) {
            return;
         }
         CuriosApi.getCuriosInventory(player).ifPresent(handler ->
            handler.findCurios(stack -> stack.m_41720_() instanceof DomShoesItem).stream().findFirst()
               .ifPresent(slotResult -> DomShoesItem.boost(player, slotResult.stack()))
         );
      });
      // Marked handled at once, before the queued work has run.
      context.setPacketHandled(true);
   }
}
