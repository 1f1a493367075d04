// Stand-in for Curios (worn curio renderer), written from mmcuriosplus's callers; not the host's code.
package top.theillusivec4.curios.api.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurioRenderer {
    <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext,
            PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource bufferSource,
            int packedLight, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
            float netHeadYaw, float headPitch);

    /**
     * Only head and hat pitch are set here, whereas Curios copies every pose property from the
     * entity's rendered humanoid model.
     */
    @SafeVarargs
    static void followBodyRotations(LivingEntity entity, HumanoidModel<LivingEntity>... models) {
        float pitch = (float) Math.toRadians(entity.m_146909_());
        for (HumanoidModel<LivingEntity> model : models) {
            model.head.xRot = pitch;
            model.hat.xRot = pitch;
        }
    }
}
