// Stand-in for Mine Mine no Mi (an ability instance), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.Optional;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;

public interface IAbility {
    <C extends AbilityComponent> Optional<C> getComponent(AbilityComponentKey<C> key);
}
