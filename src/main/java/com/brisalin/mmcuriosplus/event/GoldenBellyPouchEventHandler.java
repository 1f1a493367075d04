/*
 * Gives players who wear a GoldenBellyPouchItem one stacking charge each time they hit another
 * entity for a positive amount. Each charge doubles one later BELLY currency gain. The charge
 * count and a shared expiry game time are kept in the player's persistent data. Every new hit adds
 * a charge and pushes the expiry to 200 ticks ahead, so all stacked charges share one window.
 * onBellyGain uses up one charge per gain and removes both keys once the charges run out or the
 * window has passed. The pouch has to be worn both when the charge is earned and when it is spent.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.item.GoldenBellyPouchItem;
import com.brisalin.mmcuriosplus.registry.ModParticleTypes;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;

import xyz.pixelatedw.mineminenomi.api.enums.Currency;
import xyz.pixelatedw.mineminenomi.api.events.stats.CurrencyEvent;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class GoldenBellyPouchEventHandler {
    /**
     * These persistent-data keys hold the charge count and the game time after which unused
     * charges are discarded.
     */
    private static final String TAG_PROC_CHARGES = "mmcuriosGoldenBellyPouchCharges";
    private static final String TAG_PROC_EXPIRES_AT = "mmcuriosGoldenBellyPouchExpiresAt";
    private static final int PROC_DURATION_TICKS = 200;
    private static final double BELLY_MULTIPLIER = 2.0;

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        if (target.m_9236_().f_46443_) {
            return;
        }

        DamageSource source = event.getSource();
        Entity attackerEntity = source.m_7639_();
        if (!(attackerEntity instanceof Player attacker)) {
            return;
        }

        // Hitting yourself and non-positive amounts earn no charge.
        if (attacker == target || event.getAmount() <= 0.0F) {
            return;
        }

        if (!isWearingPouch(attacker)) {
            return;
        }

        grantProc(attacker, target);
    }

    @SubscribeEvent
    public static void onBellyGain(CurrencyEvent.Pre event) {
        if (event.getCurrency() != Currency.BELLY) {
            return;
        }

        Player player = event.getEntity();
        if (player == null || player.m_9236_().f_46443_) {
            return;
        }

        long amount = event.getAmount();
        if (amount <= 0L) {
            return;
        }

        if (!isWearingPouch(player)) {
            return;
        }

        CompoundTag tag = player.getPersistentData();
        // Missing keys read as 0, so a player with no charges takes the clearing branch below.
        int charges = tag.m_128451_(TAG_PROC_CHARGES);
        long expiresAt = tag.m_128454_(TAG_PROC_EXPIRES_AT);
        long gameTime = player.m_9236_().m_46467_();

        // The window includes its last tick. A gain at exactly gameTime == expiresAt still uses a
        // charge.
        if (charges <= 0 || gameTime > expiresAt) {
            clearProc(tag);
            return;
        }

        // Floors the doubled amount and keeps it at least 1. For example, a gain of 37 becomes 74.
        long boosted = (long) Math.max(1L, Math.floor(amount * BELLY_MULTIPLIER));
        event.setAmount(boosted);

        // For example, three charges leave two stored. Spending the last one removes both keys.
        charges--;
        if (charges <= 0) {
            clearProc(tag);
        } else {
            tag.m_128405_(TAG_PROC_CHARGES, charges);
        }
    }

    private static void grantProc(Player player, LivingEntity target) {
        CompoundTag tag = player.getPersistentData();
        // Charges keep stacking with each qualifying hit, and the expiry is refreshed each time.
        int nextProcCharges = tag.m_128451_(TAG_PROC_CHARGES) + 1;
        tag.m_128405_(TAG_PROC_CHARGES, nextProcCharges);
        tag.m_128356_(TAG_PROC_EXPIRES_AT, player.m_9236_().m_46467_() + PROC_DURATION_TICKS);

        // The first and third sounds add a random pitch offset from m_217043_().m_188501_(),
        // scaled by 0.2 and 0.25.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11871_, SoundSource.PLAYERS, 0.8F, 1.65F + player.m_217043_().m_188501_() * 0.2F);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_144243_, SoundSource.PLAYERS, 0.7F, 1.8F);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_144050_, SoundSource.PLAYERS, 0.50F, 1.3F + player.m_217043_().m_188501_() * 0.25F);

        // Spawn golden particles around the hit target
        spawnBellyParticles(target);
    }

    private static void spawnBellyParticles(LivingEntity target) {
        // Particles are only spawned when the target's m_9236_() is a ServerLevel.
        if (!(target.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        Vec3 pos = target.m_20182_();
        // The ring sits at 65% of m_20206_() above the target's base y.
        double beltHeight = pos.f_82480_ + target.m_20206_() * 0.65;

        RandomSource random = target.m_217043_();
        // Eight particles are spaced PI/4 apart, each jittered by up to 0.4 radians, at a radius
        // between 0.6 and 0.9.
        for (int i = 0; i < 8; i++) {
            double angle = (Math.PI / 4) * i + random.m_188500_() * 0.4;
            double radius = 0.6 + random.m_188500_() * 0.3;

            double x = pos.f_82479_ + Math.cos(angle) * radius;
            double z = pos.f_82481_ + Math.sin(angle) * radius;
            double y = beltHeight + (random.m_188500_() - 0.5) * 0.5;

            // The horizontal velocity is tangent to the ring (angle plus PI/2), so particles swirl
            // around the target while rising at 0.02 to 0.04.
            double vx = Math.cos(angle + Math.PI / 2.0) * 0.02;
            double vy = 0.02 + random.m_188500_() * 0.02;
            double vz = Math.sin(angle + Math.PI / 2.0) * 0.02;

            // random.m_188499_() chooses between the BELLY2 and BELLY particle types.
            SimpleParticleData particleData = new SimpleParticleData(
                    random.m_188499_() ?
                    ModParticleTypes.BELLY2.get() :
                    ModParticleTypes.BELLY.get()
            );
            particleData.setColor(1.0F, 0.85F, 0.2F, 1.0F);
            particleData.setSize(1.5F + random.m_188501_());
            // Lifetime is 25 plus random.m_188503_(15).
            particleData.setLife(25 + random.m_188503_(15));
            particleData.setMotion(vx, vy, vz);
            particleData.setHasMotionDecay(true);
            particleData.setHasScaleDecay(true);

            // Sends one particle at the computed point with zero spread and zero speed, so the
            // motion comes only from particleData.
            serverLevel.m_8767_(particleData, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    private static void clearProc(CompoundTag tag) {
        tag.m_128473_(TAG_PROC_CHARGES);
        tag.m_128473_(TAG_PROC_EXPIRES_AT);
    }

    private static boolean isWearingPouch(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof GoldenBellyPouchItem)
                        .isPresent())
                .orElse(false);
    }
}
