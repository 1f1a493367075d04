// Stand-in for Mine Mine no Mi (base of abilities: holds components and ticks them), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public abstract class Ability implements IAbility {
    private final Map<AbilityComponentKey<?>, AbilityComponent> components = new LinkedHashMap<>();

    protected void addComponents(AbilityComponent... added) {
        for (AbilityComponent component : added) {
            components.put(component.getKey(), component);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends AbilityComponent> Optional<C> getComponent(AbilityComponentKey<C> key) {
        return Optional.ofNullable((C) components.get(key));
    }

    public boolean isContinuous() {
        return getComponent(ModAbilityComponents.CONTINUOUS.get()).map(ContinuousComponent::isContinuous).orElse(false);
    }

    public void tick(LivingEntity entity) {
        for (AbilityComponent component : components.values()) {
            component.tick(entity);
        }
    }
}
