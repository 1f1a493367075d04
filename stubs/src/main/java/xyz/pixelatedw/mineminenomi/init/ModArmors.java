// Stand-in for Mine Mine no Mi (its wearables, registered as mineminenomi:<name> on first use), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.items.armors.ColaBackpackItem;

public class ModArmors {
    public static final RegistryObject<Item> MARINE_CAPTAIN_CAPE = ModItems.item("marine_captain_cape");
    public static final RegistryObject<Item> PIRATE_CAPTAIN_CAPE = ModItems.item("pirate_captain_cape");
    public static final RegistryObject<Item> FLUFFY_CAPE = ModItems.item("fluffy_cape");
    public static final RegistryObject<Item> COLA_BACKPACK = RegistryObject.of(ModValues.id("cola_backpack"), ForgeRegistries.ITEMS, ColaBackpackItem::new);
}
