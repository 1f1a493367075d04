/*
 * Runs once during client setup on the mod event bus and connects mod content to rendering and key
 * options. registerRenderers binds a Curios renderer factory to each wearable item: Sanji's PBs,
 * the Power Viser and all seventeen Dom Shoes colour variants. It also gives the black market
 * trader entity a renderer that draws nothing. registerKeyMappings passes both mappings from
 * ModKeyMappings to the game, and these are the mappings whose presses ClientEvents drains each
 * tick and on key input.
 */
package com.brisalin.mmcuriosplus.client;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.ModItems;
import com.brisalin.mmcuriosplus.client.renderer.DomShoesCurioRenderer;
import com.brisalin.mmcuriosplus.client.renderer.PowerViserCurioRenderer;
import com.brisalin.mmcuriosplus.client.renderer.SanjisPBsCurioRenderer;
import com.brisalin.mmcuriosplus.registry.ModEntityTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * 客户端渲染事件 — Curios 3D 佩戴渲染器注册
 */
@Mod.EventBusSubscriber(modid = MMCuriosPlus.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientRendererEvents {

    /**
     * The Curios registrations ride on this renderer event, so they happen alongside the entity
     * renderer registration at the end of the method.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The model-set argument is read inside the supplier, so it is looked up each time Curios
        // invokes the supplier, not when this line runs.
        CuriosRendererRegistry.register(ModItems.SANJIS_PBS.get(),
                () -> new SanjisPBsCurioRenderer(Minecraft.m_91087_().m_167973_()));
        // Unlike the other renderers, this one is built through a no-argument constructor
        // reference and gets no model set.
        CuriosRendererRegistry.register(ModItems.POWER_VISER.get(), PowerViserCurioRenderer::new);
        // Each colour variant needs its own line even though every one uses the same renderer
        // class. A new colour item gets no worn renderer from this method until a matching line is
        // added.
        CuriosRendererRegistry.register(ModItems.DOM_SHOES.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_BLACK.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_BLUE.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_BROWN.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_CYAN.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_GRAY.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_GREEN.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_LIGHT_BLUE.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_LIGHT_GRAY.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_LIME.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_MAGENTA.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_ORANGE.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_PINK.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_PURPLE.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_RED.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_WHITE.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        CuriosRendererRegistry.register(ModItems.DOM_SHOES_YELLOW.get(),
                () -> new DomShoesCurioRenderer(Minecraft.m_91087_().m_167973_()));
        // The trader is invisible, so its renderer draws nothing.
        event.registerEntityRenderer(ModEntityTypes.BLACK_MARKET_TRADER.get(), NoopRenderer::new);
    }

    /**
     * Registers the two key mappings with the game's key options.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Registering both mappings here is what lets them show in the controls screen. It also
        // lets ClientEvents see their queued presses.
        event.register(ModKeyMappings.TOGGLE_ROCKETS);
        event.register(ModKeyMappings.TOGGLE_POWER_VISER_MODE);
    }
}
