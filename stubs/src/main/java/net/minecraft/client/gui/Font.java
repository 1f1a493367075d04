// Stand-in for Minecraft (text renderer), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Every character counts as 6 wide here, while Minecraft's font measures each glyph, so widths
     * and the returned end positions differ.
     */
    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                         MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        drawn.add(new Drawn(text, x, y, color, shadow, new Matrix4f(matrix), buffers, mode, background, light));
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode { NORMAL, SEE_THROUGH }

    public record Drawn(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                        MultiBufferSource buffers, DisplayMode mode, int background, int light) {}
}
