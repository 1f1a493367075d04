/*
 * Draws a worn visor curio as an item model that follows the wearer's head. It copies the stack
 * and marks the copy with CustomModelData 1. It then rotates and shrinks the pose to match the
 * head's yaw and pitch. Finally it passes the copy to the item renderer fetched from Minecraft in
 * the HEAD display context, for the wearer's level.
 */
package com.brisalin.mmcuriosplus.client.renderer;

import com.brisalin.mmcuriosplus.item.PowerViserItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class PowerViserCurioRenderer implements ICurioRenderer {

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(
            ItemStack stack,
            SlotContext slotContext,
            PoseStack poseStack,
            RenderLayerParent<T, M> renderLayerParent,
            MultiBufferSource buffer,
            int packedLight,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch) {
        if (!(stack.m_41720_() instanceof PowerViserItem)) {
            return;
        }

        // Render a copy with the worn-model variant selected
        ItemStack renderStack = stack.m_41777_();
        renderStack.m_41784_().m_128405_("CustomModelData", 1);

        // This push and the pop at the end bracket every transform here, so the rotations, the
        // offset and the 0.625 scale do not carry over to whatever is drawn next with the same
        // pose stack.
        poseStack.m_85836_();
        // netHeadYaw is applied before headPitch, so the pitch turns inside the already-yawed
        // frame.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(netHeadYaw));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(headPitch));
        // The -0.25 offset and the uniform 0.625 scale come after the rotations, so they act in
        // the head's turned frame.
        poseStack.m_85837_(0.0D, -0.25D, 0.0D);
        poseStack.m_85841_(0.625f, 0.625f, 0.625f);

        Minecraft.m_91087_().m_91291_().m_269128_(
                renderStack,
                ItemDisplayContext.HEAD,
                packedLight,
                OverlayTexture.f_118083_,
                poseStack,
                buffer,
                slotContext.entity().m_9236_(),
                0
        );

        poseStack.m_85849_();
    }
}
