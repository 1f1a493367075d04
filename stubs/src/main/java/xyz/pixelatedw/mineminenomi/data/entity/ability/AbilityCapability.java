// Stand-in for Mine Mine no Mi (abilities each entity has equipped and ticks; equip is the host's entry point), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class AbilityCapability {
    private static final Map<LivingEntity, List<IAbility>> EQUIPPED = new WeakHashMap<>();

    public static synchronized void equip(LivingEntity entity, IAbility ability) {
        EQUIPPED.computeIfAbsent(entity, key -> new ArrayList<>()).add(ability);
    }

    /** Mine Mine no Mi updates each entity's equipped abilities every tick. */
    public static synchronized void tick(LivingEntity entity) {
        for (IAbility ability : EQUIPPED.getOrDefault(entity, List.of())) {
            if (ability instanceof Ability each) {
                each.tick(entity);
            }
        }
    }

    public static synchronized IAbility getEquippedAbility(LivingEntity entity, AbilityCore<?> core) {
        for (IAbility ability : EQUIPPED.getOrDefault(entity, List.of())) {
            if (core.type().isInstance(ability)) {
                return ability;
            }
        }
        return null;
    }
}
