// Stand-in for Minecraft (overlay texture coordinates), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16;
}
