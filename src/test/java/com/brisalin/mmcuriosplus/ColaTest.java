/*
 * Checks the super cola charm, and the cola backpack worn as a curio. cyborg sets the race and the
 * maximum and current cola directly. colaPackets reads back the cola value of every cola update
 * packet sent to the player, in send order, so each refill that changes cola can be checked by its
 * value.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModArmors;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.entity.SUpdateColaAmountPacket;

class ColaTest {
    private static IEntityStats cyborg(Host host, int maxCola, int cola) {
        IEntityStats stats = EntityStatsCapability.get(host.player).orElse(null);
        stats.setRace("cyborg");
        stats.setMaxCola(maxCola);
        stats.setCola(cola);
        return stats;
    }

    private static List<Integer> colaPackets(Host host) {
        return ModNetwork.SENT.getOrDefault(host.player, List.of()).stream().filter(SUpdateColaAmountPacket.class::isInstance)
                .map(packet -> ((SUpdateColaAmountPacket) packet).cola).collect(Collectors.toList());
    }

    @Test
    void superColaRefillsOnePercentEveryFortyTicks() {
        Host host = new Host(3L);
        IEntityStats stats = cyborg(host, 250, 0);
        assertTrue(host.equip(host.player, "charm", new ItemStack(ModItems.SUPER_COLA.get())));
        // Nothing happens for 39 ticks. On tick 40, one percent of a 250 maximum (2.5) becomes a
        // gain of 2, and one packet reports it.
        host.tick(39);
        assertEquals(0, stats.getCola());
        host.tick();
        assertEquals(2, stats.getCola());
        assertEquals(List.of(2), colaPackets(host));
    }

    @Test
    void superColaIsForCyborgsAndStopsAtMax() {
        Host host = new Host(4L);
        ItemStack cola = new ItemStack(ModItems.SUPER_COLA.get());
        // A player who is not a cyborg cannot equip the cola.
        assertFalse(host.equip(host.player, "charm", cola));
        IEntityStats stats = cyborg(host, 50, 49);
        assertTrue(host.equip(host.player, "charm", cola));
        // At 49 of 50, the refill brings cola to 50.
        host.tick(40);
        stats.setMaxCola(250);
        stats.setCola(249);
        // At 249 of 250, the first of two refills in 80 ticks reaches 250 and the second sends
        // nothing, so only two packets exist in all.
        host.tick(80);
        assertEquals(250, stats.getCola());
        assertEquals(List.of(50, 250), colaPackets(host));
        // As a human again, the wearer gets no refill.
        stats.setRace("human");
        stats.setCola(0);
        host.tick(40);
        assertEquals(0, stats.getCola());
    }

    @Test
    void colaBackpackWornAsCurioGetsItsArmorTick() {
        Host host = new Host(5L);
        IEntityStats stats = EntityStatsCapability.get(host.player).orElse(null);
        assertTrue(host.equip(host.player, "back", new ItemStack(ModArmors.COLA_BACKPACK.get())));
        host.tick(5);
        // Worn in the back slot, the backpack adds one cola on each of five ticks.
        assertEquals(5, stats.getCola());
    }
}
