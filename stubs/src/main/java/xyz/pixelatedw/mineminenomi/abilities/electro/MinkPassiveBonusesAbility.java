// Stand-in for Mine Mine no Mi (mink passive bonuses: apply to minks outside hot biomes), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.abilities.electro;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

public class MinkPassiveBonusesAbility extends Ability {
    public Predicate<LivingEntity> getCheck() {
        Predicate<LivingEntity> mink = entity -> EntityStatsCapability.get(entity).map(IEntityStats::isMink).orElse(false);
        return mink.and(entity -> entity.m_9236_().m_204166_(entity.m_20183_()).m_203334_().m_47554_() < 2.0F);
    }
}
