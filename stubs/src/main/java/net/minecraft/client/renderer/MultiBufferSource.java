// Stand-in for Minecraft (render-type buffer source), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
        public int batchesEnded;

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new BufferBuilder());
        }

        /**
         * Minecraft draws and clears the pending buffers here; this stub only counts the calls.
         */
        public void m_109911_() {
            batchesEnded++;
        }
    }
}
