// Stand-in for Minecraft (key binding), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    public final String name;
    public final KeyConflictContext conflictContext;
    public final InputConstants.Type type;
    public final int defaultKey;
    public final String category;
    public int key;
    private int clickCount;
    private boolean down;

    public KeyMapping(String name, KeyConflictContext conflictContext, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.type = type;
        this.defaultKey = key;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    /**
     * Counts a press on every mapping bound to this key code whose context is active. Unlike
     * Forge's key mappings, key modifiers play no part.
     */
    public static void click(int key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key && mapping.conflictContext.isActive()) {
                mapping.clickCount++;
            }
        }
    }

    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) {
                mapping.setDown(down);
            }
        }
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public boolean m_90857_() {
        return down && conflictContext.isActive();
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
