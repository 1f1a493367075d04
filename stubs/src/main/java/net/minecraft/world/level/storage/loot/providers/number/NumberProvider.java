// Stand-in for Minecraft (loot number provider), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
    float getFloat();
}
