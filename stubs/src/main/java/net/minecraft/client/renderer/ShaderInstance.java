// Stand-in for Minecraft (shader program), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.renderer;

public class ShaderInstance {
    public final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }
}
