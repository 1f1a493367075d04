/*
 * Declares the mod's single creative tab through its own DeferredRegister, which MMCuriosPlus
 * attaches to the mod bus. The tab is built lazily by the supplier when the register fires, not
 * when this class loads. Its contents are filled by a lambda that calls get() on ModItems entries,
 * so those items must already be registered whenever the contents are built. Items appear in the
 * tab in the order they are added, and an item added to ModItems shows up here only if a matching
 * line is written below.
 */
package com.brisalin.mmcuriosplus;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * Bound to the mod id, so the tab's registry name comes out as mmcuriosplus:mmcuriosplus_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MMCuriosPlus.MODID);

    /**
     * The builder runs only inside this supplier, so naming ModItems fields here does not
     * construct any item at class load; each get() happens later, when the builder's lambdas are
     * invoked.
     */
    public static final RegistryObject<CreativeModeTab> MMCURIOSPLUS_TAB = CREATIVE_MODE_TABS.register(
            "mmcuriosplus_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.COMBAT_MANUAL.get()))
                    .m_257941_(Component.m_237115_("itemGroup.mmcuriosplus"))
                    .m_257501_((parameters, output) -> {
                        // Each call appends one stack in sequence; removing a line hides that item
                        // from the tab without unregistering it.
                        output.m_246326_(ModItems.COMBAT_MANUAL.get());
                        output.m_246326_(ModItems.HAKI_MANUAL.get());
                        output.m_246326_(ModItems.SUPER_COLA.get());
                        output.m_246326_(ModItems.GOLDEN_BUBBLY_CORAL.get());
                        output.m_246326_(ModItems.REVIVAL_ARTIFACT.get());
                        output.m_246326_(ModItems.GOLDEN_BELLY_POUCH.get());
                        output.m_246326_(ModItems.WATER_BACKPACK.get());
                        output.m_246326_(ModItems.AMMO_BOX_BASE.get());
                        output.m_246326_(ModItems.AMMO_BOX_SEASTONE.get());
                        output.m_246326_(ModItems.ICE_CUBE.get());
                        output.m_246326_(ModItems.OBSERVATION_LENS.get());
                        output.m_246326_(ModItems.POWER_VISER.get());
                        output.m_246326_(ModItems.SNAIL_PHONE.get());
                        output.m_246326_(ModItems.FRONTIER_DOME_PROJECTOR.get());
                        output.m_246326_(ModItems.GECKO_RING.get());
                        output.m_246326_(ModItems.LINEAGE_FACTOR_VIAL.get());
                        output.m_246326_(ModItems.SANJIS_PBS.get());
                        output.m_246326_(ModItems.RING_OF_CURSED_TIDES.get());
                        output.m_246326_(ModItems.PIRATE_HOOK.get());
                        // The uncoloured Dom Shoes comes first, followed by its sixteen colour
                        // variants in alphabetical order.
                        output.m_246326_(ModItems.DOM_SHOES.get());
                        output.m_246326_(ModItems.DOM_SHOES_BLACK.get());
                        output.m_246326_(ModItems.DOM_SHOES_BLUE.get());
                        output.m_246326_(ModItems.DOM_SHOES_BROWN.get());
                        output.m_246326_(ModItems.DOM_SHOES_CYAN.get());
                        output.m_246326_(ModItems.DOM_SHOES_GRAY.get());
                        output.m_246326_(ModItems.DOM_SHOES_GREEN.get());
                        output.m_246326_(ModItems.DOM_SHOES_LIGHT_BLUE.get());
                        output.m_246326_(ModItems.DOM_SHOES_LIGHT_GRAY.get());
                        output.m_246326_(ModItems.DOM_SHOES_LIME.get());
                        output.m_246326_(ModItems.DOM_SHOES_MAGENTA.get());
                        output.m_246326_(ModItems.DOM_SHOES_ORANGE.get());
                        output.m_246326_(ModItems.DOM_SHOES_PINK.get());
                        output.m_246326_(ModItems.DOM_SHOES_PURPLE.get());
                        output.m_246326_(ModItems.DOM_SHOES_RED.get());
                        output.m_246326_(ModItems.DOM_SHOES_WHITE.get());
                        output.m_246326_(ModItems.DOM_SHOES_YELLOW.get());
                    })
                    .m_257652_()
    );
}
