// Stand-in for Mine Mine no Mi (its plain items, registered as mineminenomi:<name> on first use), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final RegistryObject<Item> BULLET = item("bullet");
    public static final RegistryObject<Item> KAIROSEKI_BULLET = item("kairoseki_bullet");
    public static final RegistryObject<Item> CANNON_BALL = item("cannon_ball");
    public static final RegistryObject<Item> TIER_1_BOX = item("tier_1_box");
    public static final RegistryObject<Item> TIER_2_BOX = item("tier_2_box");
    public static final RegistryObject<Item> TIER_3_BOX = item("tier_3_box");
    public static final RegistryObject<Item> GOLD_DEN_DEN_MUSHI = item("gold_den_den_mushi");
    public static final RegistryObject<Item> STRIKER = item("striker");
    public static final RegistryObject<Item> DENSE_KAIROSEKI = item("dense_kairoseki");
    public static final RegistryObject<Item> KAIROSEKI = item("kairoseki");
    public static final RegistryObject<Item> EXPLOSIVE_HANDCUFFS = item("explosive_handcuffs");
    public static final RegistryObject<Item> KAIROSEKI_HANDCUFFS = item("kairoseki_handcuffs");
    public static final RegistryObject<Item> KAIROSEKI_NET = item("kairoseki_net");
    public static final RegistryObject<Item> BUBBLY_CORAL = item("bubbly_coral");
    public static final RegistryObject<Item> ULTRA_COLA = item("ultra_cola");
    public static final RegistryObject<Item> DEVIL_FRUIT_ENCYCLOPEDIA = item("devil_fruit_encyclopedia");

    /**
     * Each item made here is a plain Item with default properties and no behaviour of its own,
     * unlike Mine Mine no Mi, where for example ultra cola can be drunk.
     */
    static RegistryObject<Item> item(String name) {
        return RegistryObject.of(ModValues.id(name), ForgeRegistries.ITEMS, () -> new Item(new Item.Properties()));
    }
}
