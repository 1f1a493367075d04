/*
 * Checks that a sneaking use of the pirate hook toggles it, and that its hook_state item property
 * follows that toggle. The property is read through the client property registry and gives 0 while
 * sheathed, 0.1 while unsheathed, and 0.2 while unsheathed with the Buso flag set on the stack.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import stubs.host.Host;

class PirateHookTest {
    @Test
    void sneakUseTogglesUnsheathedAndHookStateFollowsIt() {
        Host host = new Host(1L);
        ItemStack hook = new ItemStack(ModItems.PIRATE_HOOK.get());
        host.player.setItemInHand(InteractionHand.MAIN_HAND, hook);
        ClampedItemPropertyFunction state = ItemProperties.getProperty(ModItems.PIRATE_HOOK.get(),
                ResourceLocation.fromNamespaceAndPath("mmcuriosplus", "hook_state"));
        assertEquals(0.0F, state.call(hook, null, host.player, 0));
        // A use without sneaking leaves the property at 0.
        host.useItem(host.player, InteractionHand.MAIN_HAND);
        assertEquals(0.0F, state.call(hook, null, host.player, 0));

        host.player.shiftKeyDown = true;
        assertEquals(InteractionResult.SUCCESS, host.useItem(host.player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(0.1F, state.call(hook, null, host.player, 0));
        // Sets a true Buso flag directly on the stack's data, which raises the unsheathed value
        // from 0.1 to 0.2.
        hook.m_41784_().m_128379_("Buso", true);
        assertEquals(0.2F, state.call(hook, null, host.player, 0));
        // A second sneaking use sheathes the hook, and the property returns to 0 even though Buso
        // is still set.
        host.useItem(host.player, InteractionHand.MAIN_HAND);
        assertEquals(0.0F, state.call(hook, null, host.player, 0));
    }
}
