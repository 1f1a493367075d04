/*
 * Raises the Geppo jump limit by a curio-dependent bonus on a fixed base of 6. The max-jumps query
 * is answered outright from that helper. On every use, tick and reset, the shared stack component
 * is first brought in line with the same boosted value: its default is updated, and its current
 * stacks are raised or capped when needed.
 */
package com.brisalin.mmcuriosplus.mixin;

import com.brisalin.mmcuriosplus.util.CurioStackBonusHelper;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.rokushiki.GeppoAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.StackComponent;

@Mixin(value = GeppoAbility.class, remap = false)
public abstract class GeppoAbilityMixin
{
    // Base jump count that the curio bonus is added onto.
    private static final int MMCURIOSPLUS_BASE_MAX_JUMPS = 6;

    /**
     * The ability's own stack component, which all three hooks read and rewrite through the sync
     * method below.
     */
    @Shadow(remap = false)
    private StackComponent stackComponent;

    @Inject(method = "getMaxJumps", at = @At("HEAD"), cancellable = true, remap = false)
    private void mmcuriosplus$boostGeppoStacks(LivingEntity entity, CallbackInfoReturnable<Integer> cir)
    {
        // The result is set before the original body runs, so its own max-jumps logic never runs
        // and the base is always 6.
        cir.setReturnValue(CurioStackBonusHelper.getBoostedStacks(entity, MMCURIOSPLUS_BASE_MAX_JUMPS));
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

    private void mmcuriosplus$updateDefaultStacks(LivingEntity entity)
    {
        int boostedStacks = CurioStackBonusHelper.getBoostedStacks(entity, MMCURIOSPLUS_BASE_MAX_JUMPS);
        int currentDefaultStacks = this.stackComponent.getDefaultStacks();

        // This runs at the head of every tick, so leaving early when nothing changed avoids
        // rewriting the component each tick.
        if (currentDefaultStacks == boostedStacks)
        {
            return;
        }

        // Both the current stacks and the old default are read before the default is replaced, so
        // the check below compares against the values from before this update.
        int currentStacks = this.stackComponent.getStacks();
        this.stackComponent.setDefaultStacks(boostedStacks);

        // Only rebase the current stacks if none have been used yet or they exceed the new default.
        if (currentStacks < 0 || currentStacks != currentDefaultStacks && currentStacks <= boostedStacks)
        {
            return;
        }

        // Example: with an old default of 6, a boost to 8 and 6 current stacks, the stacks become
        // 8. With 3 current stacks they stay at 3. With an old default of 8, a drop to 6 and 7
        // current stacks, they are capped to 6. The cast through Object is needed because the
        // mixin class is not an IAbility at compile time.
        this.stackComponent.setStacks(entity, (IAbility) (Object) this, boostedStacks);
    }
}
