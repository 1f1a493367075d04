/*
 * Checks two charms worn in the "charm" slot that scale mineminenomi progression. Gains go through
 * the capability objects fetched from the player, and the stub Host applies the charm's scaling
 * while it is worn.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.IHakiData;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

class ManualCharmsTest {
    @Test
    void combatManualScalesDorikiGainsOnlyWhileWorn() {
        Host host = new Host(1L);
        IEntityStats stats = EntityStatsCapability.get(host.player).orElse(null);
        // Unworn, +20 doriki adds exactly 20. Worn, +20 becomes +22, a factor of 1.1, while a loss
        // of 10 is not scaled (42 to 32).
        stats.alterDoriki(20);
        assertEquals(20, stats.getDoriki(), 1e-9);
        assertTrue(host.equip(host.player, "charm", new ItemStack(ModItems.COMBAT_MANUAL.get())));
        stats.alterDoriki(20);
        assertEquals(42, stats.getDoriki(), 1e-9);
        stats.alterDoriki(-10);
        assertEquals(32, stats.getDoriki(), 1e-9);
    }

    @Test
    void hakiManualScalesHakiExpButNotDoriki() {
        Host host = new Host(2L);
        IHakiData haki = HakiCapability.get(host.player).orElse(null);
        IEntityStats stats = EntityStatsCapability.get(host.player).orElse(null);
        assertTrue(host.equip(host.player, "charm", new ItemStack(ModItems.HAKI_MANUAL.get())));
        haki.alterHakiExp(2f);
        stats.alterDoriki(20);
        // 2 haki exp becomes 2.3, a factor of 1.15, while the doriki gain in the same test stays
        // at 20.
        assertEquals(2.3f, haki.getHakiExp(), 1e-5);
        assertEquals(20, stats.getDoriki(), 1e-9);
    }
}
