// Stand-in for Mine Mine no Mi (cola backpack: refills its wearer's cola by 1 each armor tick, up to the max), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.items.armors;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

public class ColaBackpackItem extends Item {
    public ColaBackpackItem() {
        super(new Item.Properties().m_41487_(1));
    }

    public void onArmorTick(ItemStack stack, Level level, Player player) {
        IEntityStats stats = EntityStatsCapability.get(player).orElse(null);
        if (!level.f_46443_ && stats != null && stats.getCola() < stats.getMaxCola()) {
            stats.setCola(stats.getCola() + 1);
        }
    }
}
