// Stand-in for Mine Mine no Mi (a client's purchase from a trader; the server takes the price in belly and hands over the stack), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.packets.client.trade;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import xyz.pixelatedw.mineminenomi.api.TradeEntry;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.entities.mobs.TraderEntity;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.trade.SUpdateTraderOffersPacket;

public class CBuyFromTraderPacket {
    private int traderId;
    private ItemStack stack;
    private int amount;

    public CBuyFromTraderPacket(int traderId, ItemStack stack, int amount) {
        this.traderId = traderId;
        this.stack = stack;
        this.amount = amount;
    }

    public static void handle(CBuyFromTraderPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null || !(player.m_9236_().m_6815_(message.traderId) instanceof TraderEntity trader) || !trader.canTrade(player)) {
                return;
            }
            Optional<TradeEntry> entry = trader.getTradingItems().stream()
                    .filter(offer -> offer.getItemStack().m_41720_() == message.stack.m_41720_()).findFirst();
            IEntityStats stats = EntityStatsCapability.get(player).orElse(null);
            long price = entry.isEmpty() ? 0 : (long) entry.get().getItemStack().m_41784_().m_128451_("price") * message.amount;
            if (entry.isEmpty() || stats == null || stats.getBelly() < price) {
                return;
            }
            stats.alterBelly(-price);
            ItemStack bought = message.stack.m_41777_();
            bought.m_41764_(message.amount);
            player.m_150109_().m_36054_(bought);
            if (!entry.get().getItemStack().m_41784_().m_128471_("isInfinite")) {
                trader.getTradingItems().remove(entry.get());
            }
            ModNetwork.sendTo(new SUpdateTraderOffersPacket(trader.m_19879_(), trader.getTradingItems()), player);
        });
        ctx.get().setPacketHandled(true);
    }
}
