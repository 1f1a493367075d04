/*
 * Builds the randomized stock list for a black-market trader from fixed item pools filled once in
 * the static initializer. generateRandomTrades draws a random number of offers from each pool, may
 * add a devil fruit encyclopedia and a fruit clue when randomized fruits are configured, then
 * appends one or two devil fruits and shuffles everything. Each chosen TradeOffer is turned into a
 * TradeEntry whose stack copy carries the price, an infinite flag and, for one-time offers, a
 * limited key in its tag. The caller passes the set of limited keys already bought, and any offer
 * whose key is in that set is left out.
 */
package com.brisalin.mmcuriosplus.trade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.DFEncyclopediaEntry;
import xyz.pixelatedw.mineminenomi.api.TradeEntry;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.init.ModArmors;
import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.init.ModValues;
import xyz.pixelatedw.mineminenomi.init.ModWeapons;
import xyz.pixelatedw.mineminenomi.init.i18n.ModI18n;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public class BlackMarketTradePool {
    /**
     * Tag key under which createFixedEntry stores an offer's limited key on the sold stack;
     * getLimitedKey reads it back from the same key.
     */
    public static final String TAG_LIMITED_KEY = "BlackMarketLimitedKey";
    /**
     * Fixed limited key for the fruit clue map, so only one clue can ever be bought per
     * purchased-key set, whichever fruit it points to.
     */
    public static final String FRUIT_CLUE_LIMITED_KEY = "special:mmcuriosplus:fruit_clue";

    /**
     * Static pools shared by every call; they are filled once in the static block and the shown
     * code only reads them afterwards, always copying before shuffling.
     */
    private static final List<TradeOffer> COMMON_WEAPONS_POOL = new ArrayList<>();
    private static final List<TradeOffer> NAMED_WEAPONS_POOL = new ArrayList<>();
    private static final List<TradeOffer> GREAT_GRADE_WEAPONS_POOL = new ArrayList<>();
    private static final List<TradeOffer> SUPREME_GRADE_WEAPONS_POOL = new ArrayList<>();
    private static final List<TradeOffer> RARE_EQUIPMENT_POOL = new ArrayList<>();
    private static final List<TradeOffer> MMNM_RARE_GOODS_POOL = new ArrayList<>();
    private static final List<TradeOffer> MMNM_BASE_GOODS_POOL = new ArrayList<>();
    private static final List<TradeOffer> VANILLA_RARE_GOODS_POOL = new ArrayList<>();
    private static final List<TradeOffer> CURIO_ARTIFACTS_POOL = new ArrayList<>();

    static {
        // Limited offers here get a key of the form "item:" plus the registry name, so they
        // disappear from later rolls once that key is in the purchased set.
        addLimitedOffer(MMNM_RARE_GOODS_POOL, new ItemStack(ModItems.TIER_1_BOX.get()), 10000);
        addLimitedOffer(MMNM_RARE_GOODS_POOL, new ItemStack(ModItems.TIER_2_BOX.get()), 50000);
        addLimitedOffer(MMNM_RARE_GOODS_POOL, new ItemStack(ModItems.TIER_3_BOX.get()), 200000);
        addLimitedOffer(MMNM_RARE_GOODS_POOL, new ItemStack(ModItems.GOLD_DEN_DEN_MUSHI.get()), 100000);
        addLimitedOffer(MMNM_RARE_GOODS_POOL, new ItemStack(ModItems.STRIKER.get()), 100000);

        // Base goods use addOffer, which makes them infinite with no limited key; this is also the
        // only pool drawn with a minimum of one, so at least one base good is always rolled.
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModArmors.MARINE_CAPTAIN_CAPE.get()), 8000);
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModArmors.PIRATE_CAPTAIN_CAPE.get()), 8000);
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModArmors.FLUFFY_CAPE.get()), 12000);
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModItems.DENSE_KAIROSEKI.get(), 16), 50000);
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModItems.KAIROSEKI.get(), 16), 30000);
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModItems.EXPLOSIVE_HANDCUFFS.get()), 10000);
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModItems.KAIROSEKI_HANDCUFFS.get()), 15000);
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModItems.KAIROSEKI_BULLET.get(), 32), 16000);
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModItems.KAIROSEKI_NET.get()), 24000);
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModItems.BUBBLY_CORAL.get()), 60000);
        addOffer(MMNM_BASE_GOODS_POOL, new ItemStack(ModItems.ULTRA_COLA.get(), 32), 6000);

        // Curio artifacts from this mod are one-time offers; the pool is drawn with at most one
        // entry per roll.
        addLimitedOffer(CURIO_ARTIFACTS_POOL, new ItemStack(com.brisalin.mmcuriosplus.ModItems.FRONTIER_DOME_PROJECTOR.get()), 120000);
        addLimitedOffer(CURIO_ARTIFACTS_POOL, new ItemStack(com.brisalin.mmcuriosplus.ModItems.LINEAGE_FACTOR_VIAL.get()), 150000);
        addLimitedOffer(CURIO_ARTIFACTS_POOL, new ItemStack(com.brisalin.mmcuriosplus.ModItems.RING_OF_CURSED_TIDES.get()), 150000);
        addLimitedOffer(CURIO_ARTIFACTS_POOL, new ItemStack(com.brisalin.mmcuriosplus.ModItems.REVIVAL_ARTIFACT.get()), 100000);
        addLimitedOffer(CURIO_ARTIFACTS_POOL, new ItemStack(com.brisalin.mmcuriosplus.ModItems.GOLDEN_BELLY_POUCH.get()), 80000);
        addLimitedOffer(CURIO_ARTIFACTS_POOL, new ItemStack(com.brisalin.mmcuriosplus.ModItems.POWER_VISER.get()), 50000);
        addLimitedOffer(CURIO_ARTIFACTS_POOL, new ItemStack(com.brisalin.mmcuriosplus.ModItems.GECKO_RING.get()), 60000);
        addLimitedOffer(CURIO_ARTIFACTS_POOL, new ItemStack(com.brisalin.mmcuriosplus.ModItems.SANJIS_PBS.get()), 50000);

        // Common weapons are added through addWeapon, so they are infinite and never filtered by
        // purchases.
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.KATANA, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.CUTLASS, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.BROADSWORD, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.BISENTO, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.DAGGER, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.AXE, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.SPEAR, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.CLEAVER, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.MACE, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.TONFA, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.JITTE, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.PIPE, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.AXE_HAND, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.CHAKRAM, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.CLIMA_TACT, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.PERFECT_CLIMA_TACT, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.SORCERY_CLIMA_TACT, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.FLINTLOCK, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.SENRIKU, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.BAZOOKA, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.WALKER, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.KUJA_BOW, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.KABUTO, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.BLACK_KABUTO, 25000);
        addWeapon(COMMON_WEAPONS_POOL, ModWeapons.GINGA_PACHINKO, 25000);

        // Named, great and supreme grade weapons are added through addLimitedWeapon, so each can
        // be bought once per item registry name.
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.KIKOKU, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.KIRIBACHI, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.HOOK, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.UMBRELLA, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.NONOSAMA_STAFF, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.NONOSAMA_TRIDENT, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.HAMMER_5T, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.ACES_KNIFE, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.MIHAWKS_KNIFE, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.SOUL_SOLID, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.DURANDAL, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.DAISENSO, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.MOGURA, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.DALTONS_SPADE, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.SAMEKIRI_BOCHO, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.CAT_CLAWS, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.HASSAIKAI, 50000);
        addLimitedWeapon(NAMED_WEAPONS_POOL, ModWeapons.GRYPHON, 50000);

        addLimitedWeapon(GREAT_GRADE_WEAPONS_POOL, ModWeapons.NIDAI_KITETSU, 100000);
        addLimitedWeapon(GREAT_GRADE_WEAPONS_POOL, ModWeapons.WADO_ICHIMONJI, 100000);
        addLimitedWeapon(GREAT_GRADE_WEAPONS_POOL, ModWeapons.ENMA, 100000);
        addLimitedWeapon(GREAT_GRADE_WEAPONS_POOL, ModWeapons.SHUSUI, 100000);
        addLimitedWeapon(GREAT_GRADE_WEAPONS_POOL, ModWeapons.AME_NO_HABAKIRI, 100000);

        addLimitedWeapon(SUPREME_GRADE_WEAPONS_POOL, ModWeapons.YORU, 150000);
        addLimitedWeapon(SUPREME_GRADE_WEAPONS_POOL, ModWeapons.MURAKUMOGIRI, 150000);
        addLimitedWeapon(SUPREME_GRADE_WEAPONS_POOL, ModWeapons.ACE, 150000);

        // Each call builds one enchanted stack; enchantments and levels are passed as pairs to
        // enchanted, and the resulting offer is infinite.
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42393_), Enchantments.f_44977_, 5, Enchantments.f_44986_, 3, Enchantments.f_44982_, 3, Enchantments.f_44983_, 3), 20000);
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42395_), Enchantments.f_44984_, 5, Enchantments.f_44986_, 3, Enchantments.f_44987_, 3), 16000);
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42396_), Enchantments.f_44984_, 5, Enchantments.f_44986_, 3, Enchantments.f_44977_, 5), 16000);
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42713_), Enchantments.f_44956_, 5, Enchantments.f_44955_, 3, Enchantments.f_44958_, 1, Enchantments.f_44962_, 1), 30000);
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42411_), Enchantments.f_44988_, 5, Enchantments.f_44952_, 1, Enchantments.f_44989_, 2, Enchantments.f_44986_, 3), 20000);
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42717_), Enchantments.f_44959_, 1, Enchantments.f_44960_, 3, Enchantments.f_44986_, 3), 20000);
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42480_), Enchantments.f_44965_, 4, Enchantments.f_44986_, 3, Enchantments.f_44962_, 1, Enchantments.f_44970_, 1), 30000);
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42481_), Enchantments.f_44965_, 4, Enchantments.f_44986_, 3, Enchantments.f_44962_, 1), 40000);
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42482_), Enchantments.f_44965_, 4, Enchantments.f_44986_, 3, Enchantments.f_44962_, 1), 36000);
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42483_), Enchantments.f_44965_, 4, Enchantments.f_44986_, 3, Enchantments.f_44962_, 1, Enchantments.f_44967_, 4, Enchantments.f_44973_, 3), 30000);
        addOffer(RARE_EQUIPMENT_POOL, enchanted(new ItemStack(Items.f_42741_), Enchantments.f_44986_, 3, Enchantments.f_44962_, 1), 50000);

        // Vanilla goods are infinite offers with fixed stack counts, so a single purchase hands
        // over the whole stack for the listed price.
        addOffer(VANILLA_RARE_GOODS_POOL, new ItemStack(Items.f_42437_, 4), 20000);
        addOffer(VANILLA_RARE_GOODS_POOL, new ItemStack(Items.f_42747_, 2), 16000);
        addOffer(VANILLA_RARE_GOODS_POOL, new ItemStack(Items.f_42686_), 60000);
        addOffer(VANILLA_RARE_GOODS_POOL, new ItemStack(Items.f_42716_), 30000);
        addOffer(VANILLA_RARE_GOODS_POOL, new ItemStack(Items.f_42735_, 16), 10000);
        addOffer(VANILLA_RARE_GOODS_POOL, new ItemStack(Items.f_42679_, 3), 20000);
        addOffer(VANILLA_RARE_GOODS_POOL, new ItemStack(Items.f_42612_, 64), 2000);
        addOffer(VANILLA_RARE_GOODS_POOL, new ItemStack(Items.f_42065_), 40000);
        addOffer(VANILLA_RARE_GOODS_POOL, new ItemStack(Items.f_42418_, 4), 16000);
        addOffer(VANILLA_RARE_GOODS_POOL, new ItemStack(Items.f_42265_), 6000);
    }

    /**
     * Wraps the stack as an infinite offer with no limited key, through the two-argument
     * TradeOffer constructor.
     */
    private static void addOffer(List<TradeOffer> pool, ItemStack stack, int price) {
        pool.add(new TradeOffer(stack, price));
    }

    /**
     * Wraps the stack as a non-infinite offer keyed by its item registry name; two offers of the
     * same item would share one key, so buying either would hide both.
     */
    private static void addLimitedOffer(List<TradeOffer> pool, ItemStack stack, int price) {
        pool.add(new TradeOffer(stack, price, false, getItemLimitedKey(stack)));
    }

    /**
     * Infinite weapon offer; delegates to the four-argument overload with isInfinite true.
     */
    private static void addWeapon(List<TradeOffer> pool, RegistryObject<? extends Item> item, int price) {
        addWeapon(pool, item, price, true);
    }

    /**
     * One-time weapon offer; delegates with isInfinite false, which also gives it a limited key.
     */
    private static void addLimitedWeapon(List<TradeOffer> pool, RegistryObject<? extends Item> item, int price) {
        addWeapon(pool, item, price, false);
    }

    /**
     * Shared weapon builder: creates a fresh stack, marks it in its tag and derives the limited
     * key only when the offer is not infinite.
     */
    private static void addWeapon(List<TradeOffer> pool, RegistryObject<? extends Item> item, int price, boolean isInfinite) {
        ItemStack stack = new ItemStack(item.get());
        // Every weapon stack carries an isClone entry set to false in its tag before it is stored
        // in the pool.
        stack.m_41784_().m_128379_("isClone", false);
        // Infinite weapons get a null key, so isPurchased never filters them out.
        String limitedKey = isInfinite ? null : getItemLimitedKey(stack);
        pool.add(new TradeOffer(stack, price, isInfinite, limitedKey));
    }

    // Arguments alternate between an enchantment and its level.
    private static ItemStack enchanted(ItemStack stack, Object... enchantsAndLevels) {
        // Steps by two because each enchantment is followed by its level; each level must be a
        // boxed Integer or the cast fails.
        for (int i = 0; i < enchantsAndLevels.length; i += 2) {
            stack.m_41663_((Enchantment) enchantsAndLevels[i], (Integer) enchantsAndLevels[i + 1]);
        }
        return stack;
    }

    /**
     * Returns a freshly built and shuffled list each call; offers whose limited key is in
     * purchasedLimitedKeys are dropped, so the list can be shorter than the sum of the rolled
     * counts.
     */
    public static List<TradeEntry> generateRandomTrades(ServerLevel level, Random random, int min, int max, Set<String> purchasedLimitedKeys) {
        List<TradeEntry> result = new ArrayList<>();

        // Each pool is drawn with its own min and max; for the supreme pool 0 to 1 means at most
        // one supreme weapon can appear.
        addRandomOffers(result, SUPREME_GRADE_WEAPONS_POOL, random, 0, 1, purchasedLimitedKeys);
        addRandomOffers(result, GREAT_GRADE_WEAPONS_POOL, random, 0, 2, purchasedLimitedKeys);
        addRandomOffers(result, NAMED_WEAPONS_POOL, random, 0, 2, purchasedLimitedKeys);
        addRandomOffers(result, COMMON_WEAPONS_POOL, random, 0, 3, purchasedLimitedKeys);
        addRandomOffers(result, RARE_EQUIPMENT_POOL, random, 0, 2, purchasedLimitedKeys);
        addRandomOffers(result, MMNM_RARE_GOODS_POOL, random, 0, 2, purchasedLimitedKeys);
        addRandomOffers(result, MMNM_BASE_GOODS_POOL, random, 1, 3, purchasedLimitedKeys);
        addRandomOffers(result, VANILLA_RARE_GOODS_POOL, random, 0, 2, purchasedLimitedKeys);
        addRandomOffers(result, CURIO_ARTIFACTS_POOL, random, 0, 1, purchasedLimitedKeys);

        // The encyclopedia and the clue are each offered with a 50% chance, and only when
        // randomized fruits are enabled.
        if (ServerConfig.getRandomizedFruits()) {
            if (random.nextBoolean()) {
                ItemStack encyclopedia = new ItemStack(ModItems.DEVIL_FRUIT_ENCYCLOPEDIA.get());
                TradeOffer offer = new TradeOffer(encyclopedia, 20000, false, getItemLimitedKey(encyclopedia));
                // The encyclopedia is skipped once its item key has been bought.
                if (!isPurchased(offer, purchasedLimitedKeys)) {
                    result.add(createFixedEntry(offer));
                }
            }

            if (random.nextBoolean()) {
                // The clue may still come back empty when the config check, the purchased key or a
                // missing clue stops it.
                createFruitClueEntry(level, 7500, purchasedLimitedKeys).ifPresent(result::add);
            }
        }

        // Copies the global fruit list before shuffling so the shared list keeps its order.
        List<AkumaNoMiItem> fruits = new ArrayList<>(ModValues.DEVIL_FRUITS);
        Collections.shuffle(fruits, random);
        // nextInt(2) returns 0 or 1, so one or two fruits are targeted.
        int fruitTarget = 1 + random.nextInt(2);
        int fruitCount = 0;
        // With one-fruit-per-world logic on, fruits the world data reports as unavailable are
        // skipped, so fewer than the target may be added if the shuffled list runs out.
        boolean oneFruitEnabled = ServerConfig.hasOneFruitPerWorldSimpleLogic();
        OneFruitWorldData oneFruitData = OneFruitWorldData.get();
        for (AkumaNoMiItem fruit : fruits) {
            if (fruitCount >= fruitTarget) {
                break;
            }
            if (oneFruitEnabled && !oneFruitData.isFruitAvailable(fruit)) {
                continue;
            }

            // Fruit offers have no limited key, so purchases never filter them here; only world
            // availability does.
            int price = getFruitPrice(fruit, random);
            result.add(createFruitEntry(new TradeOffer(new ItemStack(fruit), price)));
            fruitCount++;
        }

        // Final shuffle mixes pool order so high-grade weapons do not always come first.
        Collections.shuffle(result, random);
        return result;
    }

    /**
     * Picks up to a random count of distinct offers from a shuffled copy of the pool and appends
     * those not yet purchased.
     */
    private static void addRandomOffers(List<TradeEntry> result, List<TradeOffer> pool, Random random, int min, int max, Set<String> purchasedLimitedKeys) {
        if (pool.isEmpty())
            return;

        // The count is inclusive of both bounds; with min 1 and max 3, nextInt(3) yields 0 to 2,
        // giving 1 to 3 offers.
        int count = min + random.nextInt(max - min + 1);
        List<TradeOffer> shuffledPool = new ArrayList<>(pool);
        Collections.shuffle(shuffledPool, random);

        // Caps the count at the pool size so a small pool cannot be read past its end; a purchased
        // pick still uses up one slot rather than being replaced.
        count = Math.min(count, shuffledPool.size());
        for (int i = 0; i < count; i++) {
            TradeOffer offer = shuffledPool.get(i);
            if (!isPurchased(offer, purchasedLimitedKeys)) {
                result.add(createFixedEntry(offer));
            }
        }
    }

    /**
     * Builds a single clue map for a fruit, returning empty when randomized fruits are off, when
     * the clue was already bought, or when no clue is available for the level.
     */
    private static Optional<TradeEntry> createFruitClueEntry(ServerLevel level, int price, Set<String> purchasedLimitedKeys) {
        if (!ServerConfig.getRandomizedFruits()) {
            return Optional.empty();
        }

        // Checked before asking for a clue, so a bought clue never triggers the lookup.
        if (purchasedLimitedKeys.contains(FRUIT_CLUE_LIMITED_KEY)) {
            return Optional.empty();
        }

        DFEncyclopediaEntry clue = DFEncyclopediaEntry.getClue(level);
        if (clue == null) {
            return Optional.empty();
        }

        // The clue data is written onto a fresh stack, which is then given the clue name and set
        // to a count of one.
        ItemStack stack = new ItemStack(Items.f_42516_);
        DFEncyclopediaEntry.setFruitClues(stack, clue);
        stack.m_41714_(ModI18n.ITEM_FRUIT_CLUE);
        stack.m_41764_(1);
        // Uses the fixed clue key rather than an item key, so the clue is limited as one offer
        // whatever item it is built on.
        return Optional.of(createFixedEntry(new TradeOffer(stack, price, false, FRUIT_CLUE_LIMITED_KEY)));
    }

    /**
     * True only for limited offers whose key is already in the set; offers with a null key are
     * never treated as purchased.
     */
    private static boolean isPurchased(TradeOffer offer, Set<String> purchasedLimitedKeys) {
        return offer.limitedKey != null && purchasedLimitedKeys.contains(offer.limitedKey);
    }

    /**
     * Randomized fruits ignore tier; otherwise the tier sets a base price plus a random spread.
     */
    private static int getFruitPrice(AkumaNoMiItem fruit, Random random) {
        if (ServerConfig.getRandomizedFruits()) {
            // nextInt(600000) gives 0 to 599999, so the price lies between 100000 and 699999.
            return 100000 + random.nextInt(600000);
        }

        // For example tier 2 yields 200000 plus 0 to 99999, so 200000 to 299999; tiers other than
        // 1, 2 and 3 fall to 150000 to 249999.
        return switch (fruit.getTier()) {
            case 1 -> 100000 + random.nextInt(50000);
            case 2 -> 200000 + random.nextInt(100000);
            case 3 -> 500000 + random.nextInt(200000);
            default -> 150000 + random.nextInt(100000);
        };
    }

    /**
     * Turns an offer into a TradeEntry by writing the price, infinite flag and limited key into
     * the tag of the sold stack.
     */
    private static TradeEntry createFixedEntry(TradeOffer offer) {
        // Works on a copy so the template stack held in the static pool never gets price or key
        // tags written into it.
        ItemStack stack = offer.stack.m_41777_();
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("price", offer.price);
        // The flag is written only when true; otherwise the key is cleared so the copied stack
        // carries no isInfinite entry.
        if (offer.isInfinite) {
            tag.m_128379_("isInfinite", true);
        } else {
            tag.m_128473_("isInfinite");
        }
        // Null keys remove the tag entry instead of writing one, so getLimitedKey on such a stack
        // finds nothing.
        if (offer.limitedKey != null) {
            tag.m_128359_(TAG_LIMITED_KEY, offer.limitedKey);
        } else {
            tag.m_128473_(TAG_LIMITED_KEY);
        }
        return new TradeEntry(stack);
    }

    /**
     * Reads the limited key written by createFixedEntry; returns an empty string rather than null
     * when the stack has no tag or no such key.
     */
    public static String getLimitedKey(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_LIMITED_KEY)) {
            return tag.m_128461_(TAG_LIMITED_KEY);
        }
        return "";
    }

    /**
     * Key format is "item:" followed by the item's registry name, shared by every offer of the
     * same item regardless of count or enchantments.
     */
    public static String getItemLimitedKey(ItemStack stack) {
        return "item:" + ForgeRegistries.ITEMS.getKey(stack.m_41720_());
    }

    /**
     * Fruit entries carry a price but never a limited key; they are marked infinite only when
     * one-fruit-per-world logic is off.
     */
    private static TradeEntry createFruitEntry(TradeOffer offer) {
        ItemStack stack = offer.stack.m_41777_();
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("price", offer.price);
        if (!ServerConfig.hasOneFruitPerWorldSimpleLogic()) {
            tag.m_128379_("isInfinite", true);
        }
        return new TradeEntry(stack);
    }

    /**
     * Immutable description of one pool entry: template stack, price, whether stock is infinite,
     * and an optional key used to hide it after purchase.
     */
    private static class TradeOffer {
        private final ItemStack stack;
        private final int price;
        private final boolean isInfinite;
        private final String limitedKey;

        /**
         * Two-argument form defaults to an infinite offer with no limited key.
         */
        private TradeOffer(ItemStack stack, int price) {
            this(stack, price, true);
        }

        private TradeOffer(ItemStack stack, int price, boolean isInfinite) {
            this(stack, price, isInfinite, null);
        }

        /**
         * All constructors end here; the stack is stored as given, so callers must copy it before
         * changing tags, as createFixedEntry and createFruitEntry do.
         */
        private TradeOffer(ItemStack stack, int price, boolean isInfinite, String limitedKey) {
            this.stack = stack;
            this.price = price;
            this.isInfinite = isInfinite;
            this.limitedKey = limitedKey;
        }
    }
}
