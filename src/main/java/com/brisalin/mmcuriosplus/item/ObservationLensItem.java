/*
 * Declares a curio item for the "face" identifier and a static check that other code can use to
 * see whether an entity wears it.
 */
package com.brisalin.mmcuriosplus.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.CuriosApi;

public class ObservationLensItem extends BaseCurioItem {

    public ObservationLensItem() {
        super(false, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), new String[]{"face"},
                "item.mmcuriosplus.observation_lens.tooltip1",
                "item.mmcuriosplus.observation_lens.tooltip2",
                "item.mmcuriosplus.observation_lens.tooltip3");
    }

    /**
     * Only players are searched. Any other entity, or a player with no curios inventory, yields
     * false, and a lens in any curio slot counts.
     */
    public static boolean isWearingObservationLens(LivingEntity entity) {
        if (entity instanceof Player player) {
            return CuriosApi.getCuriosInventory(player).map(curios ->
                    curios.findFirstCurio(stack -> stack.m_41720_() instanceof ObservationLensItem)
                            .isPresent()
            ).orElse(false);
        }
        return false;
    }
}
