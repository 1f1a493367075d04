/*
 * Defines a trader mob that declines player clicks, ignores hurt attempts, skips spawn-time setup
 * and removes itself on a timer. It carries a context that other code sets after creation: an
 * owner UUID, a trade seed and a copied list of trade entries. Until setBlackMarketContext runs,
 * the getters return null, 0 and an empty list. Trading itself comes from the base trader type,
 * with a fixed table and currency, and canTrade accepts every player.
 */
package com.brisalin.mmcuriosplus.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import xyz.pixelatedw.mineminenomi.api.TradeEntry;
import xyz.pixelatedw.mineminenomi.api.enums.Currency;
import xyz.pixelatedw.mineminenomi.entities.mobs.TraderEntity;
import xyz.pixelatedw.mineminenomi.init.ModLootTables;

public class BlackMarketTraderEntity extends TraderEntity {
    private UUID ownerUuid;
    private long tradeSeed;
    /**
     * Starts as an immutable empty list, so callers must not add to what getOriginalTradingItems
     * returns before the context is set.
     */
    private List<TradeEntry> originalTradingItems = Collections.emptyList();

    public BlackMarketTraderEntity(EntityType<? extends TraderEntity> type, Level level) {
        super(type, level);
        this.m_6842_(true);
        this.m_20331_(true);
        this.m_21557_(true);
        this.m_20340_(false);
        this.m_21530_();
        this.m_20242_(true);
    }

    /**
     * Overridden with an empty body, so nothing the base type does in this hook runs.
     */
    @Override
    protected void m_8099_() {
    }

    @Override
    public boolean canTrade(Player player) {
        return true;
    }

    @Override
    public Component getTradeFailMessage() {
        return Component.m_237115_("message.mmcuriosplus.black_market.trade_unavailable");
    }

    @Override
    public ResourceLocation getTradeTable() {
        return ModLootTables.PIRATE_TRADER;
    }

    @Override
    public Currency getCurrency() {
        return Currency.BELLY;
    }

    public void setBlackMarketContext(UUID ownerUuid, long tradeSeed, List<TradeEntry> tradingItems) {
        this.ownerUuid = ownerUuid;
        this.tradeSeed = tradeSeed;
        // Each entry is rebuilt around a copy of its stack, so later changes to the caller's list
        // or stacks leave this snapshot unchanged.
        List<TradeEntry> snapshot = new ArrayList<>();
        for (TradeEntry entry : tradingItems) {
            snapshot.add(new TradeEntry(entry.getItemStack().m_41777_()));
        }
        this.originalTradingItems = snapshot;
    }

    public UUID getBlackMarketOwnerUuid() {
        return this.ownerUuid;
    }

    public long getBlackMarketTradeSeed() {
        return this.tradeSeed;
    }

    public List<TradeEntry> getOriginalTradingItems() {
        return this.originalTradingItems;
    }

    /**
     * Returns the incoming data without calling super, so the base type's spawn-time setup is
     * skipped.
     */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnData, CompoundTag dataTag) {
        return spawnData;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Despawn after two minutes
        if (!this.m_9236_().f_46443_ && this.f_19797_ > 2400) {
            this.m_146870_();
        }
    }

    @Override
    public void m_6504_(LivingEntity target, float pullProgress) {
    }

    /**
     * Returning without calling super keeps the base type's handling of this call from running.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /**
     * Always false, and super is never consulted, so no hurt attempt goes through the base
     * handling.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
}
