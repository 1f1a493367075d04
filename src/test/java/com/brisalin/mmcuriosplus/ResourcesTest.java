/*
 * Checks the mod's text resources and slot rules. Every translation key written as a string
 * literal in the main source tree must resolve. No item name or tooltip may show a raw
 * mmcuriosplus key. The cursed tides ring must fit only the ring slot, and the frontier dome
 * tooltip must report its shield after damage.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import stubs.host.Host;

class ResourcesTest {
    /**
     * Matches quoted literals that start with item., message., hud., key. or itemGroup. followed
     * by lowercase letters, digits, dots or underscores; group 1 is the key without its quotes.
     */
    private static final Pattern KEY = Pattern.compile("\"((?:item|message|hud|key|itemGroup)\\.[a-z0-9_.]+)\"");
    private final Host host = new Host(4L);

    private List<String> tooltip(ItemStack stack) {
        return host.tooltip(stack).stream().map(Component::getString).collect(Collectors.toList());
    }

    @Test
    void everyKeyAndItemNameResolves() throws IOException {
        List<String> keys = new ArrayList<>();
        // Walks ../src/main/java relative to the basedir system property, or relative to mod when
        // that property is unset; try-with-resources closes the walk stream.
        try (Stream<Path> files = Files.walk(Path.of(System.getProperty("basedir", "mod"), "../src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Matcher m = KEY.matcher(Files.readString(file));
                while (m.find()) {
                    keys.add(m.group(1));
                }
            }
        }
        // Requiring more than 90 keys makes the test fail if a wrong path finds no files, rather
        // than passing with nothing checked.
        assertTrue(keys.size() > 90);
        for (String key : keys) {
            // A key with no translation comes back as the key text itself, so equality means the
            // translation is missing.
            assertFalse(Component.m_237115_(key).getString().equals(key), key);
        }
        for (RegistryObject<Item> entry : ModItems.ITEMS.getEntries()) {
            ItemStack stack = new ItemStack(entry.get());
            // Looks for the mod prefix as the sign of an untranslated key, in the hover name and
            // in every tooltip line.
            assertFalse(stack.getHoverName().getString().contains("mmcuriosplus."), entry.getId().toString());
            for (String line : tooltip(stack)) {
                assertFalse(line.contains("mmcuriosplus."), entry.getId() + ": " + line);
            }
        }
    }

    @Test
    void ringOfCursedTidesGoesOnlyInTheRingSlot() {
        ItemStack ring = new ItemStack(ModItems.RING_OF_CURSED_TIDES.get());
        // equip returns false for the charm slot and true for the ring slot.
        assertFalse(host.equip(host.player, "charm", ring));
        assertTrue(host.equip(host.player, "ring", ring));
    }

    @Test
    void frontierDomeTooltipShowsShieldFigures() {
        ItemStack projector = new ItemStack(ModItems.FRONTIER_DOME_PROJECTOR.get());
        assertTrue(host.equip(host.player, "charm", projector));
        host.player.m_6469_(new DamageSource(DamageTypes.key("generic")), 10.0F);
        List<String> lines = tooltip(projector);
        assertEquals("Shield: 30.0/40.0", lines.get(3));
        assertEquals("Recharging in 5.0s", lines.get(4));
    }
}
