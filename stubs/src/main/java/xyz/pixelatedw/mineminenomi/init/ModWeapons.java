// Stand-in for Mine Mine no Mi (its weapons, registered as mineminenomi:<name> on first use), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.items.weapons.ModGunItem;

public class ModWeapons {
    /**
     * Every melee weapon here, from katana to ace, comes from ModItems.item, so it is a plain Item
     * with default properties and no attack damage or tier of its own, unlike Mine Mine no Mi,
     * whose weapons deal their own damage.
     */
    public static final RegistryObject<Item> KATANA = ModItems.item("katana");
    public static final RegistryObject<Item> CUTLASS = ModItems.item("cutlass");
    public static final RegistryObject<Item> BROADSWORD = ModItems.item("broadsword");
    public static final RegistryObject<Item> BISENTO = ModItems.item("bisento");
    public static final RegistryObject<Item> DAGGER = ModItems.item("dagger");
    public static final RegistryObject<Item> AXE = ModItems.item("axe");
    public static final RegistryObject<Item> SPEAR = ModItems.item("spear");
    public static final RegistryObject<Item> CLEAVER = ModItems.item("cleaver");
    public static final RegistryObject<Item> MACE = ModItems.item("mace");
    public static final RegistryObject<Item> TONFA = ModItems.item("tonfa");
    public static final RegistryObject<Item> JITTE = ModItems.item("jitte");
    public static final RegistryObject<Item> PIPE = ModItems.item("pipe");
    public static final RegistryObject<Item> AXE_HAND = ModItems.item("axe_hand");
    public static final RegistryObject<Item> CHAKRAM = ModItems.item("chakram");
    public static final RegistryObject<Item> CLIMA_TACT = ModItems.item("clima_tact");
    public static final RegistryObject<Item> PERFECT_CLIMA_TACT = ModItems.item("perfect_clima_tact");
    public static final RegistryObject<Item> SORCERY_CLIMA_TACT = ModItems.item("sorcery_clima_tact");
    public static final RegistryObject<Item> KUJA_BOW = ModItems.item("kuja_bow");
    public static final RegistryObject<Item> KABUTO = ModItems.item("kabuto");
    public static final RegistryObject<Item> BLACK_KABUTO = ModItems.item("black_kabuto");
    public static final RegistryObject<Item> GINGA_PACHINKO = ModItems.item("ginga_pachinko");
    public static final RegistryObject<Item> KIKOKU = ModItems.item("kikoku");
    public static final RegistryObject<Item> KIRIBACHI = ModItems.item("kiribachi");
    public static final RegistryObject<Item> HOOK = ModItems.item("hook");
    public static final RegistryObject<Item> UMBRELLA = ModItems.item("umbrella");
    public static final RegistryObject<Item> NONOSAMA_STAFF = ModItems.item("nonosama_staff");
    public static final RegistryObject<Item> NONOSAMA_TRIDENT = ModItems.item("nonosama_trident");
    public static final RegistryObject<Item> HAMMER_5T = ModItems.item("hammer_5t");
    public static final RegistryObject<Item> ACES_KNIFE = ModItems.item("aces_knife");
    public static final RegistryObject<Item> MIHAWKS_KNIFE = ModItems.item("mihawks_knife");
    public static final RegistryObject<Item> SOUL_SOLID = ModItems.item("soul_solid");
    public static final RegistryObject<Item> DURANDAL = ModItems.item("durandal");
    public static final RegistryObject<Item> DAISENSO = ModItems.item("daisenso");
    public static final RegistryObject<Item> MOGURA = ModItems.item("mogura");
    public static final RegistryObject<Item> DALTONS_SPADE = ModItems.item("daltons_spade");
    public static final RegistryObject<Item> SAMEKIRI_BOCHO = ModItems.item("samekiri_bocho");
    public static final RegistryObject<Item> CAT_CLAWS = ModItems.item("cat_claws");
    public static final RegistryObject<Item> HASSAIKAI = ModItems.item("hassaikai");
    public static final RegistryObject<Item> GRYPHON = ModItems.item("gryphon");
    public static final RegistryObject<Item> NIDAI_KITETSU = ModItems.item("nidai_kitetsu");
    public static final RegistryObject<Item> WADO_ICHIMONJI = ModItems.item("wado_ichimonji");
    public static final RegistryObject<Item> ENMA = ModItems.item("enma");
    public static final RegistryObject<Item> SHUSUI = ModItems.item("shusui");
    public static final RegistryObject<Item> AME_NO_HABAKIRI = ModItems.item("ame_no_habakiri");
    public static final RegistryObject<Item> YORU = ModItems.item("yoru");
    public static final RegistryObject<Item> MURAKUMOGIRI = ModItems.item("murakumogiri");
    public static final RegistryObject<Item> ACE = ModItems.item("ace");
    public static final RegistryObject<ModGunItem> FLINTLOCK = gun("flintlock", ModItems.BULLET, ModItems.KAIROSEKI_BULLET);
    public static final RegistryObject<ModGunItem> SENRIKU = gun("senriku", ModItems.BULLET, ModItems.KAIROSEKI_BULLET);
    public static final RegistryObject<ModGunItem> WALKER = gun("walker", ModItems.BULLET, ModItems.KAIROSEKI_BULLET);
    public static final RegistryObject<ModGunItem> BAZOOKA = gun("bazooka", ModItems.CANNON_BALL);

    @SafeVarargs
    private static RegistryObject<ModGunItem> gun(String name, Supplier<? extends Item>... ammo) {
        return RegistryObject.of(ModValues.id(name), ForgeRegistries.ITEMS, () -> new ModGunItem(ammo));
    }
}
