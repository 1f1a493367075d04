/*
 * Keeps the BUBBLY_CORAL effect on the wearer by reapplying it on the server as it runs low, and
 * removes it when the item is unequipped.
 */
package com.brisalin.mmcuriosplus.item;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.SlotContext;

import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class GoldenBubblyCoralItem extends BaseCurioItem {

    private static final int EFFECT_DURATION = 80;

    public GoldenBubblyCoralItem() {
        super(false, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE),
                new String[]{"charm"}, "item.mmcuriosplus.golden_bubbly_coral.tooltip");
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (slotContext.entity().m_9236_().f_46443_) return;

        MobEffect effect = ModEffects.BUBBLY_CORAL.get();
        MobEffectInstance current = slotContext.entity().m_21124_(effect);
        // A fresh 220-tick instance is applied once the current one's m_19557_ value falls to 60
        // or less, so the effect does not lapse while worn and is not replaced every tick.
        if (current == null || current.m_19557_() <= 60) {
            slotContext.entity().m_7292_(new MobEffectInstance(effect, 220, 0, true, true, true));
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        // Unequipping removes the coral effect outright, without the level check used in
        // curioTick.
        slotContext.entity().m_21195_(ModEffects.BUBBLY_CORAL.get());
    }
}
