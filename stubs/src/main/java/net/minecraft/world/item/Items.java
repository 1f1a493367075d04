// Stand-in for Minecraft (item constants), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air");
    public static final Item f_42065_ = register("f_42065_");
    public static final Item f_42265_ = register("f_42265_");
    public static final Item f_42393_ = register("f_42393_");
    public static final Item f_42395_ = register("f_42395_");
    public static final Item f_42396_ = register("f_42396_");
    public static final Item f_42411_ = register("f_42411_");
    public static final Item f_42418_ = register("f_42418_");
    public static final Item f_42437_ = register("f_42437_");
    public static final Item f_42480_ = register("f_42480_");
    public static final Item f_42481_ = register("f_42481_");
    public static final Item f_42482_ = register("f_42482_");
    public static final Item f_42483_ = register("f_42483_");
    public static final Item f_42516_ = register("f_42516_");
    public static final Item f_42612_ = register("f_42612_");
    public static final Item f_42679_ = register("f_42679_");
    public static final Item f_42686_ = register("f_42686_");
    public static final Item f_42713_ = register("f_42713_");
    public static final Item f_42716_ = register("f_42716_");
    public static final Item f_42717_ = register("f_42717_");
    public static final Item f_42735_ = register("f_42735_");
    public static final Item f_42741_ = register("f_42741_");
    public static final Item f_42747_ = register("f_42747_");

    /**
     * Every constant here, AIR included, is a plain item with default properties (stack size 64,
     * common, not edible), unlike the game's items, which carry their own properties.
     */
    private static Item register(String name) {
        return BuiltInRegistries.f_257033_.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), new Item(new Item.Properties()));
    }
}
