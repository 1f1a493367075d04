// Stand-in for Minecraft (enchantment constants), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final Enchantment f_44952_ = register("f_44952_");
    public static final Enchantment f_44955_ = register("f_44955_");
    public static final Enchantment f_44956_ = register("f_44956_");
    public static final Enchantment f_44958_ = register("f_44958_");
    public static final Enchantment f_44959_ = register("f_44959_");
    public static final Enchantment f_44960_ = register("f_44960_");
    public static final Enchantment f_44962_ = register("f_44962_");
    public static final Enchantment f_44965_ = register("f_44965_");
    public static final Enchantment f_44967_ = register("f_44967_");
    public static final Enchantment f_44970_ = register("f_44970_");
    public static final Enchantment f_44973_ = register("f_44973_");
    public static final Enchantment f_44977_ = register("f_44977_");
    public static final Enchantment f_44982_ = register("f_44982_");
    public static final Enchantment f_44983_ = register("f_44983_");
    public static final Enchantment f_44984_ = register("f_44984_");
    public static final Enchantment f_44986_ = register("f_44986_");
    public static final Enchantment f_44987_ = register("f_44987_");
    public static final Enchantment f_44988_ = register("f_44988_");
    public static final Enchantment f_44989_ = register("f_44989_");

    /**
     * Each constant is built from an id alone and put in no registry; the game's enchantments
     * carry rarity, category and slots and are registered.
     */
    private static Enchantment register(String name) {
        return new Enchantment(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }
}
