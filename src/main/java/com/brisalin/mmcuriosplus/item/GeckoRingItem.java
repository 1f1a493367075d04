/*
 * Gives a ring wearer refreshing invisibility on the server, tracking each player's state by UUID
 * in two static sets shared by every instance. curioTick puts the player in CAMO_ACTIVE while they
 * are neither sprinting nor cooling down. onPlayerHurt moves an active player into CAMO_COOLDOWN,
 * which blocks camouflage until clearCooldown or unequipping removes the entry. removeCamouflage
 * strips only the ring's own kind of invisibility, so potion effects survive every path that
 * breaks it.
 */
package com.brisalin.mmcuriosplus.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

public class GeckoRingItem extends BaseCurioItem {

    /**
     * Players whose camouflage is up; only players in this set are moved into cooldown by
     * onPlayerHurt.
     */
    public static final Set<UUID> CAMO_ACTIVE = new HashSet<>();

    /**
     * Players barred from camouflage. Entries have no expiry of their own and stay until
     * clearCooldown or onUnequip removes them.
     */
    public static final Set<UUID> CAMO_COOLDOWN = new HashSet<>();

    public GeckoRingItem() {
        super(true, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), new String[]{"charm", "ring", "hands"});
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (!(slotContext.entity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        UUID uuid = player.m_20148_();

        // A barred player is kept out of CAMO_ACTIVE and gets no refresh, so their invisibility is
        // left to run out.
        if (CAMO_COOLDOWN.contains(uuid)) {
            CAMO_ACTIVE.remove(uuid);
            return;
        }

        // Sprinting breaks the camouflage
        if (player.m_20142_()) {
            CAMO_ACTIVE.remove(uuid);
            removeCamouflage(player);
            return;
        }

        CAMO_ACTIVE.add(uuid);
        MobEffectInstance inv = player.m_21124_(MobEffects.f_19609_);
        // Refreshes only when the effect is missing or its m_19557_ value drops below 10, so the
        // 30-tick instance is topped up before it ends instead of being replaced every tick.
        if (inv == null || inv.m_19557_() < 10) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 30, 0, true, false, true));
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (!(slotContext.entity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        UUID uuid = player.m_20148_();
        // Both sets are cleared, so a player who re-equips starts with no cooldown.
        CAMO_ACTIVE.remove(uuid);
        CAMO_COOLDOWN.remove(uuid);
        removeCamouflage(player);
    }

    public static void onPlayerHurt(Player player) {
        UUID uuid = player.m_20148_();
        // Only active camouflage is broken; a hit while sprinting or already cooling down changes
        // nothing.
        if (CAMO_ACTIVE.contains(uuid)) {
            CAMO_ACTIVE.remove(uuid);
            CAMO_COOLDOWN.add(uuid);

            removeCamouflage(player);
        }
    }

    /**
     * Removes invisibility only when it is the ring's own ambient effect without particles, so
     * invisibility from a potion stays.
     */
    private static void removeCamouflage(Player player) {
        MobEffectInstance inv = player.m_21124_(MobEffects.f_19609_);
        if (inv != null && inv.m_19571_() && !inv.m_19572_()) {
            player.m_21195_(MobEffects.f_19609_);
        }
    }

    public static void clearCooldown(Player player) {
        CAMO_COOLDOWN.remove(player.m_20148_());
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("item.mmcuriosplus.gecko_ring.tooltip.title")
                .m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.gecko_ring.tooltip.desc")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("item.mmcuriosplus.gecko_ring.tooltip.works")
                .m_130940_(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.gecko_ring.tooltip.breaks")
                .m_130940_(ChatFormatting.RED));
    }
}
