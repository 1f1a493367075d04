/*
 * Registers two item-model properties that the item renderer evaluates for each stack it draws:
 * "hook_state" for the Pirate Hook, read from boolean flags in the stack's tag, and "held" for the
 * Power Viser, read from whether the entity holds that exact stack. Nothing takes effect until
 * register() is called, and the class keeps no state of its own.
 */
package com.brisalin.mmcuriosplus.client;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.ModItems;
import com.brisalin.mmcuriosplus.item.PirateHookItem;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/**
 * 客户端物品属性代码
 */
public class ClientItemProperties {

    public static void register() {
        // Pirate Hook model state:
        // 0.0 = sheathed, 0.1 = unsheathed plain, 0.2 = Buso hardened
        ItemProperties.register(
                ModItems.PIRATE_HOOK.get(),
                ResourceLocation.fromNamespaceAndPath(MMCuriosPlus.MODID, "hook_state"),
                (stack, level, entity, seed) -> {
                    CompoundTag tag = stack.m_41783_();
                    // A stack with no tag at all always shows the sheathed model.
                    if (tag == null) {
                        return 0.0F;
                    }
                    if (tag.m_128471_(PirateHookItem.UNSHEATHED_TAG)) {
                        // The Buso flag is read only when the unsheathed flag is set, so a
                        // sheathed stack carrying Buso still returns 0.0.
                        return tag.m_128471_("Buso") ? 0.2F : 0.1F;
                    }
                    return 0.0F;
                });

        // Power Viser model predicate: 1.0 when held in hand, 0.0 otherwise
        ItemProperties.register(
                ModItems.POWER_VISER.get(),
                ResourceLocation.fromNamespaceAndPath(MMCuriosPlus.MODID, "held"),
                (stack, level, entity, seed) -> {
                    // When no entity is passed, the stack counts as not held.
                    if (entity == null)
                        return 0.0F;
                    // Active when in either hand (main hand or offhand)
                    if (entity.m_21205_() == stack || entity.m_21206_() == stack) {
                        // The test uses == on the stack objects, so only the very same ItemStack
                        // instance counts; an equal copy returns 0.0.
                        return 1.0F;
                    }
                    return 0.0F;
                });
    }

}
