/*
 * Mod entry point that the Forge loader constructs once with its loading context. The constructor
 * attaches the item, creative tab and, when mineminenomi is loaded, particle and entity deferred
 * registers to the mod event bus. It also sets up networking and subscribes the handler classes on
 * the game event bus. Client-only item properties are deferred to the client setup event. All of
 * this wiring must happen in the constructor, before the registry events fire, or the entries are
 * never registered.
 */
package com.brisalin.mmcuriosplus;

import com.brisalin.mmcuriosplus.client.ClientItemProperties;
import com.brisalin.mmcuriosplus.event.AmmoBoxEventHandler;
import com.brisalin.mmcuriosplus.event.CursedTidesEventHandler;
import com.brisalin.mmcuriosplus.event.DomShoesEventHandler;
import com.brisalin.mmcuriosplus.event.FrontierDomeEventHandler;
import com.brisalin.mmcuriosplus.event.GeckoRingEventHandler;
import com.brisalin.mmcuriosplus.event.GoldenBellyPouchEventHandler;
import com.brisalin.mmcuriosplus.event.LineageVialEventHandler;
import com.brisalin.mmcuriosplus.event.LootPoolInjector;
import com.brisalin.mmcuriosplus.event.ManualCharmEventHandler;
import com.brisalin.mmcuriosplus.event.ObservationLensEventHandler;
import com.brisalin.mmcuriosplus.event.RevivalArtifactEventHandler;
import com.brisalin.mmcuriosplus.network.ModNetwork;
import com.brisalin.mmcuriosplus.registry.ModEntityTypes;
import com.brisalin.mmcuriosplus.registry.ModParticleTypes;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("mmcuriosplus")
public class MMCuriosPlus {
    public static final String MODID = "mmcuriosplus";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MMCuriosPlus(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // A DeferredRegister only takes effect once it is attached to the mod bus; a register left
        // unattached leaves its RegistryObjects empty, and get() on them throws.
        ModItems.register(modEventBus);
        ModNetwork.register();
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // FMLClientSetupEvent fires on the mod bus and only on the physical client, so clientSetup
        // never runs on a dedicated server.
        modEventBus.addListener(this::clientSetup);

        // Handlers and registries that depend on Mine Mine no Mi are only hooked up when it is present
        if (ModList.get().isLoaded("mineminenomi")) {
            // Passing a Class subscribes only that class's static @SubscribeEvent methods on the
            // game bus, not instance methods.
            MinecraftForge.EVENT_BUS.register(ManualCharmEventHandler.class);
            MinecraftForge.EVENT_BUS.register(GoldenBellyPouchEventHandler.class);
            MinecraftForge.EVENT_BUS.register(GeckoRingEventHandler.class);
            MinecraftForge.EVENT_BUS.register(LineageVialEventHandler.class);
            MinecraftForge.EVENT_BUS.register(AmmoBoxEventHandler.class);
            MinecraftForge.EVENT_BUS.register(ObservationLensEventHandler.class);
            MinecraftForge.EVENT_BUS.register(FrontierDomeEventHandler.class);
            MinecraftForge.EVENT_BUS.register(LootPoolInjector.class);
            MinecraftForge.EVENT_BUS.register(DomShoesEventHandler.class);
            MinecraftForge.EVENT_BUS.register(CursedTidesEventHandler.class);
            ModParticleTypes.PARTICLE_TYPES.register(modEventBus);
            ModEntityTypes.ENTITY_TYPES.register(modEventBus);
        }
        // Registered whether or not mineminenomi is loaded, unlike the handlers inside the check
        // above.
        MinecraftForge.EVENT_BUS.register(RevivalArtifactEventHandler.class);
        LOGGER.info("[MMCuriosPlus] Loaded");
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // Setup events can run off the main thread, so enqueueWork defers
        // ClientItemProperties.register to the main thread after parallel setup.
        event.enqueueWork(ClientItemProperties::register);
    }
}
