// Stand-in for Mine Mine no Mi (uses an ability has left, and the count it resets to), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class StackComponent extends AbilityComponent {
    private int defaultStacks;
    private int stacks;

    public StackComponent(IAbility ability, int defaultStacks) {
        super(ModAbilityComponents.STACK.get(), ability);
        this.defaultStacks = defaultStacks;
        this.stacks = defaultStacks;
    }

    public int getDefaultStacks() {
        return defaultStacks;
    }

    public void setDefaultStacks(int defaultStacks) {
        this.defaultStacks = defaultStacks;
    }

    public int getStacks() {
        return stacks;
    }

    public void setStacks(LivingEntity entity, IAbility ability, int stacks) {
        this.stacks = stacks;
    }
}
