/*
 * Checks the camouflage of a ring worn in the "ring" slot, judged by whether the player has the
 * f_19609_ effect. Server ticks keep the effect on; sprinting, unequipping and taking a hit each
 * remove it.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;

class GeckoRingTest {
    private final Host host = new Host(1L);

    GeckoRingTest() {
        host.equip(host.player, "ring", new ItemStack(ModItems.GECKO_RING.get()));
    }

    private boolean invisible() {
        return host.player.m_21124_(MobEffects.f_19609_) != null;
    }

    @Test
    void ringKeepsItsWearerInvisibleUntilSprintingOrUnequipped() {
        host.tick(40);
        assertTrue(invisible());
        // The effect drops on the first sprinting tick and returns on the first tick after
        // sprinting stops.
        host.player.sprinting = true;
        host.tick();
        assertFalse(invisible());
        host.player.sprinting = false;
        host.tick();
        assertTrue(invisible());
        CuriosInventory.of(host.player).unequip("ring", 0);
        assertFalse(invisible());
    }

    @Test
    void hitBreaksCamouflageForTwoHundredTicks() {
        // The tick before the hit puts the effect on first, so its loss below is caused by the
        // hit.
        host.tick();
        host.player.m_6469_(new DamageSource(DamageTypes.key("generic")), 1);
        assertFalse(invisible());
        // After the hit, the effect stays off through 200 ticks and comes back on tick 201.
        host.tick(200);
        assertFalse(invisible());
        host.tick();
        assertTrue(invisible());
    }
}
