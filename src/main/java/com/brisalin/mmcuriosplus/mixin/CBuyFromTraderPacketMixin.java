/*
 * Redirects the inventory insert in the trader-purchase handler so that buying from a Black Market
 * trader delivers a copy of that trader's own stock entry, sized to the packet amount. The trader
 * is looked up by the packet's id in the sender's level, and its entry is matched by item. After a
 * successful insert, a bought fruit may be registered with the one-fruit world data, and a limited
 * purchase is recorded against the trader's seed. When there is no sender or the entity is some
 * other trader, the original stack is inserted unchanged.
 */
package com.brisalin.mmcuriosplus.mixin;

import com.brisalin.mmcuriosplus.entity.BlackMarketTraderEntity;
import com.brisalin.mmcuriosplus.event.SnailPhoneEventHandler;
import com.brisalin.mmcuriosplus.trade.BlackMarketTradePool;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.api.TradeEntry;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;
import xyz.pixelatedw.mineminenomi.packets.client.trade.CBuyFromTraderPacket;

@Mixin(value = CBuyFromTraderPacket.class, remap = false)
public class CBuyFromTraderPacketMixin
{
	// Black Market purchases deliver a copy of the matching stock entry, keeping its NBT,
	// instead of the stack handed over by the packet handler.
	@Redirect(method = "lambda$handle$1", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;m_36054_(Lnet/minecraft/world/item/ItemStack;)Z"))
	private static boolean mmcuriosplus$preserveBlackMarketStackNbt(Inventory inventory,
			ItemStack originalStack,
			Supplier<NetworkEvent.Context> contextSupplier,
			CBuyFromTraderPacket packet)
	{
		ServerPlayer player = contextSupplier.get().getSender();
		// Without a sender there is no level to look the trader up in, so the original insert runs
		// as if unredirected.
		if (player == null)
		{
			return inventory.m_36054_(originalStack);
		}

		CBuyFromTraderPacketAccessor accessor = (CBuyFromTraderPacketAccessor) packet;
		Entity entity = player.m_9236_().m_6815_(accessor.mmcuriosplus$getTraderId());
		if (!(entity instanceof BlackMarketTraderEntity trader))
		{
			return inventory.m_36054_(originalStack);
		}

		ItemStack requestedStack = accessor.mmcuriosplus$getStack();
		Optional<TradeEntry> optionalEntry = mmcuriosplus$findMatchingEntry(trader, requestedStack);
		if (optionalEntry.isEmpty())
		{
			// Even when neither stock list has a matching item, the trader is still a Black Market
			// one, so a fruit delivered this way is registered with the one-fruit data; no limited
			// purchase is recorded.
			AkumaNoMiItem fallbackFruit = originalStack.m_41720_() instanceof AkumaNoMiItem fruit ? fruit : null;
			boolean added = inventory.m_36054_(originalStack);
			mmcuriosplus$registerBoughtFruit(added, fallbackFruit, player);
			return added;
		}

		ItemStack purchasedStack = optionalEntry.get().getItemStack().m_41777_();
		// The count comes from the packet, not from the stock entry, so an entry of 1 bought with
		// amount 3 delivers 3.
		purchasedStack.m_41764_(accessor.mmcuriosplus$getAmount());
		// The key is read before the cleanup below, because the cleanup deletes the tag it is
		// stored under.
		String limitedKey = BlackMarketTradePool.getLimitedKey(purchasedStack);
		CompoundTag tag = purchasedStack.m_41783_();
		if (tag != null)
		{
			// Remove logical Black Market data from the delivered item.
			tag.m_128473_("price");
			tag.m_128473_("isInfinite");
			tag.m_128473_(BlackMarketTradePool.TAG_LIMITED_KEY);
			// A tag that held only the stock fields ends up empty and is dropped, so the delivered
			// item carries no empty tag.
			if (tag.m_128456_())
			{
				purchasedStack.m_41751_(null);
			}
		}
		AkumaNoMiItem purchasedFruit = purchasedStack.m_41720_() instanceof AkumaNoMiItem fruit ? fruit : null;
		boolean added = inventory.m_36054_(purchasedStack);
		mmcuriosplus$registerBoughtFruit(added, purchasedFruit, player);
		mmcuriosplus$recordLimitedPurchase(added, limitedKey, trader, player);
		return added;
	}

	private static Optional<TradeEntry> mmcuriosplus$findMatchingEntry(BlackMarketTraderEntity trader, ItemStack requestedStack)
	{
		// Matching compares the item only and ignores NBT and count, so when two entries share an
		// item the first one listed wins. The current stock is searched first, then the original
		// stock list.
		Optional<TradeEntry> currentEntry = trader.getTradingItems().stream()
				.filter(entry -> entry.getItemStack().m_41720_().equals(requestedStack.m_41720_()))
				.findFirst();

		if (currentEntry.isPresent())
		{
			return currentEntry;
		}

		return trader.getOriginalTradingItems().stream()
				.filter(entry -> entry.getItemStack().m_41720_().equals(requestedStack.m_41720_()))
				.findFirst();
	}

	private static void mmcuriosplus$registerBoughtFruit(boolean added, AkumaNoMiItem fruit, ServerPlayer player)
	{
		if (added && fruit != null && ServerConfig.hasOneFruitPerWorldSimpleLogic())
		{
			OneFruitWorldData.get().inventoryOneFruit(fruit, player, "Bought from Black Market");
		}
	}

	private static void mmcuriosplus$recordLimitedPurchase(boolean added, String limitedKey, BlackMarketTraderEntity trader, ServerPlayer player)
	{
		if (added && !limitedKey.isEmpty())
		{
			// A trader with no owner records purchases for any buyer; a trader with an owner
			// records only that owner's purchases.
			if (trader.getBlackMarketOwnerUuid() != null && !trader.getBlackMarketOwnerUuid().equals(player.m_20148_()))
			{
				return;
			}

			SnailPhoneEventHandler.recordLimitedPurchase(player, trader.getBlackMarketTradeSeed(), limitedKey);
		}
	}
}
