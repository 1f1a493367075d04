/*
 * Checks the ice cube charm, which changes three player attributes only for a mink in a hot biome.
 * Equipping, race and biome are all set through the stub Host, and a server tick applies or
 * removes the changes. assertBonuses compares movement speed, jump height and fall resistance
 * against expected values.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

class IceCubeTest {
    private final Host host = new Host(1L);

    private double value(Attribute attribute) {
        return host.player.m_21051_(attribute).getValue();
    }

    private void assertBonuses(double speed, double jump, double fall) {
        assertEquals(speed, value(Attributes.f_22279_), 1e-9);
        assertEquals(jump, value(ModAttributes.JUMP_HEIGHT.get()), 1e-9);
        assertEquals(fall, value(ModAttributes.FALL_RESISTANCE.get()), 1e-9);
    }

    @Test
    void minkGetsBonusesInHotBiomeAndLosesThemElsewhere() {
        EntityStatsCapability.get(host.player).ifPresent(stats -> stats.setRace("mink"));
        // A biome temperature of 2.0 counts as hot while 1.9 does not, so the cut-off lies in
        // between.
        host.level.setDefaultBiome(new Biome(2.0F));
        assertTrue(host.equip(host.player, "charm", new ItemStack(ModItems.ICE_CUBE.get())));
        host.tick();
        // The bonuses are +0.05 speed (0.1 to 0.15), +1.6 jump height (1.0 to 2.6) and +2.25 fall
        // resistance (from 0).
        assertBonuses(0.15, 2.6, 2.25);
        host.level.setDefaultBiome(new Biome(1.9F));
        host.tick();
        assertBonuses(0.1, 1.0, 0.0);
    }

    @Test
    void onlyWornByAMinkAndGoneOnUnequip() {
        host.level.setDefaultBiome(new Biome(3.0F));
        // A non-mink can still equip the cube; it just gets nothing from it.
        host.equip(host.player, "charm", new ItemStack(ModItems.ICE_CUBE.get()));
        host.tick();
        assertBonuses(0.1, 1.0, 0.0);
        // Becoming a mink while already wearing the cube applies the bonuses on the next tick,
        // with no need to equip it again.
        EntityStatsCapability.get(host.player).ifPresent(stats -> stats.setRace("mink"));
        host.tick();
        assertBonuses(0.15, 2.6, 2.25);
        // Unequipping removes the bonuses at once, without a tick.
        CuriosInventory.of(host.player).unequip("charm", 0);
        assertBonuses(0.1, 1.0, 0.0);
    }
}
