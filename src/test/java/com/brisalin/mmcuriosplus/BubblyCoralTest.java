/*
 * Checks that the golden bubbly coral keeps the bubbly coral effect on while worn and removes it
 * when taken off.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

class BubblyCoralTest {
    @Test
    void coralKeepsBubblyCoralOnAndTakesItOffWhenRemoved() {
        Host host = new Host(6L);
        assertTrue(host.equip(host.player, "charm", new ItemStack(ModItems.GOLDEN_BUBBLY_CORAL.get())));
        host.tick();
        // One tick after equipping, the effect has 220 ticks left.
        assertEquals(220, host.player.m_21124_(ModEffects.BUBBLY_CORAL.get()).m_19557_());
        host.tick(159);
        assertEquals(61, host.player.m_21124_(ModEffects.BUBBLY_CORAL.get()).m_19557_());
        host.tick();
        // After 159 more ticks 61 remain, and on the next tick the effect is reapplied at 220
        // instead of dropping to 60.
        assertEquals(220, host.player.m_21124_(ModEffects.BUBBLY_CORAL.get()).m_19557_());
        CuriosInventory.of(host.player).unequip("charm", 0);
        // Unequipping removes the effect at once, without a tick.
        assertNull(host.player.m_21124_(ModEffects.BUBBLY_CORAL.get()));
    }
}
