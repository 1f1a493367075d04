// Stand-in for Minecraft (item rarity), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
