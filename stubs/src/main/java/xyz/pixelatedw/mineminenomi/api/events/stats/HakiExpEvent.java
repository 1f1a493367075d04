// Stand-in for Mine Mine no Mi (haki experience change event; Pre is posted before the gain and may change or cancel it), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.events.stats;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class HakiExpEvent extends PlayerEvent {
    protected float hakiExp;

    public HakiExpEvent(Player player, float hakiExp) {
        super(player);
        this.hakiExp = hakiExp;
    }

    public float getHakiExp() {
        return hakiExp;
    }

    public static class Pre extends HakiExpEvent {
        public Pre(Player player, float hakiExp) {
            super(player, hakiExp);
        }

        public void setHakiExp(float hakiExp) {
            this.hakiExp = hakiExp;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}
