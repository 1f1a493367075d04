/*
 * Checks the lineage factor vial worn in the "charm" slot. It grants a rotating window of mob
 * effects, spends stored energy while worn and recharges when it is off, and it charges overload
 * effects when removed according to the player's stability. amplifier() returns -1 for a missing
 * effect, so absence can be asserted inside lists. tooltipLine reads the third tooltip line, which
 * holds the energy status. wearFor equips, runs ticks and unequips, so each call ends with the
 * vial's removal handling.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brisalin.mmcuriosplus.item.LineageFactorVialItem;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;

class LineageVialTest {
    private final Host host = new Host(1L);
    private final ItemStack vial = new ItemStack(ModItems.LINEAGE_FACTOR_VIAL.get());

    private int amplifier(MobEffect effect) {
        MobEffectInstance instance = host.player.m_21124_(effect);
        return instance == null ? -1 : instance.m_19564_();
    }

    private int duration(MobEffect effect) {
        return host.player.m_21124_(effect).m_19557_();
    }

    private String tooltipLine() {
        return host.tooltip(vial).get(2).getString();
    }

    private void wearFor(int ticks) {
        host.equip(host.player, "charm", vial);
        host.tick(ticks);
        CuriosInventory.of(host.player).unequip("charm", 0);
    }

    @Test
    void vialMovesToTheNextBuffEachMinuteAndShowsItsStatus() {
        host.equip(host.player, "charm", vial);
        // Equipping applies the first window's effect at once, at amplifier 0.
        assertEquals(0, amplifier(MobEffects.f_19596_));
        // After 1200 ticks, one minute, the window moves on: f_19596_ is removed and f_19600_ is
        // applied.
        host.tick(1200);
        assertEquals(-1, amplifier(MobEffects.f_19596_));
        assertEquals(0, amplifier(MobEffects.f_19600_));
        List<Component> bar = host.player.actionBarMessages;
        // A tank of 7200 ticks, 1200 of them used, gives 6000/7200 ≈ 83% energy (8 of 10 bars),
        // 17% fatigue (2 bars) and 6000 / 20 = 300 s, shown as 5:00.
        assertEquals("[Lineage Factor] Energy [||||||||..] 83% | Fatigue [||........] 17%", bar.get(bar.size() - 2).getString());
        assertEquals("[Lineage Factor] Strength (level 1, 1 buffs active)", bar.get(bar.size() - 1).getString());
        assertEquals("Energy: 83% (5:00)", tooltipLine());
    }

    @Test
    void aPotionOfTheWindowsEffectOutlastsTheVialsRemoval() {
        host.player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3600, 0));
        wearFor(20);
        // The 3600-tick potion has only lost the 20 ticks that passed, so removing the vial leaves
        // the player's own effect alone.
        assertEquals(3580, duration(MobEffects.f_19596_));
    }

    @Test
    void completedCyclesWidenTheWindowWhichWrapsIntoTheNextCycle() {
        // Six completed cycles with index 5 start three effects at amplifier 1, f_19598_ among
        // them. A minute later f_19598_ has gone and f_19606_ and f_19607_ have joined at
        // amplifier 0.
        vial.m_41784_().m_128405_("LineageFullCyclesCompleted", 6);
        vial.m_41784_().m_128405_("LineageEffectIndex", 5);
        host.equip(host.player, "charm", vial);
        assertEquals(List.of(1, 1, 1, -1), List.of(amplifier(MobEffects.f_19598_), amplifier(MobEffects.f_19596_),
                amplifier(MobEffects.f_19600_), amplifier(MobEffects.f_19606_)));
        host.tick(1200);
        assertEquals(List.of(-1, 1, 1, 0, 0), List.of(amplifier(MobEffects.f_19598_), amplifier(MobEffects.f_19596_),
                amplifier(MobEffects.f_19600_), amplifier(MobEffects.f_19606_), amplifier(MobEffects.f_19607_)));
    }

    @Test
    void emptyVialOverheatsAndRechargesInTheInventory() {
        host.equip(host.player, "charm", vial);
        // Wearing the vial for all 7200 ticks empties it and applies f_19597_ and f_19599_ at
        // amplifier 1.
        host.tick(7200);
        assertEquals(1, amplifier(MobEffects.f_19597_));
        assertEquals(1, amplifier(MobEffects.f_19599_));
        assertEquals("Energy: 0% (0:00)", tooltipLine());
        CuriosInventory.of(host.player).unequip("charm", 0);
        // 2000 ticks off the body restore 1000 energy ticks: 1000/7200 ≈ 14% and 1000 / 20 = 50 s.
        // Putting the vial in inventory slot 8 for another 2000 ticks brings LineageEnergyTicks to
        // 2000.
        host.tick(2000);
        assertEquals("Energy: 14% (0:50)", tooltipLine());
        host.player.m_150109_().f_35974_.set(8, vial);
        host.tick(2000);
        assertEquals(2000, vial.m_41783_().m_128451_("LineageEnergyTicks"));
    }

    @Test
    void removalChargesTheOverloadStageReachedByStabilityUsed() {
        // No ticks pass between wearFor calls, so worn time adds up. At 3580 ticks nothing is
        // charged, at 3600 f_19597_ lasts 600, at 4800 f_19613_ lasts 1200, and at 6000 f_19599_
        // lasts 1800 and f_19597_ reaches amplifier 1.
        wearFor(3580);
        assertNull(host.player.m_21124_(MobEffects.f_19597_));
        wearFor(20);
        assertEquals(600, duration(MobEffects.f_19597_));
        assertNull(host.player.m_21124_(MobEffects.f_19613_));
        wearFor(1200);
        assertEquals(1200, duration(MobEffects.f_19613_));
        wearFor(1200);
        assertEquals(1800, duration(MobEffects.f_19599_));
        assertEquals(1, amplifier(MobEffects.f_19597_));
    }

    @Test
    void restAndSleepRecoverStabilityAfterRemoval() {
        wearFor(2000);
        assertEquals(5200, LineageFactorVialItem.getPlayerStability(host.player));
        // Resting recovers 1 stability per tick (5200 to 5220), and sleeping recovers 420 over 40
        // ticks (5220 to 5640).
        host.tick(20);
        assertEquals(5220, LineageFactorVialItem.getPlayerStability(host.player));
        host.player.sleeping = true;
        host.tick(40);
        assertEquals(5640, LineageFactorVialItem.getPlayerStability(host.player));
        List<Component> bar = host.player.actionBarMessages;
        assertTrue(bar.get(bar.size() - 1).getString().contains("Fatigue"));
    }
}
