// Stand-in for Minecraft (entity event packet), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundEntityEventPacket implements Packet<Object> {
    public final int entityId;
    public final byte eventId;

    public ClientboundEntityEventPacket(Entity entity, byte eventId) {
        this.entityId = entity.m_19879_();
        this.eventId = eventId;
    }
}
