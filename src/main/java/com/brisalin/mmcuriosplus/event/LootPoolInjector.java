/*
 * Adds extra item pools to a fixed list of loot tables as each table loads, so mod items can turn
 * up in chests. onLootTableLoad turns the table id into a "namespace:path" string and checks it
 * against four tier sets, and each set that matches adds its own freshly built pool. The sets
 * overlap, so one table can receive more than one pool: all five entries of the epic set also
 * appear in the rare set and get both. Every pool rolls once behind a random chance and carries an
 * empty entry whose weight makes many successful rolls yield nothing.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.ModItems;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Forge LootTableLoadEvent — adds loot pools to specific vanilla / modded loot tables
 * to make charm items findable in world loot.
 */
public class LootPoolInjector {

    // ==================== Common ====================
    private static final Set<String> COMMON_TABLES = Set.of(
        "mineminenomi:chests/bandit/camp/small_tent",
        "mineminenomi:chests/bandit/camp/large_tent",
        "mineminenomi:chests/marine/camp/small_tent",
        "mineminenomi:chests/marine/camp/large_tent",
        "mineminenomi:chests/tavern/food",
        "mineminenomi:chests/caravan/easy"
    );

    // ==================== Uncommon ====================
    private static final Set<String> UNCOMMON_TABLES = Set.of(
        "mineminenomi:vanilla/chests/shipwreck_supply",
        "mineminenomi:vanilla/chests/shipwreck_treasure",
        "mineminenomi:vanilla/chests/underwater_ruin_big",
        "mineminenomi:vanilla/chests/abandoned_mineshaft",
        "mineminenomi:vanilla/chests/desert_pyramid",
        "mineminenomi:chests/pirate/small_ship/supplies",
        "mineminenomi:chests/pirate/medium_ship/supplies",
        "mineminenomi:chests/pirate/medium_ship/captain",
        "mineminenomi:chests/marine/small_base/supplies",
        "mineminenomi:chests/marine/small_base/dorm",
        "mineminenomi:chests/bandit/cave/gold",
        "mineminenomi:chests/bandit/cave/mine",
        "mineminenomi:chests/ghost_ship/supplies",
        "mineminenomi:chests/caravan/hard"
    );

    // ==================== Rare ====================
    private static final Set<String> RARE_TABLES = Set.of(
        "mineminenomi:vanilla/chests/stronghold_corridor",
        "mineminenomi:vanilla/chests/woodland_mansion",
        "mineminenomi:vanilla/chests/buried_treasure",
        "mineminenomi:chests/pirate/large_ship/captain",
        "mineminenomi:chests/pirate/large_ship/treasure",
        "mineminenomi:chests/marine/large_base/captain",
        "mineminenomi:chests/marine/large_base/lab",
        "mineminenomi:chests/marine/battleship/treasure",
        "mineminenomi:chests/marine/small_base/captain",
        "mineminenomi:chests/ghost_ship/captain",
        "mineminenomi:chests/bandit/fort/secret_stash",
        "mineminenomi:chests/bandit/arena/tower"
    );

    // ==================== Epic ====================
    private static final Set<String> EPIC_TABLES = Set.of(
        "mineminenomi:chests/pirate/large_ship/captain",
        "mineminenomi:chests/marine/battleship/treasure",
        "mineminenomi:chests/marine/large_base/captain",
        "mineminenomi:chests/ghost_ship/captain",
        "mineminenomi:chests/bandit/fort/secret_stash"
    );

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation name = event.getName();
        // Matching is exact string equality against the sets, so each id must be written in full
        // with its namespace. An id that differs in namespace or path never matches.
        String table = name.toString();

