// Stand-in for Minecraft (network packet), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
