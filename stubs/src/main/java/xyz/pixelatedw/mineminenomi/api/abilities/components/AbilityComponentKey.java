// Stand-in for Mine Mine no Mi (names a kind of ability component), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

public record AbilityComponentKey<C extends AbilityComponent>(String id) {
}
