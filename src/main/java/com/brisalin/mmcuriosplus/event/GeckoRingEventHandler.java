package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.item.GeckoRingItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Handles Gecko Ring event hooks and cooldown management.
 */
public class GeckoRingEventHandler {

    /** Remaining cooldown ticks per player UUID. */
    private static final Map<UUID, Integer> COOLDOWN_TIMERS = new HashMap<>();
    /**
     * 200 ticks, which is 10 seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_DURATION = 200;

    /**
     * Triggers the gecko ring effect when a player wearing it takes damage.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        if (player.m_9236_().f_46443_) {
            return;
        }

        // Check if player is wearing gecko ring in curios slot
        if (!isWearingGeckoRing(player)) {
            return;
        }

        // Trigger the gecko ring effect
        GeckoRingItem.onPlayerHurt(player);

        // Mark cooldown as active
        COOLDOWN_TIMERS.put(player.m_20148_(), COOLDOWN_DURATION);
    }

    /**
     * Updates cooldown timers each server tick and syncs with GeckoRingItem.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in two phases. Counting only END gives one decrement per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        if (player.m_9236_().f_46443_) {
            return;
        }

        UUID playerId = player.m_20148_();
        Integer cooldown = COOLDOWN_TIMERS.get(playerId);
        // Players with no entry have no cooldown to track. Entries are removed only when they
        // expire.
        if (cooldown == null) {
            return;
        }

        // Decrement cooldown
        int newCooldown = cooldown - 1;

        // Fires 200 ticks after the last hurt. The entry is dropped before the item is told to
        // clear its cooldown.
        if (newCooldown <= 0) {
            // Cooldown expired
            COOLDOWN_TIMERS.remove(playerId);
            // Clear the cooldown on GeckoRingItem
            GeckoRingItem.clearCooldown(player);
        } else {
            // Continue tracking
            COOLDOWN_TIMERS.put(playerId, newCooldown);
        }
    }

    /**
     * Checks if the player is wearing a gecko ring in their curios slot.
     */
    private static boolean isWearingGeckoRing(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.findFirstCurio(stack ->
                        stack.m_41720_() instanceof GeckoRingItem).isPresent())
                .orElse(false);
    }
}
