// Stand-in for Minecraft (packet buffer; the mod's packets carry no data, so it holds none), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.network;

public class FriendlyByteBuf {
}
