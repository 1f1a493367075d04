// Stand-in for Minecraft (game window), written from mmcuriosplus's callers; not the host's code.
package com.mojang.blaze3d.platform;

public class Window {
    public int guiScaledWidth;
    public int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public int m_85446_() {
        return guiScaledHeight;
    }
}
