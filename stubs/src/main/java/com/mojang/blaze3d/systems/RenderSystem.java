// Stand-in for Minecraft (render state), written from mmcuriosplus's callers; not the host's code.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

/**
 * Only stores each setting in static fields for the tests to read; unlike Minecraft's
 * RenderSystem, nothing reaches OpenGL.
 */
public class RenderSystem {
    public static ShaderInstance shader;
    public static boolean blend;
    public static boolean defaultBlendFunc;
    public static boolean cull = true;
    public static boolean depthMask = true;
    public static float lineWidth = 1.0F;

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
        defaultBlendFunc = true;
    }

    public static void enableCull() {
        cull = true;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    public static void lineWidth(float width) {
        lineWidth = width;
    }
}
