// Stand-in for Minecraft (vertex buffer builder), written from mmcuriosplus's callers; not the host's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Keeps vertices as objects for tests to read instead of writing bytes. The end of each vertex
 * skips Minecraft's check that every format element was filled, so a vertex with no colour stays
 * white.
 */
public class BufferBuilder implements VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();
    public VertexFormat.Mode mode;
    public VertexFormat format;
    public boolean building;
    private Vertex current;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) {
            throw new IllegalStateException("Already building!");
        }
        building = true;
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        current = new Vertex(matrix.transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        current.color = new float[]{red, green, blue, alpha};
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(current);
        current = null;
    }

    public RenderedBuffer m_231175_() {
        if (!building) {
            throw new IllegalStateException("Not building!");
        }
        building = false;
        return new RenderedBuffer(mode, format, List.copyOf(vertices));
    }

    public static class Vertex {
        public final Vector3f position;
        public float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

        Vertex(Vector3f position) {
            this.position = position;
        }
    }

    public static class RenderedBuffer {
        public final VertexFormat.Mode mode;
        public final VertexFormat format;
        public final List<Vertex> vertices;

        RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
            this.mode = mode;
            this.format = format;
            this.vertices = vertices;
        }
    }
}
