/*
 * When a server player logs in, outside the two skipped modes, clears the rocket and flight flags
 * on every equipped DomShoesItem curio. It then resets two of the player's ability fields and
 * calls m_6885_. As a result, each session starts with the shoes' flight state switched off.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.item.DomShoesItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;

public class DomShoesEventHandler {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (player.m_7500_() || player.m_5833_()) {
            return;
        }

        // Reset rocket flight state on equipped shoes and revoke flight
        CuriosApi.getCuriosInventory(player).ifPresent(curios ->
                curios.findCurios(stack -> stack.m_41720_() instanceof DomShoesItem)
                        .forEach(slotResult -> {
                            ItemStack stack = slotResult.stack();
                            // Only stacks that already carry a tag are written to, so untagged
                            // shoes do not gain one.
                            if (stack.m_41782_()) {
                                stack.m_41784_().m_128379_("RocketsEnabled", false);
                                stack.m_41784_().m_128379_("FlightGranted", false);
                            }
                        }));

        player.m_150110_().f_35936_ = false;
        player.m_150110_().f_35935_ = false;
        // Called after both fields have changed, so a single update covers both.
        player.m_6885_();
    }
}
