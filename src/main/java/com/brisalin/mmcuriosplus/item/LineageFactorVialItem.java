/*
 * Runs a charm curio vial that, while a player wears it, rotates through six buff effects and
 * grows stronger with each full rotation, paid for from two meters. Vial energy lives in the
 * stack's NBT: it drains 20 per second-check while worn and refills at one tick per two elapsed
 * ticks. Player stability lives in the player's persistent data: it drains alongside the energy
 * and is refilled through the public static recovery methods. curioTick drives both meters and the
 * rotation on 20-tick boundaries, onEquip sets up and migrates tags, and onUnequip strips the
 * vial's buffs and applies debuffs scaled by spent stability. Both meters treat a missing key as
 * full and remove their keys once refilled.
 */
package com.brisalin.mmcuriosplus.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Keeps no per-instance state; every counter sits in the stack tag or in the player's persistent
 * data, so one item instance serves all stacks and players.
 */
public class LineageFactorVialItem extends BaseCurioItem {
    /**
     * Advanced in 20-tick steps, so 1200 takes 60 second-checks per effect, and six effects make
     * one full cycle every 7200 ticks.
     */
    private static final int CYCLE_INTERVAL = 1200; // 60 seconds
    private static final int ACTIVE_EFFECT_DURATION = 1200;
    /**
     * Also caps effect durations, so a freshly applied buff never outlasts the energy that
     * remains.
     */
    private static final int MAX_ENERGY_TICKS = 7200; // 6 minutes
    private static final int RECOVERY_DIVISOR = 2; // 1 second gained per 2 seconds passed.
    private static final int RESOURCE_UPDATE_INTERVAL = 20; // 1 second
    private static final int STABILITY_MAX_TICKS = 7200; // 6 minutes
    /**
     * Multiplied by RESOURCE_UPDATE_INTERVAL, so a sleeping player regains 200 stability per check
     * against 20 while awake.
     */
    private static final int SLEEP_STABILITY_RECOVERY_RATE = 10;
    /**
     * Caps both the stored cycle count and the lineage level; at 10 the rotation stops and all six
     * effects stay up.
     */
    private static final int MAX_FULL_CYCLES = 10;
    private static final int STATUS_DISPLAY_INTERVAL = 20;
    /**
     * Width of the text bars built by formatBar.
     */
    private static final int STATUS_BAR_SEGMENTS = 10;

    // Stability-based overload stages, measured by how much stability has been used up.
    private static final int OVERLOAD_STAGE_1_USED = STABILITY_MAX_TICKS / 2;       // Stability <= 50%
    /**
     * With 7200 max these are 3600, 4800 and 6000 used ticks, checked from the highest stage down
     * in getOverloadStage.
     */
    private static final int OVERLOAD_STAGE_2_USED = (STABILITY_MAX_TICKS * 2) / 3; // Stability <= 33%
    private static final int OVERLOAD_STAGE_3_USED = (STABILITY_MAX_TICKS * 5) / 6; // Stability <= 16.7%

    private static final int OVERLOAD_STAGE_1_DURATION = 600;  // 30s
    private static final int OVERLOAD_STAGE_2_DURATION = 1200; // 60s
    private static final int OVERLOAD_STAGE_3_DURATION = 1800; // 90s
    /**
     * Reapplied on every second-check while the vial is empty, so 120 ticks keeps the package up
     * until energy returns.
     */
    private static final int OVERHEAT_DEBUFF_DURATION = 120;

    /**
     * Keys in the vial stack's tag; TAG_ENERGY and TAG_LAST_ENERGY_GAME_TIME are removed whenever
     * energy is full.
     */
    private static final String TAG_TICK_COUNTER = "LineageTickCounter";
    private static final String TAG_EFFECT_INDEX = "LineageEffectIndex";
    private static final String TAG_FULL_CYCLES_COMPLETED = "LineageFullCyclesCompleted";
    /**
     * Counted single effect steps rather than full cycles; onEquip converts it once and removes
     * it.
     */
    private static final String TAG_CYCLES_COMPLETED_LEGACY = "LineageCyclesCompleted";
    /**
     * Holds "effectIndex:cycles" for the set last applied, so applyActiveEffectsOnce can skip
     * reapplying.
     */
    private static final String TAG_ACTIVE_EFFECTS_KEY = "LineageActiveEffectsKey";
    private static final String TAG_FINAL_EFFECTS_APPLIED = "LineageFinalEffectsApplied";
    private static final String TAG_ENERGY = "LineageEnergyTicks";
    private static final String TAG_LAST_ENERGY_GAME_TIME = "LineageLastEnergyGameTime";

    /**
     * Keys in the player's persistent data, shared by every vial the player wears; a missing
     * stability key means full.
     */
    public static final String PLAYER_TAG_STABILITY = "MMCuriosPlusLineageStabilityTicks";
    public static final String PLAYER_TAG_WAS_EQUIPPED = "MMCuriosPlusLineageVialWasEquipped";
    public static final String PLAYER_TAG_LAST_STABILITY_DRAIN = "MMCuriosPlusLineageLastStabilityDrain";
    private static final String PLAYER_TAG_WAS_SLEEPING = "MMCuriosPlusLineageVialWasSleeping";
    private static final String PLAYER_TAG_LAST_SLEEP_DAY_TIME = "MMCuriosPlusLineageLastSleepDayTime";

