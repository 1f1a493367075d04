package com.brisalin.mmcuriosplus.client.renderer;

import com.brisalin.mmcuriosplus.item.SanjisPBsItem;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.item.ItemStack;

/**
 * Draws SanjisPBsItem on the legs of its wearer as DomShoesCurioRenderer draws Dom Shoes, with the
 * texture named by its item id. Any other item draws nothing.
 */
public class SanjisPBsCurioRenderer extends DomShoesCurioRenderer {

    public SanjisPBsCurioRenderer(EntityModelSet modelSet) {
        super(modelSet);
    }

    @Override
    protected boolean accepts(ItemStack stack) {
        return stack.m_41720_() instanceof SanjisPBsItem;
    }
}
