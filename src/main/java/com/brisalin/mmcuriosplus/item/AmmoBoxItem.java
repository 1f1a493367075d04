/*
 * Defines an ammo-box charm curio whose save chance is fixed per instance, plus a static lookup of
 * the chance that applies to an entity. The lookup scans equipped curios for a box at exactly the
 * seastone chance and, only if none is found, for one at exactly the base chance, so the higher
 * value wins and only those two values are matched. The tooltip shows the instance's chance as a
 * whole percent.
 */
package com.brisalin.mmcuriosplus.item;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Ammo box — save chance is set at construction time.
 * The tooltip shows the correct percentage automatically via the lang key.
 */
public class AmmoBoxItem extends BaseCurioItem {

    public static final float BASE_SAVE_CHANCE     = 0.20f;
    public static final float SEASTONE_SAVE_CHANCE = 0.40f;

    private final float saveChance;

    public AmmoBoxItem(float saveChance) {
        // No forced glint, stack size one, uncommon rarity, charm slot only, and no static tooltip
        // keys.
        super(false, new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), new String[]{"charm"});
        this.saveChance = saveChance;
    }

    public float getSaveChance() { return saveChance; }

    /**
     * Returns the best (highest) save chance among the entity's equipped curios.
     * Returns 0 if no AmmoBoxItem is equipped.
     */
    public static float getAmmoSaveChance(LivingEntity entity) {
        if (entity == null) return 0f;
        // A mutable holder lets the lambdas below set the result, which stays 0 for entities with
        // no curios inventory or no matching box.
        AtomicReference<Float> best = new AtomicReference<>(0f);
        CuriosApi.getCuriosInventory(entity).ifPresent(handler -> {
            // Check Seastone first (highest priority)
            handler.findFirstCurio(stack -> stack.m_41720_() instanceof AmmoBoxItem box
                            && box.getSaveChance() == SEASTONE_SAVE_CHANCE)
                    .ifPresent(slot -> best.set(SEASTONE_SAVE_CHANCE));
            if (best.get() <= 0f) {
                handler.findFirstCurio(stack -> stack.m_41720_() instanceof AmmoBoxItem box
                                && box.getSaveChance() == BASE_SAVE_CHANCE)
                        .ifPresent(slot -> best.set(BASE_SAVE_CHANCE));
            }
        });
        return best.get();
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Example: 0.20f gives 20 and 0.40f gives 40 after rounding.
        int percent = Math.round(saveChance * 100f);
        // Replaces the base tooltip entirely: a blank line, then one gray line carrying the
        // percent.
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237110_("item.mmcuriosplus.ammo_box.dynamic_tooltip", percent)
                .m_130940_(ChatFormatting.GRAY));
    }
}
