// Stand-in for Minecraft (buffer upload and draw), written from mmcuriosplus's callers; not the host's code.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.ShaderInstance;

public class BufferUploader {
    public static final List<Draw> DRAWN = new ArrayList<>();

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        DRAWN.add(new Draw(buffer, RenderSystem.shader, RenderSystem.blend, RenderSystem.lineWidth));
    }

    public record Draw(BufferBuilder.RenderedBuffer buffer, ShaderInstance shader, boolean blend, float lineWidth) {}
}
