// Stand-in for Minecraft (text colours), written from mmcuriosplus's callers; not the host's code.
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, DARK_GREEN, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW
}
