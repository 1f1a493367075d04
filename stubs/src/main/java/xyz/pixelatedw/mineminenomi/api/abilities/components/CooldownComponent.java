// Stand-in for Mine Mine no Mi (ability cooldown in ticks), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class CooldownComponent extends AbilityComponent {
    private float cooldown;

    public CooldownComponent(IAbility ability) {
        super(ModAbilityComponents.COOLDOWN.get(), ability);
    }

    public void startCooldown(LivingEntity entity, float cooldown) {
        this.cooldown = cooldown;
    }

    public void stopCooldown(LivingEntity entity) {
        this.cooldown = 0;
    }

    public float getCooldown() {
        return cooldown;
    }

    @Override
    public void tick(LivingEntity entity) {
        cooldown = Math.max(0, cooldown - 1);
    }
}