    /**
     * EFFECTS, EFFECT_NAME_KEYS and EFFECT_COLORS are parallel arrays indexed by effectIndex, so
     * all three must keep the same length and order.
     */
    private static final MobEffect[] EFFECTS = {
            MobEffects.f_19596_,
            MobEffects.f_19600_,
            MobEffects.f_19606_,
            MobEffects.f_19607_,
            MobEffects.f_19605_,
            MobEffects.f_19598_
    };

    private static final String[] EFFECT_NAME_KEYS = {
            "item.mmcuriosplus.lineage_factor_vial.effect.speed",
            "item.mmcuriosplus.lineage_factor_vial.effect.strength",
            "item.mmcuriosplus.lineage_factor_vial.effect.resistance",
            "item.mmcuriosplus.lineage_factor_vial.effect.fire_resistance",
            "item.mmcuriosplus.lineage_factor_vial.effect.regeneration",
            "item.mmcuriosplus.lineage_factor_vial.effect.haste"
    };

    private static final ChatFormatting[] EFFECT_COLORS = {
            ChatFormatting.AQUA,
            ChatFormatting.RED,
            ChatFormatting.GRAY,
            ChatFormatting.GOLD,
            ChatFormatting.LIGHT_PURPLE,
            ChatFormatting.YELLOW
    };

    /**
     * Stack size 1 and EPIC rarity, with the "charm" slot identifier handed to BaseCurioItem.
     */
    public LineageFactorVialItem() {
        super(true,
                new Item.Properties()
                        .m_41487_(1)
                        .m_41497_(Rarity.EPIC),
                new String[]{"charm"});
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // Only players are handled; any other wearer gets no effects and uses no energy.
        if (!(slotContext.entity() instanceof Player player)) {
            return;
        }
        // Returns on the side where f_46443_ is set, so all tag writes and effect changes happen
        // on one side only.
        if (player.m_9236_().f_46443_) {
            return;
        }

        CompoundTag tag = stack.m_41784_();
        long gameTime = player.m_9236_().m_46467_();
        // Runs every tick, before the 20-tick gate, so the equipped flag is set even on ticks that
        // do nothing else.
        markVialEquipped(player);

        // Only game times divisible by 20 go on, which is why every counter below moves in steps
        // of RESOURCE_UPDATE_INTERVAL.
        if (gameTime % RESOURCE_UPDATE_INTERVAL != 0L) {
            return;
        }
        // Restamps the energy clock each second-check, so any later recoverEnergy call measures
        // from the last second the vial was worn, not from when it first ran low.
        markEnergySeen(tag, gameTime);
        // Stability drains even when the vial is already empty, so wearing a depleted vial keeps
        // using it up.
        drainPlayerStability(player);

        int energy = getEnergy(tag);
        // Depleted branch, hit on every second-check while empty: the buffs stay cleared, the
        // overheat package is refreshed, and the bars show 0%.
        if (energy <= 0) {
            // Depleted vial: drop the lineage effects and keep the overheat debuffs up.
            tag.m_128473_(TAG_FINAL_EFFECTS_APPLIED);
            clearActiveLineageEffects(player,
                    Math.floorMod(tag.m_128451_(TAG_EFFECT_INDEX), EFFECTS.length),
                    Math.max(0, tag.m_128451_(TAG_FULL_CYCLES_COMPLETED)));
            applyOverheatedDebuffs(player, OVERHEAT_DEBUFF_DURATION);
            displayStatus(player, 0);
            return;
        }
        // The check that brings energy to zero also plays the cycle feedback once, which the
        // already-empty branch above does not.
        energy -= RESOURCE_UPDATE_INTERVAL;
        setEnergy(tag, energy);
        if (energy <= 0) {
            tag.m_128473_(TAG_FINAL_EFFECTS_APPLIED);
            clearActiveLineageEffects(player,
                    Math.floorMod(tag.m_128451_(TAG_EFFECT_INDEX), EFFECTS.length),
                    Math.max(0, tag.m_128451_(TAG_FULL_CYCLES_COMPLETED)));
            applyCurrentCycleFeedback(player,
                    Math.floorMod(tag.m_128451_(TAG_EFFECT_INDEX), EFFECTS.length),
                    Math.max(0, tag.m_128451_(TAG_FULL_CYCLES_COMPLETED)));
            applyOverheatedDebuffs(player, OVERHEAT_DEBUFF_DURATION);
            displayStatus(player, 0);
            return;
        }

        int tickCounter = tag.m_128451_(TAG_TICK_COUNTER);
        int effectIndex = Math.floorMod(tag.m_128451_(TAG_EFFECT_INDEX), EFFECTS.length);
        // Clamped to 0..10 so a hand-edited or out-of-range tag can't index past the buff-count
        // and level tables.
        int fullCyclesCompleted = Math.max(0, Math.min(MAX_FULL_CYCLES, tag.m_128451_(TAG_FULL_CYCLES_COMPLETED)));

        // Shows the energy left after this check's drain.
        displayStatus(player, energy);

        // Once all cycles are completed the full effect set is kept up without cycling further.
        if (fullCyclesCompleted >= MAX_FULL_CYCLES) {
            applyFinalEffectsIfNeeded(player, tag, effectIndex, fullCyclesCompleted, energy);
            return;
        }

        tickCounter += RESOURCE_UPDATE_INTERVAL;

        // Example: a counter saved at 1180 reaches 1200 here, resets to 0, and moves to the next
        // effect.
        if (tickCounter >= CYCLE_INTERVAL) {
            int previousEffectIndex = effectIndex;
            int previousFullCyclesCompleted = fullCyclesCompleted;
            tickCounter = 0;
            effectIndex = (effectIndex + 1) % EFFECTS.length;

            // Wrapping from index 5 back to 0 completes a full cycle; for example, cycles 2 to 3
            // raises the buff count from one to two.
            if (effectIndex == 0) {
                fullCyclesCompleted = Math.min(MAX_FULL_CYCLES, fullCyclesCompleted + 1);
            }

            // Clears with the old index and cycle count, because the window of active effects is
            // taken from those values and would miss the old buffs if the new ones were used.
            clearActiveLineageEffects(player, previousEffectIndex, previousFullCyclesCompleted);
            tag.m_128473_(TAG_FINAL_EFFECTS_APPLIED);
            // Removing the key forces applyActiveEffectsOnce to apply the new set instead of
            // matching a stale key.
            tag.m_128473_(TAG_ACTIVE_EFFECTS_KEY);
            applyActiveEffectsOnce(player, tag, effectIndex, fullCyclesCompleted, getEffectDurationFromEnergy(energy));
            applyCurrentCycleFeedback(player, effectIndex, fullCyclesCompleted);
        }

        // Written back every second-check so progress survives unequipping and reloading.
        tag.m_128405_(TAG_TICK_COUNTER, tickCounter);
        tag.m_128405_(TAG_EFFECT_INDEX, effectIndex);
        tag.m_128405_(TAG_FULL_CYCLES_COMPLETED, fullCyclesCompleted);
    }

