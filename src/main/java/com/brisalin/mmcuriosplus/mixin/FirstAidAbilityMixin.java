/*
 * Redirects the percentage helper call inside the doctor's first-aid routine so its first argument
 * is dropped and 2.0 is used instead, while the second argument passes through unchanged.
 */
package com.brisalin.mmcuriosplus.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.abilities.doctor.FirstAidAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;

@Mixin(FirstAidAbility.class)
public class FirstAidAbilityMixin
{
    // Replaces the percentage the ability heals with a fixed 2.0.
    @Redirect(method = "applyFirstAid", at = @At(value = "INVOKE", target = "Lxyz/pixelatedw/mineminenomi/api/WyHelper;percentage(DD)D", remap = false), remap = false)
    private double mmcuriosplus$buffFirstAidHeal(double percentage, double value)
    {
        return WyHelper.percentage(2.0D, value);
    }
}
