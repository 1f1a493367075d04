// Stand-in for Mine Mine no Mi (Kenbunshoku aura: a continuous ability with a cooldown after it ends), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;

public class KenbunshokuHakiAuraAbility extends Ability {
    private static final AbilityCore<KenbunshokuHakiAuraAbility> CORE = new AbilityCore<>(KenbunshokuHakiAuraAbility.class);
    public static final Supplier<AbilityCore<KenbunshokuHakiAuraAbility>> INSTANCE = () -> CORE;
    private static final float COOLDOWN = 200;
    private final CooldownComponent cooldownComponent = new CooldownComponent(this);
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this);

    public KenbunshokuHakiAuraAbility() {
        addComponents(cooldownComponent, continuousComponent);
        continuousComponent.addEndEvent(this::endContinuityEvent);
    }

    public void endContinuityEvent(LivingEntity entity, IAbility ability) {
        cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
