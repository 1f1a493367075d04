/*
 * A hook weapon built on ModSwordItem. Its sneak-use flips an Unsheathed flag in the stack's NBT
 * instead of performing the normal use action.
 */
package com.brisalin.mmcuriosplus.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.init.ModTiers;
import xyz.pixelatedw.mineminenomi.items.weapons.ModSwordItem;

public class PirateHookItem extends ModSwordItem {

    /**
     * Key of the boolean toggled by sneak-use; a stack that has never stored it reads as false.
     */
    public static final String UNSHEATHED_TAG = "Unsheathed";

    public PirateHookItem() {
        super(ModTiers.HOOK, 7, -2.4F, new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Sneak-use toggles the sheathed state
        if (player.m_6144_()) {
            CompoundTag tag = stack.m_41784_();
            // Each toggle creates the tag if needed and flips the stored value, so the first
            // sneak-use sets it to true.
            tag.m_128379_(UNSHEATHED_TAG, !tag.m_128471_(UNSHEATHED_TAG));
            return InteractionResultHolder.m_19090_(stack);
        }
        // Use without sneaking falls through to ModSwordItem.
        return super.m_7203_(level, player, hand);
    }
}
