package com.brisalin.mmcuriosplus.client.renderer;

import com.brisalin.mmcuriosplus.item.SanjisPBsItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Draws SanjisPBsItem on the legs of its wearer with one humanoid model. Any other item draws
 * nothing.
 */
public class SanjisPBsCurioRenderer implements ICurioRenderer {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "mmcuriosplus", "textures/models/armor/sanjis_pbs_layer_1.png");

    private final HumanoidModel<LivingEntity> model;

    public SanjisPBsCurioRenderer(EntityModelSet modelSet) {
        this.model = new HumanoidModel<>(modelSet.m_171103_(ModelLayers.f_171164_));
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(
            ItemStack stack,
            SlotContext slotContext,
            PoseStack poseStack,
            RenderLayerParent<T, M> renderLayerParent,
            MultiBufferSource bufferSource,
            int packedLight,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        if (!(stack.m_41720_() instanceof SanjisPBsItem)) {
            return;
        }

        // Show only the legs of the shared model, set again on every call.
        this.model.m_8009_(false);
        this.model.f_102814_.f_104207_ = true;
        this.model.f_102813_.f_104207_ = true;

        ICurioRenderer.followBodyRotations(slotContext.entity(), this.model);

        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110431_(TEXTURE));
        this.model.m_7695_(poseStack, buffer, packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
