/*
 * Reports whether a player has the given item equipped in any curios slot, and answers false when
 * no curios inventory exists.
 */
package com.brisalin.mmcuriosplus.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.CuriosApi;

public class CuriosUtil {
   public static boolean hasCurio(Player player, Item item) {
      return CuriosApi.getCuriosInventory(player).map(handler -> handler.findFirstCurio(item).isPresent()).orElse(false);
   }
}
