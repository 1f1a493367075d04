// Stand-in for Minecraft (loot condition), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {
    interface Builder {
        LootItemCondition build();
    }
}
