package com.brisalin.mmcuriosplus.client;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.item.DomShoesItem;
import com.brisalin.mmcuriosplus.item.PowerViserItem;
import com.brisalin.mmcuriosplus.network.DomShoesBoostPacket;
import com.brisalin.mmcuriosplus.network.DomShoesTogglePacket;
import com.brisalin.mmcuriosplus.network.ModNetwork;
import com.brisalin.mmcuriosplus.network.PowerViserModePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 客户端事件处理
 * 快捷键切换 Power Viser 模式；双击空格或快捷键切换 Dom Shoes 喷气；按住跳跃键时请求喷气推进。
 * Controls for the Power Viser mode and the Dom Shoes rockets.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = MMCuriosPlus.MODID)
public class ClientEvents {
    /** 双击检测计时器：记录上次空格按下的游戏刻数，用于判断双击间隔 / Double-click detection: stores the last space-press tick */
    private static int lastSpaceTick = -100;

    /** 按键输入事件 / 快捷键处理 */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Every handler here returns early while f_91074_ is null or f_91080_ is set, so no packet
        // is sent in those states.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null)
            return;

        // Power viser mode key -> toggle power viser mode
        // ModKeyMappings.TOGGLE_POWER_VISER_MODE.m_90859_() consumes one pending press; loop to drain
        while (ModKeyMappings.TOGGLE_POWER_VISER_MODE.m_90859_()) {
            // Each queued press is drained even when no Power Viser is found. Presses made without
            // one therefore never pile up and fire later.
            if (!findPowerViser().m_41619_()) {
                ModNetwork.CHANNEL.sendToServer(new PowerViserModePacket());
            }
        }

        // 以下仅在装备 Dom Shoes 时生效 / The rest only applies while Dom Shoes are equipped.
        ItemStack boots = findDomShoes();
        // This return comes after the viser key has been drained, so that key works without Dom
        // Shoes equipped.
        if (boots.m_41619_())
            return;

        // 空格双击检测（跳过创造/旁观模式）/ Space double-tap detection (skip creative/spectator).
        if (!mc.f_91074_.m_7500_() && !mc.f_91074_.m_5833_()
                && event.getKey() == GLFW.GLFW_KEY_SPACE
                && event.getAction() == GLFW.GLFW_PRESS) {
            int nowTick = mc.f_91074_.f_19797_;
            // The double-tap window is 7 ticks. Presses at ticks 100 and 107 toggle, but 100 and
            // 108 do not. The start value of -100 keeps a first press at tick 0 from counting, and a
            // tick count lower than the stored one, as after a respawn, does not count either.
            if (nowTick >= lastSpaceTick && nowTick - lastSpaceTick <= 7) {
                ModNetwork.CHANNEL.sendToServer(new DomShoesTogglePacket());
            }
            // This is updated on every press, so a third quick press toggles again, measured from
            // the second press.
            lastSpaceTick = nowTick;
        }
    }

    /** 客户端 Tick 事件 / 每 Tick 处理 */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each tick sends at most one boost request instead of
        // two.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null || mc.m_91104_()) return;
        ItemStack boots = findDomShoes();
        // 每帧消耗按键点击，防止 ModKeyMappings.TOGGLE_ROCKETS.m_90859_() 残留积累 / Consume pending key clicks every frame to avoid accumulation.
        while (ModKeyMappings.TOGGLE_ROCKETS.m_90859_()) {
            // Presses made without Dom Shoes are drained too, so they never pile up and fire later.
            if (!boots.m_41619_()) {
                ModNetwork.CHANNEL.sendToServer(new DomShoesTogglePacket());
            }
        }
        if (boots.m_41619_())
            return;
        // 喷气开启且按住跳跃键时请求推进 / While rockets are enabled and jump is held, request a boost.
        if (DomShoesItem.areRocketsEnabled(boots) && mc.f_91066_.f_92089_.m_90857_()) {
            // This sends one packet per client tick for as long as jump is held.
            ModNetwork.CHANNEL.sendToServer(new DomShoesBoostPacket());
        }
    }

    private static ItemStack findDomShoes() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null)
            return ItemStack.f_41583_;
        // If several matching curios are equipped, only the first entry in the findCurios list is
        // used.
        return CuriosApi.getCuriosInventory(mc.f_91074_)
                .map(inv -> inv.findCurios(stack -> stack.m_41720_() instanceof DomShoesItem))
                .filter(l -> !l.isEmpty())
                .map(l -> l.get(0).stack())
                .orElse(ItemStack.f_41583_);
    }

    private static ItemStack findPowerViser() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null)
            return ItemStack.f_41583_;
        return CuriosApi.getCuriosInventory(mc.f_91074_)
                .map(inv -> inv.findCurios(stack -> stack.m_41720_() instanceof PowerViserItem))
                .filter(l -> !l.isEmpty())
                .map(l -> l.get(0).stack())
                .orElse(ItemStack.f_41583_);
    }

}
