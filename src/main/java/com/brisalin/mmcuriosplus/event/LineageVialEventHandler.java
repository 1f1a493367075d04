/*
 * At the END phase of each player tick, handles players who are not wearing a
 * LineageFactorVialItem. When the vial has just been removed, overload-debt debuffs are applied
 * and the equipped flag is cleared. After that, stability recovers from rest, and the recovery
 * status is shown while any stability remains.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.item.LineageFactorVialItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;

public class LineageVialEventHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        CompoundTag playerTag = player.getPersistentData();
        // Players with neither the stability-ticks key nor the equipped flag return early, before
        // the Curios lookup.
        if (!playerTag.m_128441_("MMCuriosPlusLineageStabilityTicks") &&
                !LineageFactorVialItem.wasVialEquipped(player)) {
            return;
        }

        boolean wearingVial = isWearingLineageVial(player);

        // Recovery only happens while no vial is worn.
        if (wearingVial) {
            return;
        }

        boolean wasEquipped = LineageFactorVialItem.wasVialEquipped(player);

        // Clearing the flag right after applying the debuffs makes them fire once per removal, not
        // on every tick.
        if (wasEquipped) {
            LineageFactorVialItem.applyOverloadDebtDebuffs(player);
            LineageFactorVialItem.clearVialEquippedFlag(player);
        }

        LineageFactorVialItem.recoverPlayerStabilityFromRest(player);

        if (LineageFactorVialItem.hasPlayerStability(player)) {
            LineageFactorVialItem.displayRecoveryStatus(player);
        }
    }

    private static boolean isWearingLineageVial(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.findFirstCurio(stack ->
                        stack.m_41720_() instanceof LineageFactorVialItem).isPresent())
                .orElse(false);
    }
}
