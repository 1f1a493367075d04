// Stand-in for Minecraft (server level access), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
