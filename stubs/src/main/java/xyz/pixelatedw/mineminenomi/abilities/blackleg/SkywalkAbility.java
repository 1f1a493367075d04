// Stand-in for Mine Mine no Mi (Skywalk: using it lifts the user and refills its air steps; the ground resets them), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.StackComponent;

public class SkywalkAbility extends Ability {
    private static final int MAX_STACKS = 6;
    private StackComponent stackComponent;

    public SkywalkAbility() {
        stackComponent = new StackComponent(this, MAX_STACKS);
        addComponents(stackComponent);
    }

    public void onUseEvent(LivingEntity entity, IAbility ability) {
        stackComponent.setStacks(entity, ability, MAX_STACKS);
        entity.m_20334_(entity.m_20184_().f_82479_, 0.6D, entity.m_20184_().f_82481_);
    }

    public void tickEvent(LivingEntity entity, IAbility ability) {
        if (entity.m_20096_()) {
            resetStacks(entity);
        }
    }

    public void resetStacks(LivingEntity entity) {
        stackComponent.setStacks(entity, this, MAX_STACKS);
    }
}
