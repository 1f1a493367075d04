/*
 * Checks behaviour the mod injects into mineminenomi abilities and helpers. Each test equips an
 * item through wear() and then calls the ability code directly, without the game loop. audit()
 * returns a list of problems, so an empty list means every mixin applied. stacks() fetches an
 * ability's STACK component and throws if it is missing.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import stubs.mixin.MixinAgent;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.SkywalkAbility;
import xyz.pixelatedw.mineminenomi.abilities.doctor.FirstAidAbility;
import xyz.pixelatedw.mineminenomi.abilities.electro.MinkPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.fishmankarate.FishmanKarateHelper;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiAuraAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.GeppoAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.components.StackComponent;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

class MixinsTest {
    private final Host host = new Host(3L);

    private boolean wear(String slot, RegistryObject<Item> item) {
        return host.equip(host.player, slot, new ItemStack(item.get()));
    }

    private static StackComponent stacks(Ability ability) {
        return ability.getComponent(ModAbilityComponents.STACK.get()).orElseThrow();
    }

    @Test
    void everyMixinApplies() {
        assertEquals(List.of(), MixinAgent.audit());
    }

    @Test
    void waterBackpackCountsAsWater() {
        // The helper reports water only while the player is really in it, until the water backpack
        // is worn in the "back" slot.
        assertFalse(FishmanKarateHelper.isInWater(host.player));
        host.player.inWater = true;
        assertTrue(FishmanKarateHelper.isInWater(host.player));
        host.player.inWater = false;
        assertTrue(wear("back", ModItems.WATER_BACKPACK));
        assertTrue(FishmanKarateHelper.isInWater(host.player));
    }

    @Test
    void iceCubePassesMinkCheckInHotBiomes() {
        // The mink check fails while only the cube is worn and passes once the race is mink. After
        // unequipping it fails again even for a mink, so in this 2.0 biome it needs both.
        host.level.setDefaultBiome(new Biome(2.0F));
        MinkPassiveBonusesAbility ability = new MinkPassiveBonusesAbility();
        assertTrue(wear("charm", ModItems.ICE_CUBE));
        assertFalse(ability.getCheck().test(host.player));
        EntityStatsCapability.get(host.player).ifPresent(stats -> stats.setRace("mink"));
        assertTrue(ability.getCheck().test(host.player));
        CuriosInventory.of(host.player).unequip("charm", 0);
        assertFalse(ability.getCheck().test(host.player));
    }

    @Test
    void observationLensStopsAuraCooldown() {
        KenbunshokuHakiAuraAbility aura = new KenbunshokuHakiAuraAbility();
        // Ending the aura normally sets a 200 cooldown. A fresh instance is used for the worn
        // case, so the first cooldown cannot carry over into it.
        aura.endContinuityEvent(host.player, aura);
        assertEquals(200.0F, aura.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow().getCooldown());
        KenbunshokuHakiAuraAbility worn = new KenbunshokuHakiAuraAbility();
        assertTrue(wear("face", ModItems.OBSERVATION_LENS));
        worn.endContinuityEvent(host.player, worn);
        assertEquals(0.0F, worn.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow().getCooldown());
    }

    @Test
    void sanjisPbsBoostGeppoAndSkywalk() {
        GeppoAbility geppo = new GeppoAbility();
        SkywalkAbility skywalk = new SkywalkAbility();
        // Geppo allows 6 jumps, and the PBS in the feet slot raise this to 9.
        assertEquals(6, geppo.getMaxJumps(host.player));
        assertTrue(wear("feet", ModItems.SANJIS_PBS));
        assertEquals(9, geppo.getMaxJumps(host.player));
        // Resetting sets both the current and the default stacks to 9; Skywalk gets the same 9 on
        // use and goes back to 9 after being cut to 2.
        geppo.resetStacks(host.player);
        assertEquals(9, stacks(geppo).getStacks());
        assertEquals(9, stacks(geppo).getDefaultStacks());
        skywalk.onUseEvent(host.player, skywalk);
        assertEquals(9, stacks(skywalk).getStacks());
        assertEquals(9, stacks(skywalk).getDefaultStacks());
        stacks(skywalk).setStacks(host.player, skywalk, 2);
        skywalk.resetStacks(host.player);
        assertEquals(9, stacks(skywalk).getStacks());
    }

    @Test
    void defaultStacksFollowThePbsButUsedStacksKeepTheirCount() {
        GeppoAbility geppo = new GeppoAbility();
        SkywalkAbility skywalk = new SkywalkAbility();
        // Three Geppo uses before the PBS go on leave 3 stacks, which a tick does not top up; the
        // default still becomes 9, and the unused Skywalk shows 9.
        for (int i = 0; i < 3; i++) {
            geppo.onUseEvent(host.player, geppo);
        }
        assertTrue(wear("feet", ModItems.SANJIS_PBS));
        geppo.tickEvent(host.player, geppo);
        skywalk.tickEvent(host.player, skywalk);
        assertEquals(3, stacks(geppo).getStacks());
        assertEquals(9, stacks(skywalk).getStacks());
        assertEquals(9, stacks(geppo).getDefaultStacks());
        // A grounded tick refills Geppo to the new default of 9.
        host.player.onGround = true;
        geppo.tickEvent(host.player, geppo);
        assertEquals(9, stacks(geppo).getStacks());
        host.player.onGround = false;
        // Unequipping in mid-air and ticking drops both the current and the default stacks back to
        // 6.
        CuriosInventory.of(host.player).unequip("feet", 0);
        geppo.tickEvent(host.player, geppo);
        assertEquals(6, stacks(geppo).getStacks());
        assertEquals(6, stacks(geppo).getDefaultStacks());
    }

    @Test
    void firstAidHealsTwoPercent() {
        // Starting from 10 health, first aid adds 2% of m_21233_.
        host.player.m_21153_(10.0F);
        new FirstAidAbility().applyFirstAid(host.player);
        assertEquals(10.0F + host.player.m_21233_() * 0.02F, host.player.m_21223_(), 1e-4);
    }
}
