/*
 * Injects at the head of a lambda inside the mink passive bonus ability's check and forces it to
 * return true for entities wearing the Ice Cube.
 */
package com.brisalin.mmcuriosplus.mixin;

import com.brisalin.mmcuriosplus.item.IceCubeItem;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.electro.MinkPassiveBonusesAbility;

@Mixin(value = MinkPassiveBonusesAbility.class, remap = false)
public class MinkPassiveBonusesAbilityMixin
{
    // The check always passes while the Ice Cube is worn.
    @Inject(method = "lambda$getCheck$1", at = @At("HEAD"), cancellable = true, remap = false)
    private static void mmcuriosplus$iceCubeIgnoreHotBiome(LivingEntity entity, CallbackInfoReturnable<Boolean> cir)
    {
        // Without the Ice Cube the callback is untouched and the lambda's own condition decides
        // the result.
        if (IceCubeItem.isWearingIceCube(entity))
        {
            cir.setReturnValue(true);
        }
    }
}