    /**
     * Recovers the stack's energy each time this hook runs with f_46443_ false.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (level.f_46443_) {
            return;
        }
        recoverEnergy(stack, level.m_46467_());
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // Missing keys are filled with 0 so later reads and the legacy migration start from a
        // defined value.
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(TAG_TICK_COUNTER)) {
            tag.m_128405_(TAG_TICK_COUNTER, 0);
        }
        if (!tag.m_128441_(TAG_EFFECT_INDEX)) {
            tag.m_128405_(TAG_EFFECT_INDEX, 0);
        }
        if (!tag.m_128441_(TAG_FULL_CYCLES_COMPLETED)) {
            tag.m_128405_(TAG_FULL_CYCLES_COMPLETED, 0);
        }
        // Legacy counts are single effect steps, so 25 becomes 25 / 6 = 4 full cycles; the larger
        // of that and any stored value is kept, capped at 10.
        if (tag.m_128441_(TAG_CYCLES_COMPLETED_LEGACY)) {
            int legacyCycles = Math.max(0, tag.m_128451_(TAG_CYCLES_COMPLETED_LEGACY));
            int migratedCycles = legacyCycles / EFFECTS.length;
            tag.m_128405_(TAG_FULL_CYCLES_COMPLETED, Math.min(MAX_FULL_CYCLES, Math.max(tag.m_128451_(TAG_FULL_CYCLES_COMPLETED), migratedCycles)));
            tag.m_128473_(TAG_CYCLES_COMPLETED_LEGACY);
        }
        if (tag.m_128451_(TAG_FULL_CYCLES_COMPLETED) > MAX_FULL_CYCLES) {
            tag.m_128405_(TAG_FULL_CYCLES_COMPLETED, MAX_FULL_CYCLES);
        }

        if (slotContext.entity() instanceof Player player) {
            if (!player.m_9236_().f_46443_) {
                // Recover once immediately on insertion.
                recoverEnergy(stack, player.m_9236_().m_46467_());
                int effectIndex = Math.floorMod(tag.m_128451_(TAG_EFFECT_INDEX), EFFECTS.length);
                int fullCyclesCompleted = Math.max(0, Math.min(MAX_FULL_CYCLES, tag.m_128451_(TAG_FULL_CYCLES_COMPLETED)));
                int energy = getEnergy(tag);
                // An empty vial applies nothing on equip; the next second-check in curioTick then
                // takes over.
                if (energy <= 0) {
                    return;
                }
                if (fullCyclesCompleted >= MAX_FULL_CYCLES) {
                    applyFinalEffectsIfNeeded(player, tag, effectIndex, fullCyclesCompleted, energy);
                } else {
                    // Clears the flag so that if the vial later reaches 10 cycles,
                    // applyFinalEffectsIfNeeded applies the full set at least once.
                    tag.m_128473_(TAG_FINAL_EFFECTS_APPLIED);
                    applyActiveEffectsOnce(player, tag, effectIndex, fullCyclesCompleted, getEffectDurationFromEnergy(energy));
                }
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (!(slotContext.entity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        CompoundTag tag = stack.m_41784_();
        // Stamps the removal time so recoverEnergy counts recharge from now and not from the last
        // second-check.
        tag.m_128356_(TAG_LAST_ENERGY_GAME_TIME, player.m_9236_().m_46467_());

        // Effects are only cleared and debt applied when not swapping to another vial.
        if (!(newStack.m_41720_() instanceof LineageFactorVialItem)) {
            clearActiveLineageEffects(player,
                    Math.floorMod(tag.m_128451_(TAG_EFFECT_INDEX), EFFECTS.length),
                    Math.max(0, tag.m_128451_(TAG_FULL_CYCLES_COMPLETED)));
            // Debt uses the stage of spent stability at the moment of removal; stage 0 (above 50%
            // left) applies nothing.
            applyOverloadDebtDebuffs(player);
            clearVialEquippedFlag(player);
        }
    }

    /**
     * Plays the sound, shows the new effect with its level and buff count, and spawns 15 particles
     * within a 2-block box around the player.
     */
    private void applyCurrentCycleFeedback(Player player, int effectIndex, int fullCyclesCompleted) {
        // The null first argument is the player to exclude, so the player wearing the vial hears
        // the sound as well.
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5F, 1.2F);
        int lineageLevel = getLineageLevel(fullCyclesCompleted);
        int activeBuffCount = getActiveBuffCount(fullCyclesCompleted);

