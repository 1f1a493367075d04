// Stand-in for Minecraft (GUI screen), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;

    protected Screen(Component title) {
        this.title = title;
    }
}
