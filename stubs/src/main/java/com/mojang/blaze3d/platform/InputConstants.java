// Stand-in for Minecraft (input key types), written from mmcuriosplus's callers; not the host's code.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