        // Each tier is tested on its own rather than in an else-if chain, which is what lets one
        // table collect several pools. The getPool check stops a table that already holds a pool
        // of this name from getting a second one. The name here must stay identical to the one set
        // in the matching builder, or the guard stops working.
        if (COMMON_TABLES.contains(table) && event.getTable().getPool("mmcuriosplus_common") == null) {
            event.getTable().addPool(buildCommonPool());
        }
        if (UNCOMMON_TABLES.contains(table) && event.getTable().getPool("mmcuriosplus_uncommon") == null) {
            event.getTable().addPool(buildUncommonPool());
        }
        if (RARE_TABLES.contains(table) && event.getTable().getPool("mmcuriosplus_rare") == null) {
            event.getTable().addPool(buildRarePool());
        }
        // Every epic table is also a rare table, so these five chests roll the rare pool and then
        // the epic pool, each with its own chance.
        if (EPIC_TABLES.contains(table) && event.getTable().getPool("mmcuriosplus_epic") == null) {
            event.getTable().addPool(buildEpicPool());
        }
    }

    /**
     * Common tier: the pool fires on 25% of loot rolls, then picks from 64 total weight, 34 of it
     * items and 30 empty. Example: a haki manual drops with chance 0.25 × 10/64 ≈ 3.9%, and any
     * item at all with 0.25 × 34/64 ≈ 13.3%.
     */
    private static LootPool buildCommonPool() {
        return LootPool.m_79043_()
            .name("mmcuriosplus_common")
            .m_165133_(ConstantValue.m_165692_(1))
            .m_79080_(LootItemRandomChanceCondition.m_81927_(0.25f))
            .m_79076_(LootItem.m_79579_(ModItems.HAKI_MANUAL.get())
                .m_79707_(10))
            .m_79076_(LootItem.m_79579_(ModItems.COMBAT_MANUAL.get())
                .m_79707_(10))
            .m_79076_(LootItem.m_79579_(ModItems.AMMO_BOX_BASE.get())
                .m_79707_(8))
            .m_79076_(LootItem.m_79579_(ModItems.PIRATE_HOOK.get())
                .m_79707_(6))
            .m_79076_(EmptyLootItem.m_79533_()
                .m_79707_(30))
            .m_79082_();
    }

    /**
     * Uncommon tier: a 20% chance, then 29 item weight against 35 empty out of 64. That gives any
     * item about 0.20 × 29/64 ≈ 9.1% per chest, and a water backpack about 0.20 × 4/64 ≈ 1.25%.
     */
    private static LootPool buildUncommonPool() {
        return LootPool.m_79043_()
            .name("mmcuriosplus_uncommon")
            .m_165133_(ConstantValue.m_165692_(1))
            .m_79080_(LootItemRandomChanceCondition.m_81927_(0.20f))
            .m_79076_(LootItem.m_79579_(ModItems.AMMO_BOX_SEASTONE.get())
                .m_79707_(6))
            .m_79076_(LootItem.m_79579_(ModItems.SUPER_COLA.get())
                .m_79707_(5))
            .m_79076_(LootItem.m_79579_(ModItems.OBSERVATION_LENS.get())
                .m_79707_(5))
            .m_79076_(LootItem.m_79579_(ModItems.ICE_CUBE.get())
                .m_79707_(5))
            .m_79076_(LootItem.m_79579_(ModItems.WATER_BACKPACK.get())
                .m_79707_(4))
            .m_79076_(LootItem.m_79579_(ModItems.SANJIS_PBS.get())
                .m_79707_(4))
            .m_79076_(EmptyLootItem.m_79533_()
                .m_79707_(35))
            .m_79082_();
    }

    /**
     * Rare tier: a 15% chance, then 18 item weight against 40 empty out of 58. That gives about
     * 4.7% for any item per chest and about 0.78% for the snail phone (0.15 × 3/58).
     */
    private static LootPool buildRarePool() {
        return LootPool.m_79043_()
            .name("mmcuriosplus_rare")
            .m_165133_(ConstantValue.m_165692_(1))
            .m_79080_(LootItemRandomChanceCondition.m_81927_(0.15f))
            .m_79076_(LootItem.m_79579_(ModItems.GOLDEN_BUBBLY_CORAL.get())
                .m_79707_(5))
            .m_79076_(LootItem.m_79579_(ModItems.GECKO_RING.get())
                .m_79707_(5))
            .m_79076_(LootItem.m_79579_(ModItems.POWER_VISER.get())
                .m_79707_(5))
            .m_79076_(LootItem.m_79579_(ModItems.SNAIL_PHONE.get())
                .m_79707_(3))
            .m_79076_(EmptyLootItem.m_79533_()
                .m_79707_(40))
            .m_79082_();
    }

    /**
     * Epic tier: a 10% chance, then 15 item weight against 50 empty out of 65, so about 2.3% for
     * any item per chest. The ring of cursed tides, at weight 1, comes out near 0.15%. Raising the
     * empty weight lowers every item's odds at once.
     */
    private static LootPool buildEpicPool() {
        return LootPool.m_79043_()
            .name("mmcuriosplus_epic")
            .m_165133_(ConstantValue.m_165692_(1))
            .m_79080_(LootItemRandomChanceCondition.m_81927_(0.10f))
            .m_79076_(LootItem.m_79579_(ModItems.DOM_SHOES.get())
                .m_79707_(3))
            .m_79076_(LootItem.m_79579_(ModItems.FRONTIER_DOME_PROJECTOR.get())
                .m_79707_(3))
            .m_79076_(LootItem.m_79579_(ModItems.LINEAGE_FACTOR_VIAL.get())
                .m_79707_(3))
            .m_79076_(LootItem.m_79579_(ModItems.GOLDEN_BELLY_POUCH.get())
                .m_79707_(3))
            .m_79076_(LootItem.m_79579_(ModItems.REVIVAL_ARTIFACT.get())
                .m_79707_(2))
            .m_79076_(LootItem.m_79579_(ModItems.RING_OF_CURSED_TIDES.get())
                .m_79707_(1))
            .m_79076_(EmptyLootItem.m_79533_()
                .m_79707_(50))
            .m_79082_();
    }
}
