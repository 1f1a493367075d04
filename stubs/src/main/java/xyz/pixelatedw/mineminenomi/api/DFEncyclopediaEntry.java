// Stand-in for Mine Mine no Mi (a clue about one devil fruit, written into a stack's tag), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.init.ModValues;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public record DFEncyclopediaEntry(AkumaNoMiItem fruit) {
    public static DFEncyclopediaEntry getClue(ServerLevel level) {
        List<AkumaNoMiItem> fruits = ModValues.DEVIL_FRUITS;
        return fruits.isEmpty() ? null : new DFEncyclopediaEntry(fruits.get(level.random.m_188503_(fruits.size())));
    }

    public static void setFruitClues(ItemStack stack, DFEncyclopediaEntry entry) {
        stack.m_41784_().m_128359_("FruitClue", String.valueOf(ForgeRegistries.ITEMS.getKey(entry.fruit())));
        stack.m_41784_().m_128405_("FruitClueTier", entry.fruit().getTier());
    }
}
