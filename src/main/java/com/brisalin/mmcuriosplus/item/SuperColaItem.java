package com.brisalin.mmcuriosplus.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.SlotContext;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.entity.SUpdateColaAmountPacket;

/**
 * Super Cola curio — charm slot curio.
 *
 * <ul>
 *   <li>Can only be equipped by Cyborg players.</li>
 *   <li>Slowly refills the player's Cola over time.</li>
 * </ul>
 */
public class SuperColaItem extends BaseCurioItem {

    // ── Timing constants ─────────────────────────────────────────────────

    /** Ticks between Cola regeneration pulses (20 ticks = 1 second). */
    private static final int REGEN_INTERVAL = 40; // every 2 seconds — slow

    private static final int COLA_PER_TICK = 1;

    public SuperColaItem() {
        super(true,
                new Item.Properties()
                        .m_41487_(1)
                        .m_41497_(Rarity.UNCOMMON),
                new String[]{"charm"},
                "item.mmcuriosplus.super_cola.tooltip",
                "item.mmcuriosplus.super_cola.tooltip2");
    }

    // ── Race gate ────────────────────────────────────────────────────────

    // Only Cyborg players can equip it
    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // The base class rules must pass first; the Cyborg check only narrows them.
        if (!super.canEquip(slotContext, stack)) {
            return false;
        }

        if (slotContext.entity() instanceof Player player) {
            // A player without the stats capability counts as not a Cyborg, and non-player
            // entities never pass.
            return EntityStatsCapability.get(player).map(stats -> stats.isCyborg()).orElse(false);
        }

        return false;
    }

    // ── Tick — Cola regeneration ─────────────────────────────────────────

    // Slowly refills Cola for Cyborg players
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (!(slotContext.entity() instanceof Player player)) {
            return;
        }
        if (player.m_9236_().f_46443_) {
            return; // server-only
        }

        // Only tick every REGEN_INTERVAL ticks to keep things slow.
        if (player.f_19797_ % REGEN_INTERVAL != 0) {
            return;
        }

        EntityStatsCapability.get(player).ifPresent(stats -> {
            // canEquip checks race only when the item is equipped, so it is checked again on every
            // pulse.
            if (!stats.isCyborg()) {
                return;
            }
            int maxCola = stats.getMaxCola();
            int currentCola = stats.getCola();
            if (currentCola >= maxCola) {
                return;
            }
            // Restore 1% of max Cola per pulse, at least 1.
            int colaToRestore = Math.max(1, maxCola / 100);
            // With max 250 a pulse restores 2; with max 50, 1. The cap stops overshoot: 249 of 250
            // becomes 250.
            int newCola = Math.min(currentCola + colaToRestore, maxCola);
            stats.setCola(newCola);

            // The packet is sent only when Cola changed, so the client sees the new amount.
            ModNetwork.sendTo(new SUpdateColaAmountPacket(player), player);
        });
    }
}
