// Stand-in for Mine Mine no Mi (doriki change event; Pre is posted before the gain and may change or cancel it), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.events.stats;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class DorikiEvent extends PlayerEvent {
    protected double doriki;

    public DorikiEvent(Player player, double doriki) {
        super(player);
        this.doriki = doriki;
    }

    public double getDoriki() {
        return doriki;
    }

    public static class Pre extends DorikiEvent {
        public Pre(Player player, double doriki) {
            super(player, doriki);
        }

        public void setDoriki(double doriki) {
            this.doriki = doriki;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}
