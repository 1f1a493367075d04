// Stand-in for Minecraft (an item stack lying in the level), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        m_7678_(x, y, z, 0.0F, 0.0F);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
