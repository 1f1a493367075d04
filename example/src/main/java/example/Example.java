package example;

import com.brisalin.mmcuriosplus.ModCreativeTabs;
import com.brisalin.mmcuriosplus.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

import stubs.host.Host;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/**
 * Does the host's part: loads the mod through the stand-in loader, makes a world with one player, equips a Combat
 * Manual through Curios, runs a few ticks and prints what the mod did.
 */
public class Example {
    public static void main(String[] args) {
        Host host = new Host(12345L);

        System.out.println("Creative tab " + ModCreativeTabs.MMCURIOSPLUS_TAB.get().getTitle().getString() + ":");
        for (ItemStack stack : ModCreativeTabs.MMCURIOSPLUS_TAB.get().getDisplayItems()) {
            System.out.println("  " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()) + " - " + stack.getHoverName().getString());
        }

        ItemStack manual = new ItemStack(ModItems.COMBAT_MANUAL.get());
        System.out.println("Combat Manual equipped in the charm slot: " + host.equip(host.player, "charm", manual));
        host.tick(20);

        IEntityStats stats = EntityStatsCapability.get(host.player).orElse(null);
        stats.alterDoriki(100);
        System.out.printf("Doriki after a +100 gain while wearing it: %.1f%n", stats.getDoriki());
    }
}
