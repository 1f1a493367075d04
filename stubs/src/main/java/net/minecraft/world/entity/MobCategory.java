// Stand-in for Minecraft (spawn category of an entity type), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    MISC
}
