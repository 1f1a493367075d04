// Stand-in for Mine Mine no Mi (ability component kinds), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init;

import java.util.function.Supplier;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.StackComponent;

public class ModAbilityComponents {
    public static final Supplier<AbilityComponentKey<CooldownComponent>> COOLDOWN = key("cooldown");
    public static final Supplier<AbilityComponentKey<ContinuousComponent>> CONTINUOUS = key("continuous");
    public static final Supplier<AbilityComponentKey<StackComponent>> STACK = key("stack");

    private static <C extends AbilityComponent> Supplier<AbilityComponentKey<C>> key(String id) {
        AbilityComponentKey<C> key = new AbilityComponentKey<>("mineminenomi:" + id);
        return () -> key;
    }
}
