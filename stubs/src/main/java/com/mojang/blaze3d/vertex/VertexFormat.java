// Stand-in for Minecraft (vertex format), written from mmcuriosplus's callers; not the host's code.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    public enum Mode { TRIANGLE_STRIP, DEBUG_LINES }
}
