// Stand-in for Minecraft (a player's 36 main, 4 armor and 1 offhand slots), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + offhand.size();
    }

    private List<ItemStack> compartment(int slot) {
        return slot < f_35974_.size() ? f_35974_ : slot < f_35974_.size() + f_35975_.size() ? f_35975_ : offhand;
    }

    private int index(int slot) {
        return slot < f_35974_.size() ? slot : slot < f_35974_.size() + f_35975_.size() ? slot - f_35974_.size() : slot - f_35974_.size() - f_35975_.size();
    }

    public ItemStack m_8020_(int slot) {
        return compartment(slot).get(index(slot));
    }

    public void setItem(int slot, ItemStack stack) {
        compartment(slot).set(index(slot), stack);
    }

    /** Tops up matching main stacks, then fills the first empty main slot; the given stack shrinks by what went in. True if anything went in. */
    public boolean m_36054_(ItemStack stack) {
        int before = stack.getCount();
        if (before <= 0) {
            return false;
        }
        // Matching stacks are topped up in main-slot order only; the game first tries the selected
        // hotbar slot and then the offhand.
        for (ItemStack present : f_35974_) {
            int room = present.m_41720_().getMaxStackSize() - present.getCount();
            if (!present.m_41619_() && room > 0 && sameItemSameTags(present, stack)) {
                int moved = Math.min(room, stack.getCount());
                present.grow(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) {
                    return true;
                }
            }
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return stack.getCount() < before;
    }

    private static boolean sameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(tagOf(a), tagOf(b));
    }

    private static CompoundTag tagOf(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null || tag.m_128456_() ? null : tag;
    }

    /** Gives every held stack its item's inventory tick, as the player's own tick does. */
    public void tick() {
        for (int slot = 0; slot < m_6643_(); slot++) {
            ItemStack stack = m_8020_(slot);
            if (!stack.m_41619_()) {
                // The selected flag compares the combined slot number, so armor and offhand stacks
                // never get it; the game compares each compartment's own index.
                stack.m_41720_().m_6883_(stack, player.m_9236_(), player, index(slot), slot == selected);
            }
        }
    }
}
