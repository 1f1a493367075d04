// Stand-in for Minecraft (humanoid model), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix4f;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;
    public static final List<Draw> DRAWN = new ArrayList<>();

    public HumanoidModel(ModelPart root) {
        head = root.getChild("head");
        hat = root.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        f_102813_ = root.getChild("right_leg");
        f_102814_ = root.getChild("left_leg");
    }

    public List<ModelPart> parts() {
        return List.of(head, hat, body, rightArm, leftArm, f_102813_, f_102814_);
    }

    public void m_8009_(boolean visible) {
        for (ModelPart part : parts()) {
            part.f_104207_ = visible;
        }
    }

    /**
     * Unlike Minecraft, which writes the visible parts' vertices into the buffer, this stub writes
     * nothing; it only appends the visible part names, a copy of the pose, light, overlay and
     * colour to DRAWN.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        List<String> drawn = new ArrayList<>();
        for (ModelPart part : parts()) {
            if (part.f_104207_) {
                drawn.add(part.name);
            }
        }
        DRAWN.add(new Draw(drawn, buffer, new Matrix4f(poseStack.m_85850_().m_252922_()), packedLight, packedOverlay,
                new float[]{red, green, blue, alpha}));
    }

    public record Draw(List<String> parts, VertexConsumer buffer, Matrix4f pose, int packedLight, int packedOverlay,
                       float[] color) {}
}
