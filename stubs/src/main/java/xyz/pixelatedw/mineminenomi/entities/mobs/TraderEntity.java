// Stand-in for Mine Mine no Mi (base of trader mobs: holds the offers it sells), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.entities.mobs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.TradeEntry;
import xyz.pixelatedw.mineminenomi.api.enums.Currency;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenTraderScreenPacket;

public abstract class TraderEntity extends PathfinderMob implements RangedAttackMob {
    private List<TradeEntry> tradingItems = new ArrayList<>();

    protected TraderEntity(EntityType<? extends TraderEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_, 20.0D).add(Attributes.f_22279_, 0.25D);
    }

    public List<TradeEntry> getTradingItems() {
        return tradingItems;
    }

    public void setTradingItems(List<TradeEntry> tradingItems) {
        this.tradingItems = new ArrayList<>(tradingItems);
    }

    /** A player who may trade gets the trade screen; anyone else is told why not. */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!canTrade(player)) {
            player.m_213846_(getTradeFailMessage());
            return InteractionResult.FAIL;
        }
        ModNetwork.sendTo(new SOpenTraderScreenPacket(m_19879_(), tradingItems), player);
        return InteractionResult.SUCCESS;
    }

    public abstract boolean canTrade(Player player);

    public abstract Component getTradeFailMessage();

    public abstract ResourceLocation getTradeTable();

    public abstract Currency getCurrency();
}
