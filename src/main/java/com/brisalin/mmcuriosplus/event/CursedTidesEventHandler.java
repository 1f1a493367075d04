/*
 * Applies the Ring of Cursed Tides trade-offs on the server whenever isWearingRing finds the ring
 * in a curio slot. Damage taken is doubled, except one damage type, which is cancelled. Damage
 * dealt, healing and post-meal saturation are halved. Doriki, Belly and Haki gains are doubled. On
 * first login each player is given one ring, and a flag in persistent data records that. Every
 * player tick mirrors the wearing status into RingOfCursedTidesItem.RING_WEARERS, tops up water
 * breathing, and once per 20 ticks turns nearby neutral mobs against the wearer.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.ModItems;
import com.brisalin.mmcuriosplus.item.RingOfCursedTidesItem;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;

import xyz.pixelatedw.mineminenomi.api.enums.Currency;
import xyz.pixelatedw.mineminenomi.api.events.stats.CurrencyEvent;
import xyz.pixelatedw.mineminenomi.api.events.stats.DorikiEvent;
import xyz.pixelatedw.mineminenomi.api.events.stats.HakiExpEvent;

public class CursedTidesEventHandler {

    /**
     * The grant flag is kept inside this nested compound of the player's persistent data, not at
     * its top level.
     */
    private static final String TAG_PLAYER_PERSISTED = "PlayerPersisted";
    private static final String TAG_RING_CHALLENGE_GRANTED = "mmcuriosRingChallengeGranted";

    /**
     * A multiplier of 2 doubles and 0.5 halves. For example, 6 damage taken becomes 12, and a hit
     * of 8 dealt becomes 4.
     */
    private static final float DAMAGE_TAKEN_MULTIPLIER = 2f;
    private static final float DAMAGE_DEALT_MULTIPLIER = 0.5f;
    private static final float HEAL_MULTIPLIER = 0.5f;
    private static final float SATURATION_MULTIPLIER = 0.5f;
    private static final double DORIKI_MULTIPLIER = 2.0;
    private static final double BELLY_MULTIPLIER = 2.0;
    private static final float HAKI_MULTIPLIER = 2f;

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        // Once the flag is set, every later login stops here, even if the ring has since been
        // lost.
        if (hasReceivedRingChallenge(player)) return;

        // A player who already has a ring is marked without being given a second one.
        if (hasRingAlready(player)) {
            markRingChallengeGranted(player);
            return;
        }

        ItemStack ring = new ItemStack(ModItems.RING_OF_CURSED_TIDES.get());
        // When the inventory cannot take the ring, it goes to m_36176_ instead, and the flag is
        // set either way.
        if (!player.m_150109_().m_36054_(ring)) {
            player.m_36176_(ring, false);
        }
        markRingChallengeGranted(player);
        player.m_213846_(Component.m_237115_("message.mmcuriosplus.ring_of_cursed_tides.granted")
                .m_130940_(ChatFormatting.DARK_AQUA));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        // Removing the player on each tick they are not wearing the ring keeps the shared set
        // current; someone who unequips it leaves the set on their next server tick.
        if (!isWearingRing(player)) {
            RingOfCursedTidesItem.RING_WEARERS.remove(player.m_20148_());
            return;
        }

        RingOfCursedTidesItem.RING_WEARERS.add(player.m_20148_());

        refreshWaterBreathing(player);

        // Running only when f_19797_ is a multiple of 20 limits the area scan to one tick in
        // twenty.
        if (player.f_19797_ % 20 == 0) {
            angerNeutralMobs(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerTakeDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!isWearingRing(player)) return;

        // This one damage type is cancelled outright instead of being doubled.
        if (event.getSource().m_276093_(DamageTypes.f_268722_)) {
            event.setCanceled(true);
            return;
        }

        event.setAmount(event.getAmount() * DAMAGE_TAKEN_MULTIPLIER);
    }

    @SubscribeEvent
    public static void onPlayerDealDamage(LivingHurtEvent event) {
        // The check is on the source's m_7639_ entity being a wearing player; the victim can be
        // any living entity.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!isWearingRing(player)) return;

        event.setAmount(event.getAmount() * DAMAGE_DEALT_MULTIPLIER);
    }

    @SubscribeEvent
    public static void onPlayerHeal(LivingHealEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!isWearingRing(player)) return;

        event.setAmount(event.getAmount() * HEAL_MULTIPLIER);
    }

    @SubscribeEvent
    public static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        ItemStack item = event.getItem();
        if (!isWearingRing(player) || !item.m_41614_()) return;

        // This runs after eating, so the whole saturation value now held is halved, not just the
        // part the food added: 10 becomes 5.
        float saturation = player.m_36324_().m_38722_();
        player.m_36324_().m_38717_(Math.max(0, saturation * SATURATION_MULTIPLIER));
    }

    @SubscribeEvent
    public static void onDorikiGain(DorikiEvent.Pre event) {
        Player player = event.getEntity();
        // Zero or negative amounts pass through unchanged, so losses are never doubled.
        if (player == null || player.m_9236_().f_46443_ || event.getDoriki() <= 0) return;
        if (!isWearingRing(player)) return;

        event.setDoriki(event.getDoriki() * DORIKI_MULTIPLIER);
    }

    @SubscribeEvent
    public static void onBellyGain(CurrencyEvent.Pre event) {
        Player player = event.getEntity();
        if (player == null || player.m_9236_().f_46443_) return;
        if (event.getCurrency() != Currency.BELLY || event.getAmount() <= 0) return;
        if (!isWearingRing(player)) return;

        // The floor and the minimum of 1 only matter below a multiplier of 1: at 0.3, an amount of
        // 2 gives 0.6, which floors to 0 and is raised to 1. At 2.0, 7 simply becomes 14.
        event.setAmount((long) Math.max(1, Math.floor(event.getAmount() * BELLY_MULTIPLIER)));
    }

    @SubscribeEvent
    public static void onHakiExpGain(HakiExpEvent.Pre event) {
        Player player = event.getEntity();
        if (player == null || player.m_9236_().f_46443_ || event.getHakiExp() <= 0) return;
        if (!isWearingRing(player)) return;

        event.setHakiExp(event.getHakiExp() * HAKI_MULTIPLIER);
    }

    /**
     * The effect is reapplied only when it is missing or has under 100 ticks left, and then for
     * 400 ticks at amplifier 0. It is therefore renewed roughly every 300 ticks rather than on
     * every tick.
     */
    private static void refreshWaterBreathing(Player player) {
        MobEffectInstance current = player.m_21124_(MobEffects.f_19608_);
        if (current == null || current.m_19557_() < 100) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 400, 0, true, false, true));
        }
    }

    private static void angerNeutralMobs(Player player) {
        if (player.m_7500_() || player.m_5833_()) return;

        // The box reaches ANGER_RANGE blocks out on every side from the player's bounding box.
        AABB area = player.m_20191_().m_82400_(RingOfCursedTidesItem.ANGER_RANGE);
        for (LivingEntity entity : player.m_9236_().m_45976_(LivingEntity.class, area)) {
            if (!(entity instanceof NeutralMob neutralMob) || !(entity instanceof Mob mob)) {
                continue;
            }
            // A mob already targeting a living entity is left alone, so the ring does not pull it
            // away from another fight.
            if (mob.m_5448_() != null && mob.m_5448_().m_6084_()) {
                continue;
            }
            // Either condition is enough; the 4.0 distance bound angers close mobs even when the
            // first check fails.
            if (player.m_142582_(entity) || player.m_20270_(entity) <= 4.0f) {
                neutralMob.m_6710_(player);
            }
        }
    }

    /**
     * A player without a curios inventory counts as not wearing the ring.
     */
    private static boolean isWearingRing(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .map(curios -> curios.findFirstCurio(stack -> stack.m_41720_() instanceof RingOfCursedTidesItem).isPresent())
                .orElse(false);
    }

    private static boolean hasReceivedRingChallenge(Player player) {
        return player.getPersistentData().m_128469_(TAG_PLAYER_PERSISTED).m_128471_(TAG_RING_CHALLENGE_GRANTED);
    }

    /**
     * The nested compound is written back with m_128365_, so the flag is stored even when this
     * compound was created fresh here.
     */
    private static void markRingChallengeGranted(Player player) {
        CompoundTag persisted = player.getPersistentData().m_128469_(TAG_PLAYER_PERSISTED);
        persisted.m_128379_(TAG_RING_CHALLENGE_GRANTED, true);
        player.getPersistentData().m_128365_(TAG_PLAYER_PERSISTED, persisted);
    }

    /**
     * Searches the two inventory lists first and then the curio slots, so a ring in any of those
     * places counts.
     */
    private static boolean hasRingAlready(Player player) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof RingOfCursedTidesItem) {
                return true;
            }
        }
        for (ItemStack stack : player.m_150109_().f_35975_) {
            if (stack.m_41720_() instanceof RingOfCursedTidesItem) {
                return true;
            }
        }
        return isWearingRing(player);
    }
}
