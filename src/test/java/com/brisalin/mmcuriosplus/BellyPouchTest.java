/*
 * Checks the golden belly pouch: each hit its wearer lands stores a charge, and each charge
 * doubles one later belly gain. gain measures the change from a single alterBelly call, so a
 * doubled 15 shows as 30.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

class BellyPouchTest {
    /**
     * Counter that gives each hit target a new name.
     */
    private static int targets;

    private static void hit(Host host, float amount) {
        // Each hit uses a fresh target, so no target's hurt cooldown can block the next hit.
        ServerPlayer target = new ServerPlayer(host.server, host.level, "Target" + ++targets);
        target.m_6469_(new DamageSource(DamageTypes.key("player"), host.player), amount);
    }

    private static long gain(IEntityStats stats, long amount) {
        long before = stats.getBelly();
        stats.alterBelly(amount);
        return stats.getBelly() - before;
    }

    private static IEntityStats wearPouch(Host host) {
        assertTrue(host.equip(host.player, "charm", new ItemStack(ModItems.GOLDEN_BELLY_POUCH.get())));
        return EntityStatsCapability.get(host.player).orElse(null);
    }

    @Test
    void hitStoresChargeThatDoublesNextBellyGain() {
        Host host = new Host(9L);
        IEntityStats stats = wearPouch(host);
        hit(host, 4f);
        // A charging hit plays 3 sounds and spawns 8 particles.
        assertEquals(3, host.level.sounds.size());
        assertEquals(8, host.level.particles.size());
        assertEquals(30, gain(stats, 15));
        assertEquals(15, gain(stats, 15));
    }

    @Test
    void oneDoublingPerChargeWithinTwoHundredTicks() {
        Host host = new Host(10L);
        IEntityStats stats = wearPouch(host);
        // A zero-damage hit stores no charge, so the next 15 stays 15.
        hit(host, 0f);
        assertEquals(15, gain(stats, 15));
        hit(host, 4f);
        hit(host, 4f);
        // Two charges still count after 200 ticks: two doubled gains, then a plain one.
        host.tick(200);
        assertEquals(30, gain(stats, 15));
        assertEquals(30, gain(stats, 15));
        assertEquals(15, gain(stats, 15));
        hit(host, 4f);
        hit(host, 4f);
        // After 201 ticks both charges have lapsed, yet a new hit still stores one.
        host.tick(201);
        assertEquals(15, gain(stats, 15));
        hit(host, 4f);
        assertEquals(30, gain(stats, 15));
        assertEquals(15, gain(stats, 15));
    }

    @Test
    void everyHitStoresAChargeEvenWithinTheTargetsHurtCooldown() {
        Host host = new Host(11L);
        IEntityStats stats = wearPouch(host);
        // One target is hit five times in a row, and each hit stores its own charge.
        ServerPlayer target = new ServerPlayer(host.server, host.level, "Target" + ++targets);
        for (int i = 0; i < 5; i++) {
            target.m_6469_(new DamageSource(DamageTypes.key("player"), host.player), 4f);
        }
        for (int i = 0; i < 5; i++) {
            assertEquals(30, gain(stats, 15));
        }
        assertEquals(15, gain(stats, 15));
    }
}
