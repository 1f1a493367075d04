/*
 * Checks loot injection. host.loadLootTable runs the mod's table-load handling, which appends
 * named pools to chosen mineminenomi chest tables. pools() loads a table under a namespace and
 * path and returns its pool names in order. Each test builds its own Host, with a different seed.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

import org.junit.jupiter.api.Test;

import stubs.host.Host;

class LootInjectionTest {
    private static List<String> pools(Host host, String namespace, String path, LootTable table) {
        host.loadLootTable(ResourceLocation.fromNamespaceAndPath(namespace, path), table);
        return table.getPools().stream().map(LootPool::getName).collect(Collectors.toList());
    }

    @Test
    void commonChestGetsTheCommonPool() {
        Host host = new Host(13L);
        LootTable table = new LootTable();
        // A listed common chest gets exactly one pool, "mmcuriosplus_common".
        assertEquals(List.of("mmcuriosplus_common"), pools(host, "mineminenomi", "chests/tavern/food", table));
        LootPool pool = table.getPool("mmcuriosplus_common");
        assertEquals(1f, pool.getRolls().getFloat());
        // The common pool has one roll and applies only 25% of the time.
        assertEquals(0.25f, ((LootItemRandomChanceCondition) pool.getConditions().get(0)).getProbability());
        assertEquals(List.of(ModItems.HAKI_MANUAL.get(), ModItems.COMBAT_MANUAL.get(), ModItems.AMMO_BOX_BASE.get(), ModItems.PIRATE_HOOK.get()),
                pool.getEntries().stream().filter(LootItem.class::isInstance).map(entry -> ((LootItem) entry).getItem()).collect(Collectors.toList()));
        // The four LootItem entries above are only part of the pool; the weights of all entries,
        // whatever their kind, sum to 64.
        assertEquals(64, pool.getEntries().stream().mapToInt(entry -> entry.getWeight()).sum());
    }

    @Test
    void poolsGoOncePerTableAndOnlyToListedTables() {
        Host host = new Host(14L);
        LootTable captain = new LootTable();
        // Loading the captain table a second time leaves one copy of each pool, so the second call
        // still lists rare and epic once each.
        pools(host, "mineminenomi", "chests/pirate/large_ship/captain", captain);
        assertEquals(List.of("mmcuriosplus_rare", "mmcuriosplus_epic"), pools(host, "mineminenomi", "chests/pirate/large_ship/captain", captain));
        assertEquals(List.of("mmcuriosplus_uncommon"), pools(host, "mineminenomi", "vanilla/chests/shipwreck_supply", new LootTable()));
        assertEquals(List.of("mmcuriosplus_rare"), pools(host, "mineminenomi", "vanilla/chests/buried_treasure", new LootTable()));
        // The same path under the minecraft namespace gets nothing, and the crew table, which is
        // not listed, gets nothing either.
        assertEquals(List.of(), pools(host, "minecraft", "chests/shipwreck_supply", new LootTable()));
        assertEquals(List.of(), pools(host, "mineminenomi", "chests/pirate/large_ship/crew", new LootTable()));
    }
}
