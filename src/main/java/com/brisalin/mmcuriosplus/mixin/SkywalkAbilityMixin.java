/*
 * Adds a curio-dependent bonus to Skywalk's stack count through two mechanisms. Both setStacks
 * calls in the use and reset methods are redirected to pass the boosted form of whatever value the
 * original code supplies. Separately, at the head of use, tick and reset, the shared stack
 * component's default is synced to the boosted form of a fixed base of 6, and its current stacks
 * are rebased when needed. On reset the sync runs first, then the original body's redirected
 * setStacks writes its own boosted value.
 */
package com.brisalin.mmcuriosplus.mixin;

import com.brisalin.mmcuriosplus.util.CurioStackBonusHelper;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.SkywalkAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.StackComponent;

@Mixin(value = SkywalkAbility.class, remap = false)
public abstract class SkywalkAbilityMixin
{
    /**
     * Base for the default-stack sync only; the redirects boost the value the original code
     * passes, not this constant.
     */
    private static final int MMCURIOSPLUS_BASE_STACKS = 6;

    /**
     * The ability's own stack component, shared by the sync hooks and read through the shadow
     * field.
     */
    @Shadow(remap = false)
    private StackComponent stackComponent;

    // Boost the stack count set when the ability is used.
    @Redirect(method = "onUseEvent", at = @At(value = "INVOKE", target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/StackComponent;setStacks(Lnet/minecraft/world/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;I)V"), remap = false)
    private void mmcuriosplus$boostStacksOnUse(StackComponent instance, LivingEntity entity, IAbility ability, int stacks)
    {
        // The incoming count is not dropped but passed to the helper as its base, so the bonus
        // applies on top of whatever the use method chose.
        instance.setStacks(entity, ability, CurioStackBonusHelper.getBoostedStacks(entity, stacks));
    }

    // Keep the component's default stacks in sync with the boosted value on use, tick and reset.
    @Inject(method = "onUseEvent", at = @At("HEAD"), remap = false)
    private void mmcuriosplus$ensureDefaultStacksOnUse(LivingEntity entity, IAbility ability, CallbackInfo ci)
    {
        this.mmcuriosplus$updateDefaultStacks(entity);
    }

    @Inject(method = "tickEvent", at = @At("HEAD"), remap = false)
    private void mmcuriosplus$ensureDefaultStacksOnTick(LivingEntity entity, IAbility ability, CallbackInfo ci)
    {
        this.mmcuriosplus$updateDefaultStacks(entity);
    }

    @Inject(method = "resetStacks", at = @At("HEAD"), remap = false)
    private void mmcuriosplus$ensureDefaultStacksOnReset(LivingEntity entity, CallbackInfo ci)
    {
        this.mmcuriosplus$updateDefaultStacks(entity);
    }

    @Redirect(method = "resetStacks", at = @At(value = "INVOKE", target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/StackComponent;setStacks(Lnet/minecraft/world/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;I)V"), remap = false)
    private void mmcuriosplus$boostStacksOnReset(StackComponent instance, LivingEntity entity, IAbility ability, int stacks)
    {
        // Runs after the head-of-reset sync, so this final write decides the stack count left
        // after a reset.
        instance.setStacks(entity, ability, CurioStackBonusHelper.getBoostedStacks(entity, stacks));
    }

    private void mmcuriosplus$updateDefaultStacks(LivingEntity entity)
    {
        int boostedStacks = CurioStackBonusHelper.getBoostedStacks(entity, MMCURIOSPLUS_BASE_STACKS);
        int currentDefaultStacks = this.stackComponent.getDefaultStacks();

        if (currentDefaultStacks == boostedStacks)
            return;

        // Read before the default is overwritten, so the check below still sees the stacks and
        // default from before this update.
        int currentStacks = this.stackComponent.getStacks();
        this.stackComponent.setDefaultStacks(boostedStacks);

        // Only rebase the current stacks if none have been used yet or they exceed the new default.
        if (currentStacks < 0 || currentStacks != currentDefaultStacks && currentStacks <= boostedStacks)
            return;

        // With an old default of 6 raised to 8, unused stacks of 6 become 8. Stacks of 9 after a
        // drop to 8 are capped to 8. Partly used stacks below the new default are kept.
        this.stackComponent.setStacks(entity, (IAbility) (Object) this, boostedStacks);
    }
}
