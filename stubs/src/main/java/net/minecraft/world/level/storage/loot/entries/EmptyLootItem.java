// Stand-in for Minecraft (empty loot entry), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.level.storage.loot.entries;

public class EmptyLootItem extends LootPoolEntryContainer {
    private EmptyLootItem(int weight) {
        super(weight);
    }

    public static LootPoolEntryContainer.Builder m_79533_() {
        return new LootPoolEntryContainer.Builder(EmptyLootItem::new);
    }
}
