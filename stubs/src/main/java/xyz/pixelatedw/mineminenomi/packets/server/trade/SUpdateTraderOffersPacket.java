// Stand-in for Mine Mine no Mi (tells a client a trader's offers), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.packets.server.trade;

import java.util.List;

import xyz.pixelatedw.mineminenomi.api.TradeEntry;

public class SUpdateTraderOffersPacket {
    public final int traderId;
    public final List<TradeEntry> trades;

    public SUpdateTraderOffersPacket(int traderId, List<TradeEntry> trades) {
        this.traderId = traderId;
        this.trades = List.copyOf(trades);
    }
}
