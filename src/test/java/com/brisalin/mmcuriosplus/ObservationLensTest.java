/*
 * Checks how the observation lens, worn in the face curio slot, changes the observation haki aura
 * ability on a stub host that is advanced tick by tick. JUnit builds a new instance for each test,
 * so each test gets its own host, aura and lens. The field initialisers take the aura's cooldown
 * and continuous components and the player's haki data before the constructor body equips the aura
 * and the lens.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiAuraAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.IHakiData;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

class ObservationLensTest {
    private final Host host = new Host(1L);
    private final KenbunshokuHakiAuraAbility aura = new KenbunshokuHakiAuraAbility();
    private final CooldownComponent cooldown = aura.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow();
    private final ContinuousComponent continuous = aura.getComponent(ModAbilityComponents.CONTINUOUS.get()).orElseThrow();
    private final IHakiData haki = HakiCapability.get(host.player).orElse(null);

    ObservationLensTest() {
        AbilityCapability.equip(host.player, aura);
        host.equip(host.player, "face", new ItemStack(ModItems.OBSERVATION_LENS.get()));
    }

    @Test
    void lensClearsTheAuraCooldownAndDrainsOverusePerSecondWhileContinuous() {
        // A 200-tick cooldown is back to 0 after a single tick while the lens is worn.
        cooldown.startCooldown(host.player, 200);
        host.tick();
        assertEquals(0, cooldown.getCooldown());
        // The aura is started with 0 as the second argument and is still continuous 39 ticks
        // later.
        continuous.startContinuity(host.player, 0);
        // Overuse is 5 after the first 19 ticks and 10 after 39 ticks, so the drain is 5 points
        // per 20-tick second.
        host.tick(19);
        assertEquals(5, haki.getHakiOveruse());
        host.tick(20);
        assertEquals(10, haki.getHakiOveruse());
        assertTrue(aura.isContinuous());
    }

    @Test
    void withoutTheLensTheAuraEndsAtItsThresholdAndCoolsDown() {
        // Takes the lens out of face slot 0, so the aura runs without its effect.
        CuriosInventory.of(host.player).unequip("face", 0);
        continuous.startContinuity(host.player, 40);
        // With 40 passed in, the aura is still continuous after 39 ticks, ends on tick 40 and gets
        // the full 200-tick cooldown.
        host.tick(39);
        assertTrue(aura.isContinuous());
        host.tick();
        assertFalse(aura.isContinuous());
        assertEquals(200, cooldown.getCooldown());
    }

    @Test
    void auraOutlastsItsThresholdUntilOveruseReachesItsMaximum() {
        // Overuse starts at 80. After 60 ticks, three 5-point drains give 95 and the aura is still
        // running past the 40 it was started with. By 80 ticks a fourth drain reaches 100, and the
        // aura has ended.
        haki.alterHakiOveruse(80);
        continuous.startContinuity(host.player, 40);
        host.tick(60);
        assertEquals(95, haki.getHakiOveruse());
        assertTrue(aura.isContinuous());
        host.tick(20);
        assertEquals(100, haki.getHakiOveruse());
        assertFalse(aura.isContinuous());
    }
}
