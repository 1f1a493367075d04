/*
 * Registers every item of the mod through one DeferredRegister bound to the mod id, exposing each
 * item as a RegistryObject that resolves after the item registry event. Most entries pass a
 * no-argument constructor reference. The two ammo boxes pass a constant to a shared class, and the
 * Dom Shoes variants share one class through a helper. MMCuriosPlus calls register(bus) from its
 * constructor, and ModCreativeTabs later reads the entries back through get().
 */
package com.brisalin.mmcuriosplus;

import com.brisalin.mmcuriosplus.item.AmmoBoxItem;
import com.brisalin.mmcuriosplus.item.CombatManualItem;
import com.brisalin.mmcuriosplus.item.DomShoesItem;
import com.brisalin.mmcuriosplus.item.FrontierDomeProjectorItem;
import com.brisalin.mmcuriosplus.item.GeckoRingItem;
import com.brisalin.mmcuriosplus.item.GoldenBellyPouchItem;
import com.brisalin.mmcuriosplus.item.GoldenBubblyCoralItem;
import com.brisalin.mmcuriosplus.item.HakiManualItem;
import com.brisalin.mmcuriosplus.item.IceCubeItem;
import com.brisalin.mmcuriosplus.item.LineageFactorVialItem;
import com.brisalin.mmcuriosplus.item.ObservationLensItem;
import com.brisalin.mmcuriosplus.item.PirateHookItem;
import com.brisalin.mmcuriosplus.item.PowerViserItem;
import com.brisalin.mmcuriosplus.item.RevivalArtifactItem;
import com.brisalin.mmcuriosplus.item.RingOfCursedTidesItem;
import com.brisalin.mmcuriosplus.item.SanjisPBsItem;
import com.brisalin.mmcuriosplus.item.SnailPhoneItem;
import com.brisalin.mmcuriosplus.item.SuperColaItem;
import com.brisalin.mmcuriosplus.item.WaterBackpackItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Static initialisers run in textual order, so ITEMS must stay above every field that calls
     * ITEMS.register; moved lower, those calls would run on a null field and fail at class load.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MMCuriosPlus.MODID);

    /**
     * The string literal is the item's registry path under the mod id. Changing it changes the
     * item id, so saved stacks and asset files under the old id no longer match.
     */
    public static final RegistryObject<Item> COMBAT_MANUAL    = ITEMS.register("combat_manual",     CombatManualItem::new);
    public static final RegistryObject<Item> HAKI_MANUAL      = ITEMS.register("haki_manual",       HakiManualItem::new);
    public static final RegistryObject<Item> SUPER_COLA       = ITEMS.register("super_cola",        SuperColaItem::new);
    public static final RegistryObject<Item> GOLDEN_BUBBLY_CORAL  = ITEMS.register("golden_bubbly_coral", GoldenBubblyCoralItem::new);
    public static final RegistryObject<Item> REVIVAL_ARTIFACT = ITEMS.register("revival_artifact", RevivalArtifactItem::new);
    public static final RegistryObject<Item> GOLDEN_BELLY_POUCH     = ITEMS.register("golden_belly_pouch",  GoldenBellyPouchItem::new);
    public static final RegistryObject<Item> WATER_BACKPACK    = ITEMS.register("water_backpack", WaterBackpackItem::new);
    /**
     * The two ammo boxes share a class and differ only in the save chance passed in: the seastone
     * box gets SEASTONE_SAVE_CHANCE, twice the base box's BASE_SAVE_CHANCE.
     */
    public static final RegistryObject<Item> AMMO_BOX_BASE    = ITEMS.register("ammo_box_base", () -> new AmmoBoxItem(AmmoBoxItem.BASE_SAVE_CHANCE));
    /**
     * Each lambda builds its own AmmoBoxItem, giving the two registry names distinct instances;
     * one shared instance cannot be registered under two names.
     */
    public static final RegistryObject<Item> AMMO_BOX_SEASTONE = ITEMS.register("ammo_box_seastone", () -> new AmmoBoxItem(AmmoBoxItem.SEASTONE_SAVE_CHANCE));
    public static final RegistryObject<Item> ICE_CUBE = ITEMS.register("ice_cube", IceCubeItem::new);
    public static final RegistryObject<Item> OBSERVATION_LENS = ITEMS.register("observation_lens", ObservationLensItem::new);
    public static final RegistryObject<Item> POWER_VISER = ITEMS.register("power_viser", PowerViserItem::new);
    public static final RegistryObject<Item> SNAIL_PHONE = ITEMS.register("snail_phone", SnailPhoneItem::new);
    public static final RegistryObject<Item> FRONTIER_DOME_PROJECTOR = ITEMS.register("frontier_dome_projector",FrontierDomeProjectorItem::new);
    public static final RegistryObject<Item> GECKO_RING = ITEMS.register("gecko_ring", GeckoRingItem::new);
    public static final RegistryObject<Item> LINEAGE_FACTOR_VIAL = ITEMS.register("lineage_factor_vial", LineageFactorVialItem::new);
    public static final RegistryObject<Item> SANJIS_PBS = ITEMS.register("sanjis_pbs", SanjisPBsItem::new);
    public static final RegistryObject<Item> RING_OF_CURSED_TIDES = ITEMS.register("ring_of_cursed_tides", RingOfCursedTidesItem::new);
    public static final RegistryObject<Item> PIRATE_HOOK = ITEMS.register("pirate_hook", PirateHookItem::new);

    /**
     * Keeps every Dom Shoes entry on the same constructor. Like the direct registrations, each
     * call must run during static init, before the item registry event fires, because
     * DeferredRegister rejects entries added after that point.
     */
    private static RegistryObject<Item> registerDomShoes(String name) {
        return ITEMS.register(name, DomShoesItem::new);
    }
    /**
     * The base entry plus sixteen colour variants are separate DomShoesItem instances that differ
     * here only in registry name, so any per-colour difference has to be keyed off that name
     * elsewhere.
     */
    public static final RegistryObject<Item> DOM_SHOES = registerDomShoes("dom_shoes");
    public static final RegistryObject<Item> DOM_SHOES_BLACK = registerDomShoes("dom_shoes_black");
    public static final RegistryObject<Item> DOM_SHOES_BLUE = registerDomShoes("dom_shoes_blue");
    public static final RegistryObject<Item> DOM_SHOES_BROWN = registerDomShoes("dom_shoes_brown");
    public static final RegistryObject<Item> DOM_SHOES_CYAN = registerDomShoes("dom_shoes_cyan");
    public static final RegistryObject<Item> DOM_SHOES_GRAY = registerDomShoes("dom_shoes_gray");
    public static final RegistryObject<Item> DOM_SHOES_GREEN = registerDomShoes("dom_shoes_green");
    public static final RegistryObject<Item> DOM_SHOES_LIGHT_BLUE = registerDomShoes("dom_shoes_light_blue");
    public static final RegistryObject<Item> DOM_SHOES_LIGHT_GRAY = registerDomShoes("dom_shoes_light_gray");
    public static final RegistryObject<Item> DOM_SHOES_LIME = registerDomShoes("dom_shoes_lime");
    public static final RegistryObject<Item> DOM_SHOES_MAGENTA = registerDomShoes("dom_shoes_magenta");
    public static final RegistryObject<Item> DOM_SHOES_ORANGE = registerDomShoes("dom_shoes_orange");
    public static final RegistryObject<Item> DOM_SHOES_PINK = registerDomShoes("dom_shoes_pink");
    public static final RegistryObject<Item> DOM_SHOES_PURPLE = registerDomShoes("dom_shoes_purple");
    public static final RegistryObject<Item> DOM_SHOES_RED = registerDomShoes("dom_shoes_red");
    public static final RegistryObject<Item> DOM_SHOES_WHITE = registerDomShoes("dom_shoes_white");
    public static final RegistryObject<Item> DOM_SHOES_YELLOW = registerDomShoes("dom_shoes_yellow");
    /**
     * Must be called once from the mod constructor with the mod event bus. Until then no entry in
     * this class is registered, and get() on any of them throws.
     */
    public static void register(IEventBus bus) { ITEMS.register(bus); }
}
