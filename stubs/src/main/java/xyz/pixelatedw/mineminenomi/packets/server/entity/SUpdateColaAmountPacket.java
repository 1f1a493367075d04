// Stand-in for Mine Mine no Mi (tells a client an entity's cola), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.packets.server.entity;

import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

public class SUpdateColaAmountPacket {
    public final int entityId;
    public final int cola;

    public SUpdateColaAmountPacket(Player player) {
        this.entityId = player.m_19879_();
        this.cola = EntityStatsCapability.get(player).map(IEntityStats::getCola).orElse(0);
    }
}
