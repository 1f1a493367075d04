// Stand-in for Minecraft (data shared by a group of spawned mobs), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
