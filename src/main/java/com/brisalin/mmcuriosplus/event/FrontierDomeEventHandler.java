/*
 * Lets the shield of a FrontierDomeProjectorItem worn in a Curios slot take hits that would reach
 * a living entity. Each handler gets the first such stack from findProjector and acts only while
 * the item reports the shield active on that stack. Attack and damage amounts go to absorbDamage
 * and the event is cancelled. Falls longer than 3 send the excess to absorbFallDamage and are
 * cancelled. Knockback is cut to 30%. Comparing the shield state before and after absorbing
 * chooses which pair of sounds plays.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.item.FrontierDomeProjectorItem;

import java.util.Optional;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Global shield interceptor for the Frontier Dome Projector.
 * Absorbs attacks, damage and fall damage and weakens knockback while the shield is active.
 */
public class FrontierDomeEventHandler {

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        // Sources that match DamageTypes.f_268724_ through m_276093_ are left alone, so the shield
        // never cancels them.
        if (entity.m_9236_().f_46443_ || isOutOfWorld(event)) {
            return;
        }

        // The damage hook below repeats this step with the damage event's own amount.
        findProjector(entity).ifPresent(projector -> absorbIncomingDamage(event, entity, projector, event.getAmount()));
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_ || isOutOfWorld(event)) {
            return;
        }

        findProjector(entity).ifPresent(projector -> absorbIncomingDamage(event, entity, projector, event.getAmount()));
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) {
            return;
        }

        findProjector(entity).ifPresent(projector -> {
            // The cast holds because findProjector only returns stacks whose m_41720_() is a
            // FrontierDomeProjectorItem.
            FrontierDomeProjectorItem item = (FrontierDomeProjectorItem) projector.m_41720_();
            if (!item.isShieldActive(projector)) {
                return;
            }

            float fallDistance = event.getDistance();
            // Only the distance past 3 counts. A 10-block fall sends 7 to the shield, and a
            // 2.5-block fall sends nothing but is still cancelled below.
            float fallDamage = fallDistance - 3f;
            if (fallDamage > 0f) {
                // If this absorption turns the shield off, the break sound plays instead of the
                // hit sound.
                boolean wasActive = item.isShieldActive(projector);
                item.absorbFallDamage(projector, fallDamage);
                playShieldSound(entity, wasActive && !item.isShieldActive(projector));
            }

            // This runs whenever the shield was active, even when nothing was absorbed, so every
            // fall is fully negated while the shield is up.
            event.setDistance(0f);
            event.setDamageMultiplier(0f);
            event.setCanceled(true);
        });
    }

    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) {
            return;
        }

        findProjector(entity).ifPresent(projector -> {
            FrontierDomeProjectorItem item = (FrontierDomeProjectorItem) projector.m_41720_();
            if (item.isShieldActive(projector)) {
                // For example, a strength of 0.4 becomes 0.12.
                event.setStrength(event.getStrength() * 0.3f);
            }
        });
    }

    /**
     * Takes the general Event type so one body serves both the attack and the damage hooks.
     * Negative amounts are clamped to 0, so absorbDamage only ever gets positive values. The sound
     * and the cancellation still happen for a zero hit while the shield is active.
     */
    private static void absorbIncomingDamage(Event event, LivingEntity entity, ItemStack projector, float incomingDamage) {
        FrontierDomeProjectorItem item = (FrontierDomeProjectorItem) projector.m_41720_();
        if (!item.isShieldActive(projector)) {
            return;
        }

        float finalDamage = Math.max(0f, incomingDamage);
        boolean wasActive = item.isShieldActive(projector);

        if (finalDamage > 0f) {
            item.absorbDamage(projector, finalDamage);
        }

        playShieldSound(entity, wasActive && !item.isShieldActive(projector));

        // Casts to the concrete event type to cancel it.
        if (event instanceof LivingAttackEvent attackEvent) {
            attackEvent.setCanceled(true);
        } else if (event instanceof LivingDamageEvent damageEvent) {
            damageEvent.setCanceled(true);
        }
    }

    /**
     * Returns empty when the entity has no Curios inventory or wears no projector. Only the first
     * matching stack is used.
     */
    private static Optional<ItemStack> findProjector(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity)
                .resolve()
                .flatMap(inv -> inv.findFirstCurio(stack -> stack.m_41720_() instanceof FrontierDomeProjectorItem)
                        .map(SlotResult::stack));
    }

    private static boolean isOutOfWorld(LivingAttackEvent event) {
        return event.getSource().m_276093_(DamageTypes.f_268724_);
    }

    private static boolean isOutOfWorld(LivingDamageEvent event) {
        return event.getSource().m_276093_(DamageTypes.f_268724_);
    }

    /**
     * Plays two layered sounds at the entity's position in the PLAYERS category. The pair depends
     * on whether the shield just broke.
     */
    private static void playShieldSound(LivingEntity entity, boolean breakSound) {
        if (breakSound) {
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_12347_, SoundSource.PLAYERS, 0.8F, 0.8F);
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_11738_, SoundSource.PLAYERS, 0.42F, 1.38F);
            return;
        }

        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                SoundEvents.f_12346_, SoundSource.PLAYERS, 0.45F, 1.65F);
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                SoundEvents.f_144245_, SoundSource.PLAYERS, 0.33F, 1.8F);
    }
}
