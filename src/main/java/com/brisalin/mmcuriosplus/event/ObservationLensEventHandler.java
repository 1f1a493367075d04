package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.item.ObservationLensItem;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiAuraAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

/**
 * Handles the Observation Lens's "no-CD + overuse aura" effect.
 *
 * <ul>
 *   <li>Condition: ObservationLensItem is equipped in Curios slot</li>
 *   <li>Effect: Kenbunshoku Aura ability cooldown is skipped</li>
 *   <li>Continuous consumption: 5 overuse per second while the aura is active</li>
 *   <li>Auto-stop when overuse reaches maximum</li>
 * </ul>
 *
 * The Curios slot check is a player-level check (whether the lens is equipped),
 * not bound to the ability itself. So the hook triggers on every player tick
 * (END phase), applying the cooldown skip and drain effects whenever
 * ObservationLensItem.isWearingObservationLens() returns true.
 */
public class ObservationLensEventHandler {

    /**
     * Overuse per second when the Observation Lens is equipped and the
     * Kenbunshoku Aura is continuous.
     */
    private static final int OVERUSE_PER_SECOND = 5;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only END passes, so each step below runs once per player tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        if (player.m_9236_().f_46443_) {
            return;
        }

        if (!ObservationLensItem.isWearingObservationLens(player)) {
            return;
        }

        KenbunshokuHakiAuraAbility ability = (KenbunshokuHakiAuraAbility) AbilityCapability.getEquippedAbility(
            player, KenbunshokuHakiAuraAbility.INSTANCE.get());

        // Without an equipped Kenbunshoku Aura the lens does nothing. Past this point the cooldown
        // is cleared every tick, even while the aura is not continuous.
        if (ability == null) {
            return;
        }

        // Skip the ability's cooldown.
        ability.getComponent(ModAbilityComponents.COOLDOWN.get())
            .ifPresent(cooldown -> cooldown.stopCooldown(player));

        // Only drain overuse while the aura is continuously active.
        if (!ability.isContinuous()) {
            return;
        }

        // Keep the continuity timer from running out
        ability.getComponent(ModAbilityComponents.CONTINUOUS.get())
            .ifPresent(continuous -> continuous.decreaseContinuityTime(1));

        // Apply the overuse drain once per second.
        if (player.f_19797_ % 20 != 0) {
            // The drain runs only when f_19797_ is a multiple of 20, giving 5 overuse per 20
            // ticks, which is one second.
            return;
        }

        // Without a Haki capability nothing is drained and the aura is never stopped here.
        HakiCapability.get(player).ifPresent(haki -> {
            haki.alterHakiOveruse(OVERUSE_PER_SECOND);
            // Checked right after adding, with >=, so the tick that reaches or passes the maximum
            // also stops the aura.
            if (haki.getHakiOveruse() >= haki.getMaxOveruse()) {
                ability.getComponent(ModAbilityComponents.CONTINUOUS.get())
                    .ifPresent(continuous -> continuous.stopContinuity(player));
            }
        });
    }
}
