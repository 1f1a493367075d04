// Stand-in for Mine Mine no Mi (per-entity haki; exp gains post HakiExpEvent.Pre first and apply what it holds after), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.data.entity.haki;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;

import xyz.pixelatedw.mineminenomi.api.events.stats.HakiExpEvent;

public class HakiCapability {
    private static final Map<LivingEntity, IHakiData> DATA = new WeakHashMap<>();

    public static synchronized LazyOptional<IHakiData> get(LivingEntity entity) {
        IHakiData data = DATA.computeIfAbsent(entity, Data::new);
        return LazyOptional.of(() -> data);
    }

    private static class Data implements IHakiData {
        private final LivingEntity entity;
        private int overuse;
        private int maxOveruse = 100;
        private float hakiExp;

        Data(LivingEntity entity) {
            this.entity = entity;
        }

        public int getHakiOveruse() {
            return overuse;
        }

        public void alterHakiOveruse(int amount) {
            overuse = Math.max(0, Math.min(maxOveruse, overuse + amount));
        }

        public int getMaxOveruse() {
            return maxOveruse;
        }

        public void setMaxOveruse(int maxOveruse) {
            this.maxOveruse = maxOveruse;
        }

        public float getHakiExp() {
            return hakiExp;
        }

        public void alterHakiExp(float amount) {
            if (entity instanceof Player player) {
                HakiExpEvent.Pre event = new HakiExpEvent.Pre(player, amount);
                if (MinecraftForge.EVENT_BUS.post(event)) {
                    return;
                }
                amount = event.getHakiExp();
            }
            hakiExp = Math.max(0, hakiExp + amount);
        }
    }
}
