/*
 * Turns a chat message into a black-market trade session for a player wearing a Snail Phone curio.
 * When the trimmed text equals the phone's stored code, with or without a leading "!", the chat
 * line is cancelled. The phone's NBT seed and purchase list are then refreshed as needed, offers
 * are drawn from that seed, and a trader entity tagged with the player as owner is spawned on
 * them. The screen-open packets are queued in a shared static list that the end-of-tick handler
 * drains a few ticks later. recordLimitedPurchase writes bought limited-offer keys back onto the
 * phone whose seed matches.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.entity.BlackMarketTraderEntity;
import com.brisalin.mmcuriosplus.item.SnailPhoneItem;
import com.brisalin.mmcuriosplus.registry.ModEntityTypes;
import com.brisalin.mmcuriosplus.trade.BlackMarketTradePool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

import xyz.pixelatedw.mineminenomi.api.TradeEntry;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.trade.SUpdateTraderOffersPacket;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenTraderScreenPacket;

@Mod.EventBusSubscriber(modid = MMCuriosPlus.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SnailPhoneEventHandler {

    private static final int MIN_REFRESH_TICKS = 6000;   // 5 min
    private static final int MAX_REFRESH_TICKS = 18000;  // 15 min
    /**
     * Lower and upper offer counts handed to the trade pool on each draw.
     */
    private static final int MIN_TRADES = 8;
    private static final int MAX_TRADES = 15;
    /**
     * NBT keys on the phone stack: the seed of the current market, the seed the purchase list was
     * stamped with, and the list of limited-offer keys bought under that seed.
     */
    private static final String TAG_BLACK_MARKET_TRADE_SEED = "BlackMarketTradeSeed";
    private static final String TAG_BLACK_MARKET_PURCHASED_SEED = "BlackMarketPurchasedSeed";
    private static final String TAG_BLACK_MARKET_PURCHASED_OFFERS = "BlackMarketPurchasedOffers";
    /**
     * Trader screens waiting to open; the chat handler adds entries and the server tick handler
     * removes them, so entries can live across several ticks in this one static list.
     */
    private static final List<PendingTraderOpen> PENDING_TRADER_OPENS = new ArrayList<>();

    @SubscribeEvent
    public static void onPlayerChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        // Trimmed so spaces typed around the code still match.
        String message = event.getRawText().trim();

        // Only handle if player has a Snail Phone equipped
        CuriosApi.getCuriosInventory(player).ifPresent(handler ->
                handler.findFirstCurio(stack -> stack.m_41720_() instanceof SnailPhoneItem)
                        .ifPresent(slotResult -> handleSnailPhone(event, player, message, slotResult.stack()))
        );
    }

    private static void handleSnailPhone(ServerChatEvent event, ServerPlayer player, String message, ItemStack stack) {
        // A phone without NBT has no code, so the message stays ordinary chat.
        if (!stack.m_41782_()) return;

        String code = stack.m_41783_().m_128461_(SnailPhoneItem.TAG_BLACK_MARKET_CODE);
        // A phone with no code set never captures chat.
        if (code.isEmpty()) return;

        // Example: with stored code XYZ, both "XYZ" and "!XYZ" open the market, while "xyz" or
        // "XYZ now" pass through as chat because equals is exact and case-sensitive.
        boolean isExclamationCode = message.equals("!" + code);
        boolean isPlainCode = message.equals(code);
        if (!isPlainCode && !isExclamationCode) return;

        // Cancelling keeps the code out of public chat; it comes before every later early return,
        // so a matched code is hidden even when no trader is spawned.
        event.setCanceled(true);

        long currentTime = player.m_9236_().m_46467_();
        // A missing refresh time or seed reads as 0, so a phone used for the first time always
        // takes the regeneration branch below.
        long refreshAt   = stack.m_41784_().m_128454_(SnailPhoneItem.TAG_BLACK_MARKET_REFRESH_AT);
        long tradeSeed   = stack.m_41784_().m_128454_(TAG_BLACK_MARKET_TRADE_SEED);

        // Regenerate market if expired OR if no trades seed has been generated yet
        if (currentTime >= refreshAt || tradeSeed == 0L) {
            Random planner = new Random();
            // A seed of zero is the "not generated yet" marker tested above.
            tradeSeed = planner.nextLong();
            stack.m_41784_().m_128356_(TAG_BLACK_MARKET_TRADE_SEED, tradeSeed);
            // Clearing purchases ties the bought-offer list to the new seed, so limited offers can
            // be bought again after a refresh.
            resetPurchasedOffers(stack, tradeSeed);
            // The nextInt bound is 18000 - 6000 + 1 = 12001, so the delay lands in 6000..18000
            // ticks inclusive.
            int nextDelay = MIN_REFRESH_TICKS + planner.nextInt(MAX_REFRESH_TICKS - MIN_REFRESH_TICKS + 1);
            stack.m_41784_().m_128356_(SnailPhoneItem.TAG_BLACK_MARKET_REFRESH_AT, currentTime + nextDelay);
        }
        // Wipes a purchase list stamped with a seed other than the current market's.
        syncPurchasedSeed(stack, tradeSeed);

        // Phone NBT is already updated here even if the call stops for lack of a server level.
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // Keys of limited offers already bought under this seed, handed to the pool with the
        // generator.
        Set<String> purchasedLimitedKeys = getPurchasedOffers(stack, tradeSeed);

        // Generate random trades from the pool
        Random rng = new Random(tradeSeed);
        // Seeding with the stored market seed means repeat calls before the next refresh start
        // from the same random sequence, with only the purchased set changing. The query after
        // this discards traders owned by this player inside their bounding box grown by 16 blocks,
        // so old traders near them do not pile up.
        List<TradeEntry> trades = BlackMarketTradePool.generateRandomTrades(level, rng, MIN_TRADES, MAX_TRADES, purchasedLimitedKeys);

        // Remove previous trader for this player if it exists
        level.m_6443_(BlackMarketTraderEntity.class,
                        player.m_20191_().m_82400_(16.0),
                        t -> player.m_20148_().equals(t.getBlackMarketOwnerUuid()))
                .forEach(Entity::m_146870_);

        // Spawn trader entity at the player's position
        EntityType<BlackMarketTraderEntity> entityType = ModEntityTypes.BLACK_MARKET_TRADER.get();
        BlackMarketTraderEntity trader = entityType.m_20615_(level);
        // If creation fails the call ends here, after the old trader was removed and the chat line
        // cancelled.
        if (trader == null) {
            return;
        }
        trader.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        trader.setTradingItems(trades);
        // The owner UUID is what the removal query matches on; the seed lets a purchase from this
        // trader be matched back to the phone.
        trader.setBlackMarketContext(player.m_20148_(), tradeSeed, trades);
        // After adding the trader, opening is deferred to onServerTick, which sends the screen
        // packets once the level's game time has moved on five ticks.
        level.m_7967_(trader);

        // Force-open the trade screen for the player.
        queueTraderOpen(player, level, trader.m_19879_(), trades);

        // The true flag shows the notice above the hotbar instead of in the chat log.
        player.m_240418_(
                Component.m_237115_("message.mmcuriosplus.black_market.connected")
                        .m_130940_(ChatFormatting.DARK_PURPLE),
                true
        );
    }

    /**
     * Called with the seed of the trader where a limited offer was bought. Only an equipped phone
     * whose current market seed equals that seed gets the key, so a purchase against a market that
     * has since refreshed is dropped; empty keys are ignored.
     */
    public static void recordLimitedPurchase(ServerPlayer player, long tradeSeed, String limitedKey) {
        if (limitedKey.isEmpty()) {
            return;
        }

        CuriosApi.getCuriosInventory(player).ifPresent(handler ->
                handler.findFirstCurio(stack -> stack.m_41720_() instanceof SnailPhoneItem
                        && stack.m_41782_()
                        && stack.m_41783_().m_128454_(TAG_BLACK_MARKET_TRADE_SEED) == tradeSeed)
                        .ifPresent(slotResult -> addPurchasedOffer(slotResult.stack(), tradeSeed, limitedKey))
        );
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Work happens once per server tick in the END phase and is skipped while nothing is
        // queued.
        if (event.phase != TickEvent.Phase.END || PENDING_TRADER_OPENS.isEmpty()) {
            return;
        }

        Iterator<PendingTraderOpen> iterator = PENDING_TRADER_OPENS.iterator();
        while (iterator.hasNext()) {
            PendingTraderOpen pendingOpen = iterator.next();
            ServerPlayer openPlayer = event.getServer().m_6846_().m_11259_(pendingOpen.playerUuid);
            ServerLevel openLevel = event.getServer().m_129880_(pendingOpen.dimension);
            // An entry whose player has logged out or whose level cannot be found is dropped for
            // good.
            if (openPlayer == null || openLevel == null) {
                iterator.remove();
                continue;
            }

            // Each entry is checked against its own dimension's game time; entries not yet due
            // stay queued for a later tick.
            if (openLevel.m_46467_() < pendingOpen.openAtGameTime) {
                continue;
            }

            // The open packet goes first, then the offer update, both to the one player; the entry
            // is removed only after sending.
            ModNetwork.sendTo(new SOpenTraderScreenPacket(pendingOpen.traderEntityId, pendingOpen.trades), openPlayer);
            ModNetwork.sendTo(new SUpdateTraderOffersPacket(pendingOpen.traderEntityId, pendingOpen.trades), openPlayer);
            iterator.remove();
        }
    }

    private static void queueTraderOpen(ServerPlayer player, ServerLevel level, int traderEntityId, List<TradeEntry> trades) {
        // Due time is the current game time plus 5; queued at 1000, it opens on the first END tick
        // that sees 1005 or more. List.copyOf stores an unmodifiable snapshot of the offers.
        PENDING_TRADER_OPENS.add(new PendingTraderOpen(
                player.m_20148_(),
                level.m_46472_(),
                traderEntityId,
                List.copyOf(trades),
                level.m_46467_() + 5L
        ));
    }

    /**
     * Leaves the list alone when its stamped seed matches; otherwise restamps and empties it.
     */
    private static void syncPurchasedSeed(ItemStack stack, long tradeSeed) {
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128454_(TAG_BLACK_MARKET_PURCHASED_SEED) != tradeSeed) {
            resetPurchasedOffers(stack, tradeSeed);
        }
    }

    /**
     * Touches only the purchase stamp and list, never the market seed or refresh time.
     */
    private static void resetPurchasedOffers(ItemStack stack, long tradeSeed) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128356_(TAG_BLACK_MARKET_PURCHASED_SEED, tradeSeed);
        tag.m_128365_(TAG_BLACK_MARKET_PURCHASED_OFFERS, new ListTag());
    }

    /**
     * Returns a new set on each call; syncing first keeps keys from an older seed out of a new
     * market.
     */
    private static Set<String> getPurchasedOffers(ItemStack stack, long tradeSeed) {
        syncPurchasedSeed(stack, tradeSeed);
        Set<String> purchasedOffers = new HashSet<>();
        // 8 = string tag type
        ListTag purchases = stack.m_41784_().m_128437_(TAG_BLACK_MARKET_PURCHASED_OFFERS, 8);
        for (int i = 0; i < purchases.size(); i++) {
            purchasedOffers.add(purchases.m_128778_(i));
        }
        return purchasedOffers;
    }

    /**
     * A key already present is skipped, so each limited offer is stored once.
     */
    private static void addPurchasedOffer(ItemStack stack, long tradeSeed, String limitedKey) {
        syncPurchasedSeed(stack, tradeSeed);
        CompoundTag tag = stack.m_41784_();
        ListTag purchases = tag.m_128437_(TAG_BLACK_MARKET_PURCHASED_OFFERS, 8);
        for (int i = 0; i < purchases.size(); i++) {
            if (limitedKey.equals(purchases.m_128778_(i))) {
                return;
            }
        }
        purchases.add(StringTag.m_129297_(limitedKey));
        // Writing the list back keeps the new entry even when the lookup returned a fresh list
        // because the key was missing.
        tag.m_128365_(TAG_BLACK_MARKET_PURCHASED_OFFERS, purchases);
    }

    /**
     * Immutable record of one queued screen open: player, dimension, trader entity id, offer
     * snapshot and the game time at which it becomes due.
     */
    private static class PendingTraderOpen {
        private final UUID playerUuid;
        private final ResourceKey<Level> dimension;
        private final int traderEntityId;
        private final List<TradeEntry> trades;
        private final long openAtGameTime;

        private PendingTraderOpen(UUID playerUuid, ResourceKey<Level> dimension, int traderEntityId, List<TradeEntry> trades, long openAtGameTime) {
            this.playerUuid = playerUuid;
            this.dimension = dimension;
            this.traderEntityId = traderEntityId;
            this.trades = trades;
            this.openAtGameTime = openAtGameTime;
        }
    }
}
