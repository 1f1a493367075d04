/*
 * Scales up doriki and haki experience before each gain is applied, when the player wears the
 * matching manual in a Curios slot. Both handlers follow the same steps: return early on a missing
 * player, the client side or a non-positive amount, then look for the item and rewrite the event's
 * value.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.item.CombatManualItem;
import com.brisalin.mmcuriosplus.item.HakiManualItem;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;

import xyz.pixelatedw.mineminenomi.api.events.stats.DorikiEvent;
import xyz.pixelatedw.mineminenomi.api.events.stats.HakiExpEvent;

/**
 * 训练手册事件处理器。
 *
 * 通过监听经验获取事件并检查 Curios 饰品栏实现加成：
 * - CombatManualItem: 道力获取 +10%
 * - HakiManualItem: 霸气经验获取 +15%
 */
public class ManualCharmEventHandler {

    /**
     * Example: a gain of 50 doriki becomes 55.0. A second manual doesn't stack, because the lookup
     * only asks whether one exists.
     */
    private static final double COMBAT_MANUAL_MULTIPLIER = 1.10;
    private static final float HAKI_MANUAL_MULTIPLIER = 1.15f;

    @SubscribeEvent
    public static void onDorikiGain(DorikiEvent.Pre event) {
        Player player = event.getEntity();
        if (player == null) {
            return;
        }
        if (player.m_9236_().f_46443_) {
            return;
        }

        double exp = event.getDoriki();
        // Zero and negative amounts are left untouched, so the multiplier never amplifies a loss.
        if (exp <= 0) {
            return;
        }

        // A player without a Curios inventory counts as not wearing the manual.
        final boolean hasCombatManual = CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof CombatManualItem)
                        .isPresent())
                .orElse(false);

        if (hasCombatManual) {
            event.setDoriki(exp * COMBAT_MANUAL_MULTIPLIER);
        }
    }

    @SubscribeEvent
    public static void onHakiExpGain(HakiExpEvent.Pre event) {
        Player player = event.getEntity();
        if (player == null) {
            return;
        }
        if (player.m_9236_().f_46443_) {
            return;
        }

        float exp = event.getHakiExp();
        if (exp <= 0) {
            return;
        }

        boolean hasHakiManual = CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof HakiManualItem)
                        .isPresent())
                .orElse(false);

        if (hasHakiManual) {
            event.setHakiExp(exp * HAKI_MANUAL_MULTIPLIER);
        }
    }
}
