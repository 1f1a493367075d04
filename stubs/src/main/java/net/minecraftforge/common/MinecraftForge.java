// Stand-in for Forge (the game-event bus; the stand-in loader replaces it on each load), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static IEventBus EVENT_BUS = new EventBus();
}
