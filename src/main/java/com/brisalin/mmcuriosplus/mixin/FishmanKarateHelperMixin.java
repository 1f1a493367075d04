/*
 * Hooks the start of the Fishman Karate water check so that an entity wearing the water backpack
 * gets true without the original check running.
 */
package com.brisalin.mmcuriosplus.mixin;

import com.brisalin.mmcuriosplus.item.WaterBackpackItem;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.fishmankarate.FishmanKarateHelper;

@Mixin(value = FishmanKarateHelper.class, remap = false)
public class FishmanKarateHelperMixin
{
    // Entities wearing the water backpack count as being in water for Fishman Karate.
    @Inject(method = "isInWater", at = @At("HEAD"), cancellable = true, remap = false)
    private static void mmcuriosplus$waterBackpackIsInWater(LivingEntity entity, CallbackInfoReturnable<Boolean> cir)
    {
        // Without a backpack the callback is left alone and the original check decides, so the
        // backpack can only make the result true, never false.
        if (WaterBackpackItem.isWearingBackpack(entity))
        {
            cir.setReturnValue(true);
        }
    }
}
