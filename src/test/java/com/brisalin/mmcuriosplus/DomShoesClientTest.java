/*
 * Exercises the client side of the rocket shoes through a stub Host, which turns simulated key
 * presses and client ticks into changes on the worn stack, while host.frame(0) records the HUD
 * strings drawn in one frame. Each test equips a fresh red pair in the "feet" slot and then checks
 * the enabled flag, the upward speed from a held jump and the fuel line. tapSpaceAfter sets how
 * many ticks separate two space presses, and that gap decides whether they count as a double tap.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brisalin.mmcuriosplus.item.DomShoesItem;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import stubs.host.Host;

class DomShoesClientTest {
    private final Host host = new Host(1L);
    private final ItemStack shoes = new ItemStack(ModItems.DOM_SHOES_RED.get());

    @Test
    void rOrDoubleTappedSpaceTogglesRocketsHeldJumpBoostsAndHudShowsFuel() {
        host.client.f_91074_.f_19797_ = 1000;
        host.equip(host.player, "feet", shoes);
        // With rockets off and the tank untouched, the HUD draws nothing at all.
        assertEquals(List.of(), host.frame(0).strings);

        host.pressKey(GLFW.GLFW_KEY_R);
        host.clientTick();
        assertTrue(DomShoesItem.areRocketsEnabled(shoes));
        // Space is held through KeyMapping.set for exactly one tick, which counts as a held jump
        // rather than a tap, and that single tick leaves a vertical speed of exactly 0.25.
        KeyMapping.set(GLFW.GLFW_KEY_SPACE, true);
        host.clientTick();
        KeyMapping.set(GLFW.GLFW_KEY_SPACE, false);
        assertEquals(0.25, host.player.m_20184_().f_82480_);
        // The expected text reads the live fuel from the stack because the boost has just spent
        // some; the line sits at x 10, y 180, in white with a shadow.
        assertEquals(List.of(new GuiGraphics.DrawnString("Rocket Fuel: " + DomShoesItem.getFuel(shoes) + "/200", 10, 180, 0xFFFFFF, true)),
                host.frame(0).strings);

        host.pressKey(GLFW.GLFW_KEY_SPACE);
        assertTrue(DomShoesItem.areRocketsEnabled(shoes));
        // A press seven ticks after the previous one counts as a double tap and turns the rockets
        // off. The next press comes eight ticks later and toggles nothing, so eight ticks is too
        // slow.
        tapSpaceAfter(7);
        assertFalse(DomShoesItem.areRocketsEnabled(shoes));
        tapSpaceAfter(8);
        assertFalse(DomShoesItem.areRocketsEnabled(shoes));
        // Unlike the empty first frame, one HUD line is still drawn after the rockets go off, once
        // fuel has been spent.
        assertEquals(1, host.frame(0).strings.size());
    }

    @Test
    void keysDoNothingBehindAScreenAndCreativeDoubleTapIsIgnored() {
        host.client.f_91074_.f_19797_ = 2000;
        host.equip(host.player, "feet", shoes);
        // While this screen is open, the R and space presses below change nothing; even after it
        // closes and a tick passes, the rockets stay off.
        host.client.f_91080_ = new Screen(Component.m_237119_()) {
        };
        host.pressKey(GLFW.GLFW_KEY_R);
        host.pressKey(GLFW.GLFW_KEY_SPACE);
        tapSpaceAfter(1);
        host.client.f_91080_ = null;
        host.clientTick();
        assertFalse(DomShoesItem.areRocketsEnabled(shoes));

        // In creative mode a double tap is ignored, but R still switches the rockets on.
        host.client.f_91074_.creative = true;
        host.pressKey(GLFW.GLFW_KEY_SPACE);
        tapSpaceAfter(1);
        assertFalse(DomShoesItem.areRocketsEnabled(shoes));
        host.pressKey(GLFW.GLFW_KEY_R);
        host.clientTick();
        assertTrue(DomShoesItem.areRocketsEnabled(shoes));
    }

    /**
     * The argument is the number of client ticks since the previous press, because the press comes
     * after the loop.
     */
    private void tapSpaceAfter(int ticks) {
        for (int i = 0; i < ticks; i++) {
            host.clientTick();
        }
        host.pressKey(GLFW.GLFW_KEY_SPACE);
    }
}
