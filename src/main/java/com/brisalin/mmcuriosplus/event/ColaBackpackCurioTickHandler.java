/*
 * On every server player tick, finds the first curio slot holding the cola backpack and runs that
 * item's onArmorTick on it, so the backpack keeps its armor-tick behaviour while worn as a curio.
 * The start phase and non-server players are skipped. Only the first matching slot is ticked, even
 * if several hold a backpack.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.MMCuriosPlus;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

import xyz.pixelatedw.mineminenomi.init.ModArmors;
import xyz.pixelatedw.mineminenomi.items.armors.ColaBackpackItem;

@Mod.EventBusSubscriber(modid = MMCuriosPlus.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ColaBackpackCurioTickHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        CuriosApi.getCuriosInventory(player).ifPresent(curios -> {
            curios.findCurios(stack -> stack.m_150930_(ModArmors.COLA_BACKPACK.get()))
                  .stream()
                  .findFirst()
                  .ifPresent(slotResult -> {
                      ItemStack stack = slotResult.stack();
                      // If the registered item is not a ColaBackpackItem, nothing is ticked.
                      if (ModArmors.COLA_BACKPACK.get() instanceof ColaBackpackItem backpack) {
                          backpack.onArmorTick(stack, player.m_9236_(), player);
                      }
                  });
        });
    }
}
