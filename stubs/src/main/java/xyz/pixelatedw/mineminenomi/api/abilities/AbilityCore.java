// Stand-in for Mine Mine no Mi (what kind of ability an instance is), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.abilities;

public record AbilityCore<A extends IAbility>(Class<A> type) {
}
