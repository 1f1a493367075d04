// Stand-in for Minecraft (stack of items with count and tag), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item == null ? Items.AIR : item;
        this.count = count;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_41619_() {
        return item == Items.AIR || count <= 0;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public boolean m_41614_() {
        return m_41720_().isEdible();
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        grow(-amount);
    }

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public void m_41663_(Enchantment enchantment, int level) {
        // The level goes in as an int here; the game writes it as a short, cut down through a
        // byte.
        ListTag list = m_41784_().m_128437_("Enchantments", 10);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", enchantment.getRegistryName().toString());
        entry.m_128405_("lvl", level);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        if (tag == null) return 0;
        for (Tag entry : tag.m_128437_("Enchantments", 10)) {
            CompoundTag compound = (CompoundTag) entry;
            if (compound.m_128461_("id").equals(enchantment.getRegistryName().toString())) return compound.m_128451_("lvl");
        }
        return 0;
    }

    public boolean isEnchanted() {
        return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty();
    }

    /**
     * The name is stored as plain text and read back as literal text; the game stores it as
     * serialized JSON and parses it on read.
     */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        if (name == null) display.m_128473_("Name");
        else display.m_128359_("Name", name.getString());
        tag.m_128365_("display", display);
        return this;
    }

    public Component getHoverName() {
        CompoundTag display = tag == null ? null : tag.m_128469_("display");
        return display != null && display.m_128441_("Name") ? Component.m_237113_(display.m_128461_("Name"))
                : Component.m_237115_(m_41720_().getDescriptionId());
    }

    @Override
    public String toString() {
        return getCount() + " " + m_41720_();
    }
}
