/*
 * Declares two in-game key bindings that share one category: one toggles rockets, defaulting to R,
 * and the other toggles the power viser mode, defaulting to V.
 */
package com.brisalin.mmcuriosplus.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class ModKeyMappings {
    /**
     * KeyConflictContext.IN_GAME limits conflicts to bindings used while in game, not in menus.
     */
    public static final KeyMapping TOGGLE_ROCKETS = new KeyMapping(
            "key.mmcuriosplus.toggle_rockets",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.mmcuriosplus"
    );

    public static final KeyMapping TOGGLE_POWER_VISER_MODE = new KeyMapping(
            "key.mmcuriosplus.toggle_power_viser_mode",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            "key.categories.mmcuriosplus"
    );
}
