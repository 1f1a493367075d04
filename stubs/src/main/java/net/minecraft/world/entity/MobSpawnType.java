// Stand-in for Minecraft (why a mob is being spawned), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL,
    EVENT,
    COMMAND
}
