/*
 * Checks the server-side shield of a dome projector worn in the "charm" slot: which damage it
 * absorbs, how it cuts knockback, and how it recharges. hit() zeroes f_19802_ before each hit so
 * that back-to-back hits are not dropped, and it returns what m_6469_ returns. sounds() lists the
 * sound events played in the stub level, in order. knockedBackX zeroes the velocity, applies
 * knockback of strength 1 and returns the resulting x speed.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.brisalin.mmcuriosplus.item.FrontierDomeProjectorItem;

import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import stubs.host.Host;

class FrontierDomeShieldTest {
    private final Host host = new Host(1L);
    private final ItemStack projector = new ItemStack(ModItems.FRONTIER_DOME_PROJECTOR.get());

    FrontierDomeShieldTest() {
        host.equip(host.player, "charm", projector);
    }

    private float shield() {
        return ((FrontierDomeProjectorItem) projector.m_41720_()).getShieldPoints(projector);
    }

    private boolean hit(ResourceKey<DamageType> type, float amount) {
        host.player.f_19802_ = 0;
        return host.player.m_6469_(new DamageSource(type), amount);
    }

    private List<SoundEvent> sounds() {
        return host.level.sounds.stream().map(Level.PlayedSound::sound).toList();
    }

    private double knockedBackX() {
        host.player.m_20334_(0, 0, 0);
        host.player.knockback(1.0F, 1.0, 0.0);
        return host.player.m_20184_().f_82479_;
    }

    @Test
    void shieldAbsorbsHitsAndFallsAndWeakensKnockback() {
        // The shield takes all 15 points, so m_6469_ reports no damage and the shield drops from
        // 40 to 25.
        assertFalse(hit(DamageTypes.key("generic"), 15));
        assertEquals(25, shield(), 1e-4);
        assertEquals(List.of(SoundEvents.f_12346_, SoundEvents.f_144245_), sounds());
        // A 10-block fall costs 7 shield points (25 to 18), while the next test shows that a
        // 3-block fall costs nothing.
        host.player.causeFallDamage(10, 1);
        assertEquals(18, shield(), 1e-4);
        // While the shield holds, knockback is cut to 0.3 of the -1.0 seen once it has broken, and
        // health stays at 20.
        assertEquals(-0.3, knockedBackX(), 1e-6);
        assertEquals(20, host.player.m_21223_());
    }

    @Test
    void shortFallsAreFreeVoidBypassesAndABrokenShieldLetsAllThrough() {
        host.player.causeFallDamage(3, 1);
        // This damage type goes straight to health (20 to 16) and leaves the shield at 40.
        hit(DamageTypes.f_268724_, 4);
        assertEquals(40, shield(), 1e-4);
        assertEquals(16, host.player.m_21223_());
        // The 5 points beyond the 40-point shield never reach health: 16 minus the 7 from the
        // later 10-block fall gives the asserted 9.
        hit(DamageTypes.key("generic"), 45);
        assertEquals(0, shield());
        assertEquals(List.of(SoundEvents.f_12347_, SoundEvents.f_11738_), sounds());
        host.player.causeFallDamage(10, 1);
        assertEquals(9, host.player.m_21223_());
        assertEquals(-1.0, knockedBackX(), 1e-6);
    }

    @Test
    void shieldRechargesOnlyAfterOneHundredQuietTicks() {
        hit(DamageTypes.key("generic"), 10);
        // For 100 ticks after a hit the shield stays at 30; tick 101 adds 0.1. From 30.1,
        // ninety-nine more ticks reach 40, so 120 leaves it capped there, and f_11736_ plays just
        // once.
        host.tick(100);
        assertEquals(30, shield(), 1e-4);
        host.tick();
        assertEquals(30.1, shield(), 1e-4);
        host.tick(120);
        assertEquals(40, shield());
        assertEquals(1, Collections.frequency(sounds(), SoundEvents.f_11736_));
    }
}
