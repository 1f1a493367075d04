// Stand-in for Mine Mine no Mi (opens a trader's screen on a client), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.packets.server.ui;

import java.util.List;

import xyz.pixelatedw.mineminenomi.api.TradeEntry;

public class SOpenTraderScreenPacket {
    public final int traderId;
    public final List<TradeEntry> trades;

    public SOpenTraderScreenPacket(int traderId, List<TradeEntry> trades) {
        this.traderId = traderId;
        this.trades = List.copyOf(trades);
    }
}
