/*
 * Sets up the mod's single Forge network channel and registers its three packet types on it.
 * register() must run before any packet is sent, and both sides must register the same packets in
 * the same order so the numeric ids match.
 */
package com.brisalin.mmcuriosplus.network;

import com.brisalin.mmcuriosplus.MMCuriosPlus;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
   private static final String PROTOCOL_VERSION = "1";
   /**
    * Connections are accepted only when the other side reports PROTOCOL_VERSION.
    */
   public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
      ResourceLocation.fromNamespaceAndPath(MMCuriosPlus.MODID, "main"), 
      () -> PROTOCOL_VERSION, 
      version -> PROTOCOL_VERSION.equals(version), 
      version -> PROTOCOL_VERSION.equals(version)
   );
   /**
    * Incremented after each registration, so the packets get ids 0, 1 and 2 in the order listed in
    * register().
    */
   private static int packetId = 0;

   public static void register() {
      CHANNEL.registerMessage(packetId++, DomShoesTogglePacket.class, DomShoesTogglePacket::encode, DomShoesTogglePacket::new, DomShoesTogglePacket::handle);
      CHANNEL.registerMessage(packetId++, DomShoesBoostPacket.class, DomShoesBoostPacket::encode, DomShoesBoostPacket::new, DomShoesBoostPacket::handle);
      CHANNEL.registerMessage(packetId++, PowerViserModePacket.class, PowerViserModePacket::encode, PowerViserModePacket::new, PowerViserModePacket::handle);
   }
}
