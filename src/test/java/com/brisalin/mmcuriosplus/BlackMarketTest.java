/*
 * Checks the snail phone and the black-market trader through Host. The phone gets a six-digit code
 * whether worn or carried, chatting that code spawns one trader owned by the caller, and buying
 * goes through the mod's buy packet. Phone tags hold the trade seed and the refresh time, sent
 * packets are read back from ModNetwork.SENT, and time moves forward through tick and setGameTime.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brisalin.mmcuriosplus.entity.BlackMarketTraderEntity;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;
import xyz.pixelatedw.mineminenomi.api.TradeEntry;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;
import xyz.pixelatedw.mineminenomi.packets.client.trade.CBuyFromTraderPacket;
import xyz.pixelatedw.mineminenomi.packets.server.trade.SUpdateTraderOffersPacket;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenTraderScreenPacket;

class BlackMarketTest {
    /**
     * Equips the phone in the charm slot and runs one tick, which gives it its code.
     */
    private static ItemStack wornPhone(Host host) {
        ItemStack phone = new ItemStack(ModItems.SNAIL_PHONE.get());
        host.equip(host.player, "charm", phone);
        host.tick();
        return phone;
    }

    /**
     * Pins the stock: a fixed trade seed, and a refresh time of Long.MAX_VALUE that the game clock
     * cannot reach.
     */
    private static ItemStack withSeed(ItemStack phone, long seed) {
        phone.m_41784_().m_128356_("BlackMarketTradeSeed", seed);
        phone.m_41784_().m_128356_("BlackMarketRefreshAt", Long.MAX_VALUE);
        return phone;
    }

    private static String code(ItemStack phone) {
        return phone.m_41783_().m_128461_("BlackMarketCode");
    }

    /**
     * The mod must take the chat, and exactly one trader must exist afterwards, so a new call
     * replaces any earlier trader.
     */
    private static BlackMarketTraderEntity call(Host host, String text) {
        assertTrue(host.chat(host.player, text));
        List<BlackMarketTraderEntity> traders = host.level.m_45976_(BlackMarketTraderEntity.class, null);
        assertEquals(1, traders.size());
        return traders.get(0);
    }

    /**
     * Turns each offer into a string of its item and tag, so two stocks can be compared offer by
     * offer.
     */
    private static List<String> offers(BlackMarketTraderEntity trader) {
        return trader.getTradingItems().stream().map(entry -> entry.getItemStack().m_41720_() + "" + entry.getItemStack().m_41783_())
                .collect(Collectors.toList());
    }

    /**
     * Packets of the given type recorded for the player, or an empty list if none were sent.
     */
    private static List<Object> sent(Host host, Class<?> type) {
        return ModNetwork.SENT.getOrDefault(host.player, List.of()).stream().filter(type::isInstance).collect(Collectors.toList());
    }

    /**
     * First stack of the item in the main inventory; throws when the player holds none.
     */
    private static ItemStack carried(Host host, Item item) {
        return host.player.m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == item).findFirst().orElseThrow();
    }

    private static void buy(Host host, BlackMarketTraderEntity trader, TradeEntry entry) {
        // Buys one unit of the offer through the client buy packet's handler, as if sent by the
        // host player, with a copy of the offer's stack.
        CBuyFromTraderPacket.handle(new CBuyFromTraderPacket(trader.m_19879_(), entry.getItemStack().m_41777_(), 1),
                () -> new NetworkEvent.Context(host.player));
    }

    @Test
    void phoneGetsSixDigitCodeFromWorldSeedThatNeverChanges() {
        String code = code(wornPhone(new Host(11L)));
        assertTrue(code.matches("[1-9]\\d{5}"), code);
        // A second world with the same seed gives the same code.
        assertEquals(code, code(wornPhone(new Host(11L))));

        Host other = new Host(12L);
        // A phone that is only carried in the inventory also gets a code, and a world with another
        // seed gives a different one.
        other.player.m_150109_().m_36054_(new ItemStack(ModItems.SNAIL_PHONE.get()));
        other.tick();
        assertNotEquals(code, code(carried(other, ModItems.SNAIL_PHONE.get())));

        // A phone coded in world 11 keeps its code after being worn and ticked in world 12.
        ItemStack moved = wornPhone(new Host(11L));
        other.equip(other.player, "head", moved);
        other.tick();
        assertEquals(code, code(moved));
    }

    @Test
    void chattingTheCodeCallsOneOwnedTraderAndOpensItsScreenFiveTicksLater() {
        Host host = new Host(21L);
        ItemStack phone = wornPhone(host);
        String code = code(phone);
        // A code embedded among other words is not taken and spawns no trader.
        assertFalse(host.chat(host.player, "hello " + code));
        assertTrue(host.level.m_45976_(BlackMarketTraderEntity.class, null).isEmpty());

        BlackMarketTraderEntity first = call(host, code);
        assertEquals(host.player.m_20148_(), first.getBlackMarketOwnerUuid());
        // The trade screen opens on the fifth tick after the call, not the fourth, together with
        // an offers packet as long as the trader's stock.
        host.tick(4);
        assertTrue(sent(host, SOpenTraderScreenPacket.class).isEmpty());
        host.tick();
        assertEquals(first.m_19879_(), ((SOpenTraderScreenPacket) sent(host, SOpenTraderScreenPacket.class).get(0)).traderId);
        assertEquals(first.getTradingItems().size(), ((SUpdateTraderOffersPacket) sent(host, SUpdateTraderOffersPacket.class).get(0)).trades.size());

        // Leading spaces, a '!' and a trailing space still match; the first trader is removed, and
        // because the seed is unchanged the new one offers the same stock.
        BlackMarketTraderEntity second = call(host, " !" + code + " ");
        assertTrue(first.isRemoved());
        assertEquals(offers(first), offers(second));

        long seed = phone.m_41783_().m_128454_("BlackMarketTradeSeed");
        // Once the game time reaches the stored refresh time, the next call rolls a new trade
        // seed.
        host.level.setGameTime(phone.m_41783_().m_128454_("BlackMarketRefreshAt"));
        call(host, code);
        assertNotEquals(seed, phone.m_41783_().m_128454_("BlackMarketTradeSeed"));

        // With the phone off, the code is no longer taken.
        CuriosInventory.of(host.player).unequip("charm", 0);
        assertFalse(host.chat(host.player, code));
    }

    @Test
    void buyingALimitedOfferDeliversACleanStackAndHidesItUnderThatSeed() {
        Host host = new Host(31L);
        ItemStack phone = withSeed(wornPhone(host), 1L);
        // Global config flag, reset in finally so later tests see it off.
        ServerConfig.oneFruitPerWorldSimpleLogic = true;
        try {
            BlackMarketTraderEntity trader = call(host, code(phone));
            // A limited offer carries both a limited key and the isClone flag in its tag.
            TradeEntry limited = trader.getTradingItems().stream()
                    .filter(entry -> entry.getItemStack().m_41783_().m_128441_("BlackMarketLimitedKey") && entry.getItemStack().m_41783_().m_128441_("isClone"))
                    .findFirst().orElseThrow();
            TradeEntry fruit = trader.getTradingItems().stream().filter(entry -> entry.getItemStack().m_41720_() instanceof AkumaNoMiItem).findFirst().orElseThrow();
            String key = limited.getItemStack().m_41783_().m_128461_("BlackMarketLimitedKey");
            IEntityStats stats = EntityStatsCapability.get(host.player).orElse(null);
            // Two million belly to pay with; the limited offer's price is deducted from this.
            stats.alterBelly(2_000_000);

            buy(host, trader, limited);
            assertEquals(2_000_000 - limited.getItemStack().m_41783_().m_128451_("price"), stats.getBelly());
            CompoundTag delivered = carried(host, limited.getItemStack().m_41720_()).m_41783_();
            // The delivered stack keeps only isClone; the limited key, the price and any other
            // offer tags are stripped.
            assertEquals(1, delivered.getAllKeys().size());
            assertTrue(delivered.m_128441_("isClone"));
            // The key is written first in the phone's purchased-offers list.
            assertEquals(key, phone.m_41783_().m_128437_("BlackMarketPurchasedOffers", 8).m_128778_(0));

            buy(host, trader, fruit);
            // Buying a fruit records the player as its owner in the one-fruit world data.
            assertEquals(host.player.m_20148_(), OneFruitWorldData.get().owners.get((AkumaNoMiItem) fruit.getItemStack().m_41720_()).player());

            // Called again under the same pinned seed, the trader no longer lists the bought
            // limited offer.
            assertTrue(offers(call(host, code(phone))).stream().noneMatch(offer -> offer.contains(key)));
        } finally {
            ServerConfig.oneFruitPerWorldSimpleLogic = false;
            // Owners live in shared world data and are cleared so later tests start with none.
            OneFruitWorldData.get().owners.clear();
        }
    }

    @Test
    void traderRefusesDamageAndInteractionAndLeavesAfter2400Ticks() {
        Host host = new Host(41L);
        BlackMarketTraderEntity trader = call(host, code(wornPhone(host)));
        assertFalse(trader.m_6469_(new DamageSource(DamageTypes.f_268724_), 1000.0F));
        // Interacting passes and opens no screen.
        assertEquals(InteractionResult.PASS, host.interact(host.player, trader));
        assertTrue(sent(host, SOpenTraderScreenPacket.class).isEmpty());
        // The trader is still present after 2400 ticks and gone on the next one.
        host.tick(2400);
        assertEquals(trader, host.level.m_6815_(trader.m_19879_()));
        host.tick();
        assertNull(host.level.m_6815_(trader.m_19879_()));
    }

    @Test
    void tooltipShowsCodeAndTimeToRefresh() {
        Host host = new Host(51L);
        ItemStack phone = new ItemStack(ModItems.SNAIL_PHONE.get());
        // Before the phone is worn and ticked it has no code, and the tooltip says it is
        // connecting.
        assertTrue(text(host.tooltip(phone)).contains("Connecting"));
        host.equip(host.player, "charm", phone);
        host.tick();
        long now = host.client.f_91073_.m_46467_();
        // 2519 ticks is 125.95 seconds at 20 ticks a second, shown cut down to 2m5s; 900 ticks
        // shows as 45s.
        phone.m_41784_().m_128356_("BlackMarketRefreshAt", now + 2519);
        assertTrue(text(host.tooltip(phone)).contains("Black Market code: " + code(phone)));
        assertTrue(text(host.tooltip(phone)).contains("Stock refreshes in: 2m5s"));
        phone.m_41784_().m_128356_("BlackMarketRefreshAt", now + 900);
        assertTrue(text(host.tooltip(phone)).contains("Stock refreshes in: 45s"));
        phone.m_41784_().m_128356_("BlackMarketRefreshAt", now);
        // At the refresh time itself, the tooltip reports new stock.
        assertTrue(text(host.tooltip(phone)).contains("New stock available!"));
    }

    private static String text(List<Component> lines) {
        return lines.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
