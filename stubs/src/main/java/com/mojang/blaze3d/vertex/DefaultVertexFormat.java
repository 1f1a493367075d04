// Stand-in for Minecraft (built-in vertex formats), written from mmcuriosplus's callers; not the host's code.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
}
