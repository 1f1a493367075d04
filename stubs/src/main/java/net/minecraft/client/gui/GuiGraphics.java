// Stand-in for Minecraft (GUI draw context), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<DrawnString> strings = new ArrayList<>();

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        String string = text.getString();
        strings.add(new DrawnString(string, x, y, color, shadow));
        return x + font.m_92895_(string);
    }

    public record DrawnString(String text, int x, int y, int color, boolean shadow) {}
}
