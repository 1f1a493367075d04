// Stand-in for Forge (key conflict contexts), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    IN_GAME;

    public boolean isActive() {
        return Minecraft.m_91087_().f_91080_ == null;
    }
}
