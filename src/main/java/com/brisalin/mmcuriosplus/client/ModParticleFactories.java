/*
 * Registers a client-side particle provider for each of the two belly particle types during
 * mod-bus setup. Each uses a SimpleParticle factory bound to its own texture under this mod's
 * particle texture folder.
 */
package com.brisalin.mmcuriosplus.client;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.registry.ModParticleTypes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.particles.SimpleParticle;

@Mod.EventBusSubscriber(modid = MMCuriosPlus.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModParticleFactories {
    private static final ResourceLocation BELLY_TEXTURE =
            ResourceLocation.fromNamespaceAndPath(MMCuriosPlus.MODID, "textures/particle/belly.png");
    private static final ResourceLocation BELLY2_TEXTURE =
            ResourceLocation.fromNamespaceAndPath(MMCuriosPlus.MODID, "textures/particle/belly2.png");

    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        // registerSpecial hands over a ready factory for each type, and each factory holds its own
        // texture path. The particle types must already be registered when this event fires.
        event.registerSpecial(ModParticleTypes.BELLY.get(), new SimpleParticle.Factory(BELLY_TEXTURE));
        event.registerSpecial(ModParticleTypes.BELLY2.get(), new SimpleParticle.Factory(BELLY2_TEXTURE));
    }
}
