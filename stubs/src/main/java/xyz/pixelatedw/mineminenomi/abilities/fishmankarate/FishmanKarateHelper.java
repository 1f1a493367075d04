// Stand-in for Mine Mine no Mi (Fishman Karate checks), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.abilities.fishmankarate;

import net.minecraft.world.entity.LivingEntity;

public class FishmanKarateHelper {
    public static boolean isInWater(LivingEntity entity) {
        return entity.m_20069_();
    }
}
