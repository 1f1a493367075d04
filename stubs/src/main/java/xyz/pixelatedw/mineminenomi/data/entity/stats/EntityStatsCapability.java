// Stand-in for Mine Mine no Mi (per-entity stats; gains post their Pre event first and apply what it holds after), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;

import xyz.pixelatedw.mineminenomi.api.enums.Currency;
import xyz.pixelatedw.mineminenomi.api.events.stats.CurrencyEvent;
import xyz.pixelatedw.mineminenomi.api.events.stats.DorikiEvent;

public class EntityStatsCapability {
    private static final Map<LivingEntity, IEntityStats> STATS = new WeakHashMap<>();

    public static synchronized LazyOptional<IEntityStats> get(LivingEntity entity) {
        IEntityStats stats = STATS.computeIfAbsent(entity, Stats::new);
        return LazyOptional.of(() -> stats);
    }

    private static class Stats implements IEntityStats {
        private final LivingEntity entity;
        private String race = "human";
        private double doriki;
        private long belly;
        private int cola;
        private int maxCola = 100;

        Stats(LivingEntity entity) {
            this.entity = entity;
        }

        public String getRace() {
            return race;
        }

        public void setRace(String race) {
            this.race = race;
        }

        public double getDoriki() {
            return doriki;
        }

        public void alterDoriki(double amount) {
            if (entity instanceof Player player) {
                DorikiEvent.Pre event = new DorikiEvent.Pre(player, amount);
                if (MinecraftForge.EVENT_BUS.post(event)) {
                    return;
                }
                amount = event.getDoriki();
            }
            doriki = Math.max(0, doriki + amount);
        }

        public long getBelly() {
            return belly;
        }

        public void alterBelly(long amount) {
            if (entity instanceof Player player) {
                CurrencyEvent.Pre event = new CurrencyEvent.Pre(player, Currency.BELLY, amount);
                if (MinecraftForge.EVENT_BUS.post(event)) {
                    return;
                }
                amount = event.getAmount();
            }
            belly = Math.max(0, belly + amount);
        }

        public int getCola() {
            return cola;
        }

        public void setCola(int cola) {
            this.cola = cola;
        }

        public int getMaxCola() {
            return maxCola;
        }

        public void setMaxCola(int maxCola) {
            this.maxCola = maxCola;
        }
    }
}
