// Stand-in for Mine Mine no Mi (Geppo: air jumps, one stack each, refilled on the ground), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.abilities.rokushiki;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.StackComponent;

public class GeppoAbility extends Ability {
    private static final int MAX_JUMPS = 6;
    private StackComponent stackComponent;

    public GeppoAbility() {
        stackComponent = new StackComponent(this, MAX_JUMPS);
        addComponents(stackComponent);
    }

    public int getMaxJumps(LivingEntity entity) {
        return MAX_JUMPS;
    }

    public void onUseEvent(LivingEntity entity, IAbility ability) {
        if (stackComponent.getStacks() > 0) {
            stackComponent.setStacks(entity, ability, stackComponent.getStacks() - 1);
            entity.m_20334_(entity.m_20184_().f_82479_, 0.8D, entity.m_20184_().f_82481_);
        }
    }

    public void tickEvent(LivingEntity entity, IAbility ability) {
        if (entity.m_20096_()) {
            resetStacks(entity);
        }
    }

    public void resetStacks(LivingEntity entity) {
        stackComponent.setStacks(entity, this, getMaxJumps(entity));
    }
}
