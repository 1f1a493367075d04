/*
 * Wraps the cooldown start when the Kenbunshoku Haki aura's continuity ends, so a player wearing
 * the Observation Lens gets no cooldown. Everyone else gets the original call with the same
 * cooldown value.
 */
package com.brisalin.mmcuriosplus.mixin;

import com.brisalin.mmcuriosplus.item.ObservationLensItem;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiAuraAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;

@Mixin(value = KenbunshokuHakiAuraAbility.class, remap = false)
public class KenbunshokuHakiAuraCooldownMixin
{
    @Redirect(method = "endContinuityEvent", at = @At(value = "INVOKE", target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/CooldownComponent;startCooldown(Lnet/minecraft/world/entity/LivingEntity;F)V"), remap = false)
    private void mmcuriosplus$cancelAuraCooldownWithObservationLens(CooldownComponent cooldownComponent, LivingEntity entity, float cooldown)
    {
        // Non-player entities fail the pattern match and fall through, since the lens check takes
        // a player.
        if (entity instanceof Player player && ObservationLensItem.isWearingObservationLens(player))
        {
            return;
        }

        cooldownComponent.startCooldown(entity, cooldown);
    }
}
