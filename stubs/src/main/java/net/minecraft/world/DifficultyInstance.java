// Stand-in for Minecraft (local difficulty passed to spawn setup), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world;

public class DifficultyInstance {
}
