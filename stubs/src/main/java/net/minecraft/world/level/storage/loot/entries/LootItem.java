// Stand-in for Minecraft (item loot entry), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

public class LootItem extends LootPoolEntryContainer {
    private final Item item;

    private LootItem(Item item, int weight) {
        super(weight);
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public static LootPoolEntryContainer.Builder m_79579_(Item item) {
        return new LootPoolEntryContainer.Builder(weight -> new LootItem(item, weight));
    }
}
