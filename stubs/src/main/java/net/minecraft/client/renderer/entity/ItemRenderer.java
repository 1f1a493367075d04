// Stand-in for Minecraft (item renderer), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    public final List<Rendered> rendered = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
                          PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        // Unlike Minecraft, nothing is drawn; each call is only appended to rendered with a copy
        // of the current pose matrix.
        rendered.add(new Rendered(stack, context, packedLight, packedOverlay,
                new Matrix4f(poseStack.m_85850_().m_252922_()), buffers, level, seed));
    }

    public record Rendered(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
                           Matrix4f pose, MultiBufferSource buffers, Level level, int seed) {}
}
