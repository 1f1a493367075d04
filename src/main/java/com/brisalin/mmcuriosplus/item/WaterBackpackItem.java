package com.brisalin.mmcuriosplus.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Water Backpack curio — back slot curio.
 */
public class WaterBackpackItem extends BaseCurioItem {

    public WaterBackpackItem() {
        super(false,
                new Item.Properties()
                        .m_41487_(1)
                        .m_41497_(Rarity.RARE),
                new String[]{"back"},
                "item.mmcuriosplus.water_backpack.tooltip");
    }

    // ── Static helper ─────────────────────────────────────────────────────

    /**
     * Returns {@code true} if the given living entity is a player with a
     * {@link WaterBackpackItem} equipped in any curio slot.
     */
    public static boolean isWearingBackpack(LivingEntity entity) {
        // Non-player entities are never counted as wearing it.
        if (!(entity instanceof Player player)) {
            return false;
        }
        // Searches every curio slot, not only back; an entity without a curios inventory gives
        // false.
        return CuriosApi.getCuriosInventory(player)
                .map(handler -> handler
                        .findFirstCurio(s -> s.m_41720_() instanceof WaterBackpackItem)
                        .isPresent())
                .orElse(false);
    }
}
