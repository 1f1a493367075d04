/*
 * Checks the client-side registrations made when Host loads the mod: both key mappings appear in
 * the client options, the trader entity type has a renderer provider that builds a renderer, and
 * each belly particle type has a SimpleParticle factory.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brisalin.mmcuriosplus.client.ModKeyMappings;
import com.brisalin.mmcuriosplus.registry.ModEntityTypes;
import com.brisalin.mmcuriosplus.registry.ModParticleTypes;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import stubs.host.ModLoader;
import xyz.pixelatedw.mineminenomi.particles.SimpleParticle;

class ClientRegistrationTest {
    @Test
    void keyMappingsTraderRendererAndBellyParticleProvidersAreRegistered() {
        Host host = new Host(1L);
        assertTrue(host.client.f_91066_.keyMappings.containsAll(
                List.of(ModKeyMappings.TOGGLE_ROCKETS, ModKeyMappings.TOGGLE_POWER_VISER_MODE)));
        // The provider is called with a context built from the client and must return a renderer.
        assertNotNull(ModLoader.entityRenderers.renderers.get(ModEntityTypes.BLACK_MARKET_TRADER.get())
                .create(new EntityRendererProvider.Context(host.client.m_167973_())));
        // For belly and belly2, the factory's texture must be textures/particle/<name>.png in the
        // mmcuriosplus namespace, and that file must exist under the assets folder on the test
        // classpath.
        Map.of("belly", ModParticleTypes.BELLY.get(), "belly2", ModParticleTypes.BELLY2.get()).forEach((name, type) -> {
            SimpleParticle.Factory factory = assertInstanceOf(SimpleParticle.Factory.class, ModLoader.particleProviders.providers.get(type));
            assertEquals(ResourceLocation.fromNamespaceAndPath("mmcuriosplus", "textures/particle/" + name + ".png"), factory.texture);
            assertNotNull(getClass().getResource("/assets/mmcuriosplus/" + factory.texture.m_135815_()));
        });
    }
}
