/*
 * Checks the power viser head item. The V key cycles its scan mode on the stack and posts an
 * action-bar message. Zombies in front of the player get floating four-line labels, and how many
 * are labelled depends on the mode. The HUD names the current mode, and the held property is 1
 * only in a hand. Targets are monsters of a type registered under the zombie id, and label text is
 * read back from the stub font's record of drawn strings.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brisalin.mmcuriosplus.item.PowerViserItem;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import stubs.host.Host;

class PowerViserTest {
    /**
     * Registered when the class loads, so all tests share this one entity type.
     */
    private static final EntityType<Monster> ZOMBIE = BuiltInRegistries.f_256780_.register(
            ResourceLocation.fromNamespaceAndPath("minecraft", "zombie"),
            EntityType.Builder.<Monster>m_20704_((type, level) -> new Monster(type, level) {
            }, MobCategory.MONSTER).m_20712_("zombie"));

    private final Host host = new Host(1L);
    private final ItemStack viser = new ItemStack(ModItems.POWER_VISER.get());

    @Test
    void vCyclesModeOnServerStackWithActionBarMessage() {
        // Pressed before the viser is worn; the final count of 3 messages shows that this press
        // posts nothing.
        host.pressKey(GLFW.GLFW_KEY_V);
        host.equip(host.player, "head", viser);
        // Starting from the default mode, three presses go to FOCUS, then OFF, then back to WIDE,
        // with one message each.
        for (PowerViserItem.ScanMode mode : List.of(PowerViserItem.ScanMode.FOCUS, PowerViserItem.ScanMode.OFF, PowerViserItem.ScanMode.WIDE)) {
            host.pressKey(GLFW.GLFW_KEY_V);
            assertEquals(mode, PowerViserItem.getScanMode(viser));
            List<Component> bar = host.player.actionBarMessages;
            assertEquals("Power Viser mode: " + Component.m_237115_(mode.getDisplayNameKey()).getString(), bar.get(bar.size() - 1).getString());
        }
        assertEquals(3, host.player.actionBarMessages.size());
    }

    @Test
    void labelsLookedAtTargetsPerModeAndHudNamesMode() {
        host.equip(host.player, "head", viser);
        LivingEntity near = zombie(0, 4, 5);
        // Four zombies at full 20 health at z 6 to 9, with x alternating between 1 and -1.
        for (int z = 6; z <= 9; z++) {
            zombie(z % 2 == 0 ? 1 : -1, z, 20);
        }
        // Placed at z -3, on the opposite side from the others, with 10 health; the HP 10 filter
        // below shows it gets no label.
        zombie(0, -3, 10);
        List<String> wide = labels();
        // 16 lines make four labels of four lines each: name, HP bar, armour and type, and class.
        assertEquals(16, wide.size());
        // The near zombie's label, found by its HP line: 5 of 20 health shows as 3 of the 10 bar
        // cells.
        assertEquals(List.of(near.m_5446_().getString(), "HP 5/20 [|||.......]", "ARMOR 0 | TYPE Zombie", "CLASS HOSTILE"),
                wide.subList(wide.indexOf("HP 5/20 [|||.......]") - 1, wide.indexOf("HP 5/20 [|||.......]") + 3));
        assertEquals(List.of(), wide.stream().filter(line -> line.startsWith("HP 10")).toList());
        GuiGraphics hud = host.frame(0);
        // The mode name is drawn at x 10 and 74 pixels above the bottom of the stub's 240-high
        // scaled window.
        assertEquals(new GuiGraphics.DrawnString("Power Viser: Wide", 10, 240 - 74, 0x55FFFF, true), hud.strings.get(0));

        host.pressKey(GLFW.GLFW_KEY_V);
        List<String> focused = labels();
        // Focus mode labels only one target, the near zombie, whose HP line comes second.
        assertEquals(4, focused.size());
        assertEquals("HP 5/20 [|||.......]", focused.get(1));

        host.pressKey(GLFW.GLFW_KEY_V);
        assertEquals(List.of(), labels());
        // Off mode draws no labels, but the HUD still draws its mode line, in a different colour.
        assertEquals(0x777777, host.frame(0).strings.get(0).color());
    }

    @Test
    void heldPropertyIsOneOnlyInHand() {
        ClampedItemPropertyFunction held = ItemProperties.getProperty(ModItems.POWER_VISER.get(),
                ResourceLocation.fromNamespaceAndPath("mmcuriosplus", "held"));
        // In this test the viser is in neither hand of the client player yet, so the property is
        // 0.
        assertEquals(0.0F, held.call(viser, host.client.f_91073_, host.client.f_91074_, 0));
        host.client.f_91074_.setItemInHand(InteractionHand.OFF_HAND, viser);
        assertEquals(1.0F, held.call(viser, host.client.f_91073_, host.client.f_91074_, 0));
    }

    /**
     * Creates a monster in the client level at (x, 0, z) with the given health and adds it to the
     * level.
     */
    private LivingEntity zombie(double x, double z, float health) {
        Monster zombie = ZOMBIE.m_20615_(host.client.f_91073_);
        zombie.m_7678_(x, 0, z, 0, 0);
        zombie.m_21153_(health);
        host.client.f_91073_.m_7967_(zombie);
        return zombie;
    }

    /**
     * Renders 15 frames and clears the font record before each one, so the result holds only the
     * text drawn in the last frame.
     */
    private List<String> labels() {
        Font font = host.client.f_91062_;
        for (int i = 0; i < 15; i++) {
            font.drawn.clear();
            host.frame(1);
        }
        return font.drawn.stream().map(Font.Drawn::text).toList();
    }
}
