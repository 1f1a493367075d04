/*
 * Checks whether a living entity wears a given curio, and scales stack counts by 1.5 when Sanji's
 * PBS is equipped. getBoostedStacks relies on hasSanjisPbs, which relies on hasCurio. A null
 * entity, or one without a curios inventory, counts as wearing nothing.
 */
package com.brisalin.mmcuriosplus.util;

import com.brisalin.mmcuriosplus.ModItems;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.CuriosApi;

public final class CurioStackBonusHelper {
   private static final float SANJIS_PBS_STACK_MULTIPLIER = 1.5F;

   private CurioStackBonusHelper() {
   }

   public static boolean hasSanjisPbs(LivingEntity entity) {
      return hasCurio(entity, ModItems.SANJIS_PBS.get());
   }

   public static boolean hasCurio(LivingEntity entity, Item item) {
      if (entity == null) {
         return false;
      }

      return CuriosApi.getCuriosInventory(entity)
         .map(handler -> handler.findFirstCurio(item).isPresent())
         .orElse(false);
   }

   public static int getBoostedStacks(LivingEntity entity, int stacks) {
      if (!hasSanjisPbs(entity)) {
         return stacks;
      }
      
      // Math.round on the float product rounds halves up: 3 stacks give 4.5 and become 5, 2 give
      // 3, and 0 stays 0.
      return Math.round(stacks * SANJIS_PBS_STACK_MULTIPLIER);
   }
}
