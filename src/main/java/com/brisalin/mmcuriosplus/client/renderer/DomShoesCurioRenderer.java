/*
 * Draws worn curio shoes on a living entity using one humanoid model baked in the constructor. On
 * each call it turns off every part except two, copies the wearer's body rotations onto the model
 * and paints it with an armor-style texture built from the item's id. render asks accepts first,
 * so a subclass can change which items are drawn by overriding that one method. The part flags are
 * set again on every call rather than kept from the previous draw.
 */
package com.brisalin.mmcuriosplus.client.renderer;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.item.DomShoesItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class DomShoesCurioRenderer implements ICurioRenderer {

    /**
     * Created once per renderer and reused for every draw, so its visibility flags and rotations
     * are overwritten in each render call.
     */
    private final HumanoidModel<LivingEntity> model;

    public DomShoesCurioRenderer(EntityModelSet modelSet) {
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
        // A rejected stack returns before anything is drawn, so the buffers and pose stack are
        // left untouched.
        if (!accepts(stack)) {
            return;
        }

        // Show only the legs of the model
        this.model.m_8009_(false);
        this.model.f_102814_.f_104207_ = true;
        this.model.f_102813_.f_104207_ = true;

        // Copies the wearer's current rotations onto the shared model, so the two visible parts
        // move with the entity.
        ICurioRenderer.followBodyRotations(slotContext.entity(), this.model);

        ResourceLocation texture = getTexture(stack);
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110431_(texture));
        // Colour factors of 1.0 draw the texture without tinting it.
        this.model.m_7695_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The items this renderer draws.
     */
    protected boolean accepts(ItemStack stack) {
        return stack.m_41720_() instanceof DomShoesItem;
    }

    /**
     * The namespace is always MMCuriosPlus.MODID, whatever the item was registered under. Only the
     * id component read through m_135815_ goes into the path, between a fixed prefix and the
     * _layer_1.png suffix. For example, a component of abc gives
     * textures/models/armor/abc_layer_1.png.
     */
    private static ResourceLocation getTexture(ItemStack stack) {
        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return ResourceLocation.fromNamespaceAndPath(
                MMCuriosPlus.MODID,
                "textures/models/armor/" + itemId.m_135815_() + "_layer_1.png"
        );
    }
}