        player.m_5661_(Component.m_237115_("message.mmcuriosplus.lineage_factor.prefix")
                .m_130940_(ChatFormatting.LIGHT_PURPLE)
                .m_7220_(Component.m_237113_(" "))
                .m_7220_(Component.m_237115_(EFFECT_NAME_KEYS[effectIndex]).m_130940_(EFFECT_COLORS[effectIndex]))
                .m_7220_(Component.m_237110_("message.mmcuriosplus.lineage_factor.cycle",
                        lineageLevel,
                        activeBuffCount).m_130940_(ChatFormatting.GRAY)), true);

        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            // Horizontal offsets are spread over -1..1 around the player and heights over 0..2
            // above the player's y.
            for (int i = 0; i < 15; i++) {
                double x = player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * 2.0;
                double y = player.m_20186_() + player.m_217043_().m_188500_() * 2.0;
                double z = player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * 2.0;
                serverLevel.m_8767_(ParticleTypes.f_123809_, x, y, z, 1, 0.0, 0.1, 0.0, 0.02);
            }
        }
    }

    /**
     * Used at 10 cycles, where the rotation has stopped; it reapplies only if the flag is missing
     * or any of the six effects is gone or has the wrong amplifier, which keeps per-second calls
     * cheap.
     */
    private void applyFinalEffectsIfNeeded(Player player, CompoundTag tag, int effectIndex, int fullCyclesCompleted, int energy) {
        if (tag.m_128471_(TAG_FINAL_EFFECTS_APPLIED) && hasCurrentLineageEffects(player, effectIndex, fullCyclesCompleted)) {
            return;
        }

        applyActiveEffects(player, effectIndex, fullCyclesCompleted, getEffectDurationFromEnergy(energy));
        tag.m_128359_(TAG_ACTIVE_EFFECTS_KEY, getActiveEffectsKey(effectIndex, fullCyclesCompleted));
        tag.m_128379_(TAG_FINAL_EFFECTS_APPLIED, true);
    }

    /**
     * Clamped to at least 1 tick, so a duration is never zero, and to at most 7200, matching full
     * energy.
     */
    private int getEffectDurationFromEnergy(int energy) {
        return Math.max(1, Math.min(MAX_ENERGY_TICKS, energy));
    }

    /**
     * Skips the work only when the stored key matches and every expected effect is still present,
     * so an effect removed by something else is restored on the next cycle change or equip.
     */
    private void applyActiveEffectsOnce(Player player, CompoundTag tag, int effectIndex, int fullCyclesCompleted, int duration) {
        String activeEffectsKey = getActiveEffectsKey(effectIndex, fullCyclesCompleted);
        if (activeEffectsKey.equals(tag.m_128461_(TAG_ACTIVE_EFFECTS_KEY)) && hasCurrentLineageEffects(player, effectIndex, fullCyclesCompleted)) {
            return;
        }

        applyActiveEffects(player, effectIndex, fullCyclesCompleted, duration);
        tag.m_128359_(TAG_ACTIVE_EFFECTS_KEY, activeEffectsKey);
    }

    /**
     * Applies a window of activeBuffCount effects starting at effectIndex and wrapping; for
     * example, index 4 with three buffs gives entries 4, 5 and 0.
     */
    private void applyActiveEffects(Player player, int effectIndex, int fullCyclesCompleted, int duration) {
        int activeBuffCount = getActiveBuffCount(fullCyclesCompleted);
        int lineageLevel = getLineageLevel(fullCyclesCompleted);
        for (int i = 0; i < activeBuffCount; i++) {
            int currentEffectIndex = (effectIndex + i) % EFFECTS.length;
            MobEffect effect = EFFECTS[currentEffectIndex];
            // Amplifier comes from the lineage level, then from the per-effect cap.
            int amplifier = getEffectAmplifier(effect, lineageLevel);

            MobEffectInstance currentEffect = player.m_21124_(effect);
            // Refreshes only when the effect is missing, has under 40 ticks left, or has a
            // different amplifier, so a longer stronger buff from another source is replaced as
            // well.
            if (currentEffect == null || currentEffect.m_19557_() < 40 || currentEffect.m_19564_() != amplifier) {
                player.m_7292_(new MobEffectInstance(effect, duration, amplifier, true, false, true));
            }
        }
    }

    /**
     * Returns false on the first effect in the window that is missing, fails isLineageEffect, or
     * has a different amplifier; remaining duration is not checked here.
     */
    private boolean hasCurrentLineageEffects(Player player, int effectIndex, int fullCyclesCompleted) {
        int activeBuffCount = getActiveBuffCount(fullCyclesCompleted);
        int lineageLevel = getLineageLevel(fullCyclesCompleted);
        for (int i = 0; i < activeBuffCount; i++) {
            int currentEffectIndex = (effectIndex + i) % EFFECTS.length;
            MobEffect effect = EFFECTS[currentEffectIndex];
            MobEffectInstance currentEffect = player.m_21124_(effect);
            if (currentEffect == null
                    || !isLineageEffect(currentEffect)
                    || currentEffect.m_19564_() != getEffectAmplifier(effect, lineageLevel)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Cycles are clamped as in curioTick, so out-of-range counts map to the same key; for example,
     * index 2 after 4 cycles gives "2:4".
     */
    private String getActiveEffectsKey(int effectIndex, int fullCyclesCompleted) {
        return effectIndex + ":" + Math.max(0, Math.min(MAX_FULL_CYCLES, fullCyclesCompleted));
    }

    /**
     * Level is one more than the completed cycles, so a new vial is level 1 and 9 or more cycles
     * give level 10.
     */
    private int getLineageLevel(int fullCyclesCompleted) {
        return Math.min(MAX_FULL_CYCLES, fullCyclesCompleted + 1);
    }

    private int getActiveBuffCount(int fullCyclesCompleted) {
        // Runtime effect scaling:
        // 0 cycles -> one buff
        // 3 cycles -> two buffs
        // 5 cycles -> three buffs
        // 7 cycles -> four buffs
        // 9 cycles -> five buffs
        // 10 cycles -> all six buffs
        if (fullCyclesCompleted >= MAX_FULL_CYCLES) return EFFECTS.length;
        if (fullCyclesCompleted >= 9) return 5;
        if (fullCyclesCompleted >= 7) return 4;
        if (fullCyclesCompleted >= 5) return 3;
        if (fullCyclesCompleted >= 3) return 2;
        return 1;
    }

    /**
     * Four of the six EFFECTS entries are capped at amplifier 1 and two are fixed at 0, so for
     * those four a level of 4 or more already gives the highest tier.
     */
    private int getEffectAmplifier(MobEffect effect, int lineageLevel) {
        // Each effect has its own amplifier limit on top of the level-based amplifier.
        int amplifier = Math.max(0, (lineageLevel - 1) / 3); // levels 1-3 -> 0, 4-6 -> 1, 7-9 -> 2, 10 -> 3.

        if (effect == MobEffects.f_19596_) {
            return Math.min(amplifier, 1); // max Speed II
        }
        if (effect == MobEffects.f_19600_) {
            return Math.min(amplifier, 1); // max Strength II
        }
        if (effect == MobEffects.f_19606_) {
            return 0; // fixed Resistance I
        }
        if (effect == MobEffects.f_19607_) {
            return 0; // fire resistance has no real amplifier tier.
        }
        if (effect == MobEffects.f_19605_) {
            return Math.min(amplifier, 1); // max Regeneration II
        }
        if (effect == MobEffects.f_19598_) {
            return Math.min(amplifier, 1); // max Haste II
        }

        return amplifier;
    }

    /**
     * A stack with no energy key reads as full, and stored values are clamped to 0..7200.
     */
    private int getEnergy(CompoundTag tag) {
        if (!tag.m_128441_(TAG_ENERGY)) {
            return MAX_ENERGY_TICKS;
        }
        return Math.max(0, Math.min(MAX_ENERGY_TICKS, tag.m_128451_(TAG_ENERGY)));
    }

    private void setEnergy(CompoundTag tag, int energy) {
        int clampedEnergy = Math.max(0, Math.min(MAX_ENERGY_TICKS, energy));
        // Removing the time key as well means a full vial has no clock to measure recovery from.
        if (clampedEnergy >= MAX_ENERGY_TICKS) {
            // A full charge is the default; only losses are stored in NBT.
            tag.m_128473_(TAG_ENERGY);
            tag.m_128473_(TAG_LAST_ENERGY_GAME_TIME);
            return;
        }
        tag.m_128405_(TAG_ENERGY, clampedEnergy);
    }

    private void markEnergySeen(CompoundTag tag, long gameTime) {
        tag.m_128356_(TAG_LAST_ENERGY_GAME_TIME, gameTime);
    }

    /**
     * Does nothing for a stack with no tag or no energy key, since both mean full energy.
     */
    private void recoverEnergy(ItemStack stack, long gameTime) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(TAG_ENERGY)) {
            return;
        }

        int energy = getEnergy(tag);
        if (energy >= MAX_ENERGY_TICKS) {
            setEnergy(tag, MAX_ENERGY_TICKS);
            return;
        }

        // Without a stored time the elapsed time is 0, so the first call only leads to a later
        // recovery once a time has been recorded elsewhere.
        long lastGameTime = tag.m_128441_(TAG_LAST_ENERGY_GAME_TIME)
                ? tag.m_128454_(TAG_LAST_ENERGY_GAME_TIME)
                : gameTime;
        long elapsed = Math.max(0L, gameTime - lastGameTime);
        // Under 20 elapsed ticks no energy is restored and the time stamp is kept, so short gaps
        // add up until they reach 20.
        if (elapsed < RESOURCE_UPDATE_INTERVAL) {
            return;
        }

        // 1 tick of vial energy recovered every 2 ticks.
        int recovered = (int) Math.min(MAX_ENERGY_TICKS, elapsed / RECOVERY_DIVISOR);
        setEnergy(tag, energy + recovered);
        if (getEnergy(tag) < MAX_ENERGY_TICKS) {
            // Advances the stamp by exactly the ticks spent (22 × 2 = 44, to 144) so the odd
            // leftover tick carries over instead of being lost.
            tag.m_128356_(TAG_LAST_ENERGY_GAME_TIME, lastGameTime + (recovered * (long) RECOVERY_DIVISOR));
        }
    }

    /**
     * Writes only when the flag is not already set, so calling this every tick doesn't rewrite the
     * tag.
     */
    public static void markVialEquipped(Player player) {
        CompoundTag playerTag = player.getPersistentData();
        if (!playerTag.m_128471_(PLAYER_TAG_WAS_EQUIPPED)) {
            playerTag.m_128379_(PLAYER_TAG_WAS_EQUIPPED, true);
        }
    }

    /**
     * Takes 20 stability per second-check; 7200 stability therefore lasts 360 checks, or 7200
     * ticks of wear.
     */
    public static void drainPlayerStability(Player player) {
        CompoundTag playerTag = player.getPersistentData();
        long gameTime = player.m_9236_().m_46467_();
        if (gameTime % RESOURCE_UPDATE_INTERVAL != 0L) {
            return;
        }
        // Storing the game time of the last drain makes repeated calls in one tick drain only
        // once.
        if (playerTag.m_128454_(PLAYER_TAG_LAST_STABILITY_DRAIN) == gameTime) {
            return;
        }
        playerTag.m_128356_(PLAYER_TAG_LAST_STABILITY_DRAIN, gameTime);

        int stability = getPlayerStability(player);
        // At 0 there is nothing to drain and the key stays at 0.
        if (stability <= 0) {
            return;
        }
        // Drain is clamped so stability never goes below 0.
        playerTag.m_128405_(PLAYER_TAG_STABILITY, Math.max(0, stability - RESOURCE_UPDATE_INTERVAL));
    }

    public static void recoverPlayerStability(Player player) {
        recoverPlayerStability(player, 1);
    }

    /**
     * Meant to be called every tick; it acts only on 20-tick boundaries, giving 20 stability awake
     * or 200 asleep.
     */
    public static void recoverPlayerStabilityFromRest(Player player) {
        CompoundTag playerTag = player.getPersistentData();
        long gameTime = player.m_9236_().m_46467_();
        if (gameTime % RESOURCE_UPDATE_INTERVAL != 0L) {
            return;
        }

        boolean sleeping = player.m_5803_();
        long dayTime = player.m_9236_().m_46468_();
        int recovery = sleeping ? SLEEP_STABILITY_RECOVERY_RATE * RESOURCE_UPDATE_INTERVAL : RESOURCE_UPDATE_INTERVAL;
        // On a check that follows a sleeping check, the day time that passed since then is added,
        // capped at 7200; if day time moved the usual 20 ticks, a sleeping player gets 200 + 20 =
        // 220 per check.
        if (playerTag.m_128471_(PLAYER_TAG_WAS_SLEEPING) && playerTag.m_128441_(PLAYER_TAG_LAST_SLEEP_DAY_TIME)) {
            long elapsedDayTime = getPositiveDayTimeDelta(playerTag.m_128454_(PLAYER_TAG_LAST_SLEEP_DAY_TIME), dayTime);
            // A delta of 0 or 1 adds nothing, so a stalled or barely moved day time gives no
            // bonus.
            if (elapsedDayTime > 1L) {
                recovery += (int) Math.min(STABILITY_MAX_TICKS, elapsedDayTime);
            }
        }
        if (sleeping) {
            playerTag.m_128379_(PLAYER_TAG_WAS_SLEEPING, true);
            playerTag.m_128356_(PLAYER_TAG_LAST_SLEEP_DAY_TIME, dayTime);
        } else {
            playerTag.m_128473_(PLAYER_TAG_WAS_SLEEPING);
            playerTag.m_128473_(PLAYER_TAG_LAST_SLEEP_DAY_TIME);
        }
        recoverPlayerStability(player, recovery);
    }

    /**
     * Does nothing when the stability key is missing, because a missing key already means full.
     */
    public static void recoverPlayerStability(Player player, int recoveryAmount) {
        CompoundTag playerTag = player.getPersistentData();
        if (!playerTag.m_128441_(PLAYER_TAG_STABILITY)) {
            return;
        }

        int stability = getPlayerStability(player);
        if (stability >= STABILITY_MAX_TICKS) {
            playerTag.m_128473_(PLAYER_TAG_STABILITY);
            playerTag.m_128473_(PLAYER_TAG_LAST_STABILITY_DRAIN);
            return;
        }

        // Recovery of at least 1 is always applied, so a zero or negative amount still moves
        // toward full.
        stability += Math.max(1, recoveryAmount);
        // Reaching 7200 removes the stability, drain and sleep keys together, returning the player
        // to the untracked full state.
        if (stability >= STABILITY_MAX_TICKS) {
            playerTag.m_128473_(PLAYER_TAG_STABILITY);
            playerTag.m_128473_(PLAYER_TAG_LAST_STABILITY_DRAIN);
            playerTag.m_128473_(PLAYER_TAG_WAS_SLEEPING);
            playerTag.m_128473_(PLAYER_TAG_LAST_SLEEP_DAY_TIME);
        } else {
            playerTag.m_128405_(PLAYER_TAG_STABILITY, stability);
        }
    }

    /**
     * A backward move in day time is read as wrapping into the next day; for example, previous
     * 23000 and current 1000 give (24000 - 23000) + 1000 = 2000.
     */
    private static long getPositiveDayTimeDelta(long previousDayTime, long currentDayTime) {
        long delta = currentDayTime - previousDayTime;
        if (delta >= 0L) {
            return delta;
        }

        long previousTimeOfDay = Math.floorMod(previousDayTime, 24000L);
        long currentTimeOfDay = Math.floorMod(currentDayTime, 24000L);
        return Math.max(0L, (24000L - previousTimeOfDay) + currentTimeOfDay);
    }

    /**
     * A missing key reads as full, and a stored value is clamped to 0..7200.
     */
    public static int getPlayerStability(Player player) {
        CompoundTag playerTag = player.getPersistentData();
        if (!playerTag.m_128441_(PLAYER_TAG_STABILITY)) {
            return STABILITY_MAX_TICKS;
        }
        return Math.max(0, Math.min(STABILITY_MAX_TICKS, playerTag.m_128451_(PLAYER_TAG_STABILITY)));
    }

    /**
     * Example: stability 2000 means 5200 used, which passes 4800 but not 6000, so the stage is 2.
     */
    public static int getOverloadStage(Player player) {
        int used = STABILITY_MAX_TICKS - getPlayerStability(player);
        if (used >= OVERLOAD_STAGE_3_USED) {
            return 3;
        }
        if (used >= OVERLOAD_STAGE_2_USED) {
            return 2;
        }
        if (used >= OVERLOAD_STAGE_1_USED) {
            return 1;
        }
        return 0;
    }

    /**
     * True only while stability is below full, since the key is removed once stability is back to
     * full.
     */
    public static boolean hasPlayerStability(Player player) {
        return player.getPersistentData().m_128441_(PLAYER_TAG_STABILITY);
    }

    public static boolean wasVialEquipped(Player player) {
        return player.getPersistentData().m_128471_(PLAYER_TAG_WAS_EQUIPPED);
    }

    public static void clearVialEquippedFlag(Player player) {
        player.getPersistentData().m_128473_(PLAYER_TAG_WAS_EQUIPPED);
    }

    /**
     * Stages 1, 2 and 3 give 600, 1200 and 1800 ticks of the debuff package.
     */
    public static void applyOverloadDebtDebuffs(Player player) {
        int stage = getOverloadStage(player);
        if (stage <= 0) {
            return;
        }

        int duration = switch (stage) {
            case 1 -> OVERLOAD_STAGE_1_DURATION;
            case 2 -> OVERLOAD_STAGE_2_DURATION;
            default -> OVERLOAD_STAGE_3_DURATION;
        };
        applyDebuffPackage(player, stage, duration);
    }

    /**
     * Shows nothing at full stability; for example, fatigue 3600 shows 50%, five bar segments in
     * yellow, and a time of 3:00.
     */
    public static void displayRecoveryStatus(Player player) {
        if (player.m_9236_().m_46467_() % STATUS_DISPLAY_INTERVAL != 0) {
            return;
        }

        int stability = getPlayerStability(player);
        if (stability >= STABILITY_MAX_TICKS) {
            return;
        }

        int fatigue = STABILITY_MAX_TICKS - stability;
        int fatiguePercent = Math.round((fatigue * 100.0f) / STABILITY_MAX_TICKS);
        player.m_5661_(Component.m_237115_("message.mmcuriosplus.lineage_factor.prefix")
                .m_130940_(ChatFormatting.LIGHT_PURPLE)
                .m_7220_(Component.m_237113_(" "))
                .m_7220_(Component.m_237115_("message.mmcuriosplus.lineage_factor.fatigue_label").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(formatBar(fatigue, STABILITY_MAX_TICKS)).m_130940_(getFatigueColor(fatiguePercent)))
                .m_7220_(Component.m_237113_(" " + fatiguePercent + "%").m_130940_(getFatigueColor(fatiguePercent)))
                .m_7220_(Component.m_237110_("message.mmcuriosplus.lineage_factor.recovery",
                        formatTicks(STABILITY_MAX_TICKS - stability)).m_130940_(ChatFormatting.AQUA)), true);
    }

    /**
     * getOverloadStage never returns more than 3, so Math.max always picks 3 and the full stage-3
     * package is applied.
     */
    private void applyOverheatedDebuffs(Player player, int duration) {
        applyDebuffPackage(player, Math.max(3, getOverloadStage(player)), duration);
    }

    /**
     * Example: energy 1800 is 25%, shown in yellow with Math.round(2.5) = 3 filled segments,
     * "[|||.......]".
     */
    private void displayStatus(Player player, int energy) {
        if (player.m_9236_().m_46467_() % STATUS_DISPLAY_INTERVAL != 0) {
            return;
        }

        int energyPercent = Math.round((energy * 100.0f) / MAX_ENERGY_TICKS);
        int fatigue = STABILITY_MAX_TICKS - getPlayerStability(player);
        int fatiguePercent = Math.round((fatigue * 100.0f) / STABILITY_MAX_TICKS);
        player.m_5661_(Component.m_237115_("message.mmcuriosplus.lineage_factor.prefix")
                .m_130940_(ChatFormatting.LIGHT_PURPLE)
                .m_7220_(Component.m_237113_(" "))
                .m_7220_(Component.m_237115_("message.mmcuriosplus.lineage_factor.energy_label").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(formatBar(energy, MAX_ENERGY_TICKS)).m_130940_(getEnergyColor(energyPercent)))
                .m_7220_(Component.m_237113_(" " + energyPercent + "%").m_130940_(getEnergyColor(energyPercent)))
                .m_7220_(Component.m_237115_("message.mmcuriosplus.lineage_factor.fatigue_inline").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(formatBar(fatigue, STABILITY_MAX_TICKS)).m_130940_(getFatigueColor(fatiguePercent)))
                .m_7220_(Component.m_237113_(" " + fatiguePercent + "%").m_130940_(getFatigueColor(fatiguePercent))), true);
    }

    /**
     * Each stage adds to the previous one; at stage 3 the first effect rises to amplifier 1, and
     * f_19612_ is added twice, first at amplifier 0 and then at 1.
     */
    private static void applyDebuffPackage(Player player, int stage, int duration) {
        int amplifier = stage >= 3 ? 1 : 0;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, duration, amplifier, true, false, true));

        if (stage >= 1) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, duration, 0, true, false, true));
        }
        if (stage >= 2) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, duration, 0, true, false, true));
        }
        if (stage >= 3) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, duration, 1, true, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, duration, 1, true, false, true));
        }
    }

    private void clearLineageEffects(LivingEntity entity) {
        for (MobEffect effect : EFFECTS) {
            MobEffectInstance currentEffect = entity.m_21124_(effect);
            if (currentEffect != null && isLineageEffect(currentEffect)) {
                entity.m_21195_(effect);
            }
        }
    }

    /**
     * Cycles are clamped before the buff count is taken, so callers passing an unclamped tag value
     * still get a valid window size.
     */
    private void clearActiveLineageEffects(LivingEntity entity, int effectIndex, int fullCyclesCompleted) {
        int activeBuffCount = getActiveBuffCount(Math.max(0, Math.min(MAX_FULL_CYCLES, fullCyclesCompleted)));
        for (int i = 0; i < activeBuffCount; i++) {
            int currentEffectIndex = (effectIndex + i) % EFFECTS.length;
            MobEffectInstance currentEffect = entity.m_21124_(EFFECTS[currentEffectIndex]);
            // Only the vial's own effects are removed; a potion or beacon buff of the same type
            // stays.
            if (currentEffect != null && isLineageEffect(currentEffect)) {
                entity.m_21195_(EFFECTS[currentEffectIndex]);
            }
        }
    }

    /**
     * Accepts an instance only when m_19571_ and m_19575_ are true and m_19572_ is false.
     */
    private boolean isLineageEffect(MobEffectInstance effect) {
        return effect.m_19571_() && !effect.m_19572_() && effect.m_19575_();
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        // Shows energy including recovery that has not yet been written to the tag.
        int energy = getDisplayedEnergy(tag, level);
        int energyPercent = Math.round((energy * 100.0f) / MAX_ENERGY_TICKS);

        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.title")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
        // Turns red only when energy reads 0.
        tooltip.add(Component.m_237110_("item.mmcuriosplus.lineage_factor_vial.tooltip.energy",
                energyPercent,
                formatTicks(energy)).m_130940_(energy > 0 ? ChatFormatting.AQUA : ChatFormatting.RED));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.energy_store")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.energy_recovery")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.overload")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.cycle")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.after3")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.after10")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.caps")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.effect_cycle")
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.effect_cycle1")
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.lineage_factor_vial.tooltip.effect_cycle2")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * Mirrors recoverEnergy's math without writing to the tag and without the 20-tick minimum, so
     * the tooltip can run ahead of the stored value by up to 19 ticks' worth.
     */
    private int getDisplayedEnergy(CompoundTag tag, Level level) {
        if (tag == null || !tag.m_128441_(TAG_ENERGY)) {
            return MAX_ENERGY_TICKS;
        }

        int energy = getEnergy(tag);
        // Without a level no elapsed time can be measured, so the stored energy is shown.
        if (level == null || energy >= MAX_ENERGY_TICKS) {
            return energy;
        }

        long lastGameTime = tag.m_128441_(TAG_LAST_ENERGY_GAME_TIME)
                ? tag.m_128454_(TAG_LAST_ENERGY_GAME_TIME)
                : level.m_46467_();
        long elapsed = Math.max(0L, level.m_46467_() - lastGameTime);
        int recovered = (int) Math.min(MAX_ENERGY_TICKS, elapsed / RECOVERY_DIVISOR);
        return Math.max(0, Math.min(MAX_ENERGY_TICKS, energy + recovered));
    }

    /**
     * Whole seconds only: 7200 ticks gives "6:00" and 1234 ticks gives 61 seconds, "1:01".
     */
    private static String formatTicks(int ticks) {
        int totalSeconds = Math.max(0, ticks / 20);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    private static String formatBar(int value, int max) {
        // Rounds to the nearest segment and clamps, so values outside 0..max still give exactly 10
        // characters between the brackets.
        int filled = Math.round((value * (float) STATUS_BAR_SEGMENTS) / max);
        filled = Math.max(0, Math.min(STATUS_BAR_SEGMENTS, filled));
        return "[" + "|".repeat(filled) + ".".repeat(STATUS_BAR_SEGMENTS - filled) + "]";
    }

    /**
     * At 20% or less the energy shows red, at 21 to 50% yellow, and above that aqua.
     */
    private static ChatFormatting getEnergyColor(int energyPercent) {
        if (energyPercent <= 20) return ChatFormatting.RED;
        if (energyPercent <= 50) return ChatFormatting.YELLOW;
        return ChatFormatting.AQUA;
    }

    /**
     * Fatigue shows red from 80%, yellow from 50%, and green below that, the reverse direction of
     * the energy colours.
     */
    private static ChatFormatting getFatigueColor(int fatiguePercent) {
        if (fatiguePercent >= 80) return ChatFormatting.RED;
        if (fatiguePercent >= 50) return ChatFormatting.YELLOW;
        return ChatFormatting.GREEN;
    }
}
