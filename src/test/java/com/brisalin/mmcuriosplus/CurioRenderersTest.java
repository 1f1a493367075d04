/*
 * Checks the curio renderers by drawing a frame through Host and reading back what was drawn. Dom
 * Shoes and Sanji's PBs in the feet slot must draw the humanoid model's two legs once, into the
 * buffer for their armor texture. The Power Viser in the head slot must go through the item
 * renderer instead.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;

class CurioRenderersTest {
    /**
     * An instance field, so each test gets a new world, since JUnit creates a new instance for
     * every test method by default.
     */
    private final Host host = new Host(1L);

    @Test
    void domShoesAndSanjisPBsDrawLegsWithTheirTexturesAndViserIsDrawnOnHead() {
        assertLegsDrawn(new ItemStack(ModItems.DOM_SHOES_RED.get()), "dom_shoes_red");
        // The shoes come off first so the next frame draws only Sanji's PBs.
        CuriosInventory.of(host.player).unequip("feet", 0);
        assertLegsDrawn(new ItemStack(ModItems.SANJIS_PBS.get()), "sanjis_pbs");

        ItemStack viser = new ItemStack(ModItems.POWER_VISER.get());
        host.equip(host.player, "head", viser);
        List<ItemRenderer.Rendered> rendered = host.client.m_91291_().rendered;
        rendered.clear();
        host.frame(0);
        assertEquals(1, rendered.size());
        assertEquals(ItemDisplayContext.HEAD, rendered.get(0).context());
        assertEquals(ModItems.POWER_VISER.get(), rendered.get(0).stack().m_41720_());
        // The drawn copy carries CustomModelData 1, while the worn stack gets no such tag.
        assertEquals(1, rendered.get(0).stack().m_41783_().m_128451_("CustomModelData"));
        assertFalse(viser.m_41784_().m_128441_("CustomModelData"));
    }

    private void assertLegsDrawn(ItemStack stack, String name) {
        host.equip(host.player, "feet", stack);
        // Cleared right before the frame so only this frame's draws are counted.
        HumanoidModel.DRAWN.clear();
        host.frame(0);
        // The texture path is textures/models/armor/<name>_layer_1.png in the mmcuriosplus
        // namespace.
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("mmcuriosplus", "textures/models/armor/" + name + "_layer_1.png");
        assertEquals(1, HumanoidModel.DRAWN.size());
        assertEquals(List.of("right_leg", "left_leg"), HumanoidModel.DRAWN.get(0).parts());
        assertEquals(OverlayTexture.f_118083_, HumanoidModel.DRAWN.get(0).packedOverlay());
        assertSame(host.client.m_91269_().m_110104_().m_6299_(RenderType.m_110431_(texture)), HumanoidModel.DRAWN.get(0).buffer());
        assertNotNull(getClass().getResource("/assets/mmcuriosplus/" + texture.m_135815_()));
    }
}
