// Stand-in for Mine Mine no Mi (shared values: its namespace and the devil fruits, registered as mineminenomi:<name>), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public class ModValues {
    public static final List<AkumaNoMiItem> DEVIL_FRUITS = List.of(fruit("bara_bara_no_mi", 1), fruit("gomu_gomu_no_mi", 1),
            fruit("mera_mera_no_mi", 2), fruit("hie_hie_no_mi", 2), fruit("gura_gura_no_mi", 3), fruit("yami_yami_no_mi", 3));

    static ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath("mineminenomi", name);
    }

    private static AkumaNoMiItem fruit(String name, int tier) {
        return RegistryObject.of(id(name), ForgeRegistries.ITEMS, () -> new AkumaNoMiItem(tier)).get();
    }
}
