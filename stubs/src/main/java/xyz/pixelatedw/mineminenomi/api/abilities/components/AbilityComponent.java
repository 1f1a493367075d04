// Stand-in for Mine Mine no Mi (a piece of ability state), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public abstract class AbilityComponent {
    protected final IAbility ability;
    private final AbilityComponentKey<?> key;

    protected AbilityComponent(AbilityComponentKey<?> key, IAbility ability) {
        this.key = key;
        this.ability = ability;
    }

    public AbilityComponentKey<?> getKey() {
        return key;
    }

    public void tick(LivingEntity entity) {
    }
}
