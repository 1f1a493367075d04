// Stand-in for Minecraft (a server player's connection), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    /** Every packet sent to the client, in order. */
    public final List<Packet<?>> sentPackets = new ArrayList<>();

    public void m_9829_(Packet<?> packet) {
        sentPackets.add(packet);
    }
}
