// Stand-in for Minecraft (client game instance), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    /**
     * A fixed 427 by 240 scaled size; Minecraft's follows the window and the GUI scale.
     */
    public final Window window = new Window(427, 240);
    public final RenderBuffers renderBuffers = new RenderBuffers();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final EntityModelSet entityModels = new EntityModelSet();
    public boolean paused;

    /**
     * Creates an instance on first call; Minecraft's just returns the instance the game built.
     */
    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public boolean m_91104_() {
        return paused;
    }

    public Window m_91268_() {
        return window;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }
}
