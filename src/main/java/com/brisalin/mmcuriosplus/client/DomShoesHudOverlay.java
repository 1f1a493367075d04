/*
 * Draws up to two text lines near the bottom-left of the HUD: the Frontier Dome projector's shield
 * points against MAX_SHIELD, coloured by how full the shield is, and then the Dom Shoes fuel
 * against MAX_FUEL. Both items are located in the player's Curios inventory through findCurio.
 * Nothing is drawn while the GUI is hidden or when neither item is worn.
 */
package com.brisalin.mmcuriosplus.client;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.item.DomShoesItem;
import com.brisalin.mmcuriosplus.item.FrontierDomeProjectorItem;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Dom Shoes 与 Frontier Dome 投影器 HUD 覆盖层
 * 在 HUD 左下角显示剩余燃料值和当前护盾点数。
 * 仅在饰品栏装备时显示。
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = MMCuriosPlus.MODID)
public class DomShoesHudOverlay {

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // The player check also protects findCurio, which passes the player to Curios without
        // checking it for null.
        if (mc.f_91074_ == null || mc.f_91066_.f_92063_)
            return; // 界面隐藏时不显示
        ItemStack boots = findCurio(mc, DomShoesItem.class);
        ItemStack shield = findCurio(mc, FrontierDomeProjectorItem.class);
        if (boots.m_41619_() && shield.m_41619_())
            return;

        GuiGraphics gg = event.getGuiGraphics();
        final int x = 10;
        // Lines start 60 pixels above the bottom and step down 11 pixels. With a height of 240,
        // the shield line sits at y 180 and the fuel line at 191; without a projector, fuel takes
        // y 180.
        int y = event.getWindow().m_85446_() - 60;

        // The emptiness check comes first, and the pattern binds the projector needed to read
        // shield points.
        if (!shield.m_41619_() && shield.m_41720_() instanceof FrontierDomeProjectorItem projector) {
            float points = projector.getShieldPoints(shield);
            Component text = Component.m_237110_(
                    "hud.mmcuriosplus.frontier_dome.shield",
                    format(points), format(FrontierDomeProjectorItem.MAX_SHIELD));
            gg.m_280614_(mc.f_91062_, text, x, y, getShieldColor(points), true);
            y += 11;
        }

        // The fuel line is hidden when rockets are off and fuel is at least MAX_FUEL. MAX_FUEL is
        // both this threshold and the maximum shown.
        if (!boots.m_41619_() && (DomShoesItem.areRocketsEnabled(boots)
                || DomShoesItem.getFuel(boots) < DomShoesItem.MAX_FUEL)) {
            Component text = Component.m_237110_(
                    "hud.mmcuriosplus.dom_shoes.fuel",
                    DomShoesItem.getFuel(boots), DomShoesItem.MAX_FUEL);
            // Fuel and its maximum are passed to the translation as they are, without the
            // one-decimal formatting used for shield points.
            gg.m_280614_(mc.f_91062_, text, x, y, 0xFFFFFF, true);
        }
    }

    /**
     * Returns the first matching curio when several are worn. It returns the empty stack when the
     * player has no Curios inventory or nothing matches.
     */
    private static ItemStack findCurio(Minecraft mc, Class<?> type) {
        return CuriosApi.getCuriosInventory(mc.f_91074_)
                .map(inv -> inv.findCurios(stack -> type.isInstance(stack.m_41720_())))
                .filter(l -> !l.isEmpty())
                .map(l -> l.get(0).stack())
                .orElse(ItemStack.f_41583_);
    }

    private static String format(float points) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the user's locale, so 12.345
        // becomes "12.3".
        return String.format(Locale.ROOT, "%.1f", points);
    }

    private static int getShieldColor(float points) {
        // The ratio picks among three colours. At zero or below it gives red; under 35 percent
        // gives yellow, so 30 percent of MAX_SHIELD (ratio 0.3) is yellow; 35 percent and above
        // gives cyan.
        float ratio = points / FrontierDomeProjectorItem.MAX_SHIELD;
        if (ratio <= 0.0F) {
            return 0xFF7777;
        }
        if (ratio < 0.35F) {
            return 0xFFD966;
        }
        return 0x55FFFF;
    }
}
