// Stand-in for Mine Mine no Mi (currency change event; Pre is posted before the gain and may change or cancel it), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.events.stats;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

import xyz.pixelatedw.mineminenomi.api.enums.Currency;

public class CurrencyEvent extends PlayerEvent {
    private final Currency currency;
    protected long amount;

    public CurrencyEvent(Player player, Currency currency, long amount) {
        super(player);
        this.currency = currency;
        this.amount = amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public long getAmount() {
        return amount;
    }

    public static class Pre extends CurrencyEvent {
        public Pre(Player player, Currency currency, long amount) {
            super(player, currency, amount);
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}
