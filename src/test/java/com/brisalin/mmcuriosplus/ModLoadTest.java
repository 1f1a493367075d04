/*
 * Checks that loading the mod registers its content. Constructing a Host loads the mod; the test
 * then checks the item registry, the creative tab, the network channel, the particle types and the
 * trader's entity attributes.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import stubs.host.ModLoader;

class ModLoadTest {
    @Test
    void loadsItemsTabChannelAndTrader() {
        // The Host itself is discarded; only the loading it causes matters here.
        new Host(1L);
        List<String> ids = ModItems.ITEMS.getEntries().stream().map(entry -> entry.getId().toString()).collect(Collectors.toList());
        assertEquals(36, ids.size());
        assertTrue(ids.contains("mmcuriosplus:frontier_dome_projector"));
        for (RegistryObject<Item> entry : ModItems.ITEMS.getEntries()) {
            // For each of the 36 items, the id in the game registry matches the id of its registry
            // entry.
            assertEquals(entry.getId(), BuiltInRegistries.f_257033_.m_7981_(entry.get()));
        }

        CreativeModeTab tab = ModCreativeTabs.MMCURIOSPLUS_TAB.get();
        assertEquals("itemGroup.mmcuriosplus", ((net.minecraft.network.chat.MutableComponent) tab.getTitle()).getKey());
        assertEquals(ModItems.COMBAT_MANUAL.get(), tab.getIconItem().m_41720_());
        // The tab shows all 36 items, with DOM_SHOES_YELLOW in the last place, index 35.
        assertEquals(36, tab.getDisplayItems().size());
        assertEquals(ModItems.DOM_SHOES_YELLOW.get(), tab.getDisplayItems().get(35).m_41720_());

        // The channel holds three registered messages.
        assertEquals(3, com.brisalin.mmcuriosplus.network.ModNetwork.CHANNEL.messages.size());
        for (String particle : List.of("belly", "belly2")) {
            assertNotNull(BuiltInRegistries.PARTICLE_TYPE.m_7745_(ResourceLocation.fromNamespaceAndPath("mmcuriosplus", particle)));
        }
        // The trader entity type has an attribute set registered with the loader.
        assertNotNull(ModLoader.entityAttributes.getAttributes().get(com.brisalin.mmcuriosplus.registry.ModEntityTypes.BLACK_MARKET_TRADER.get()));
    }
}
