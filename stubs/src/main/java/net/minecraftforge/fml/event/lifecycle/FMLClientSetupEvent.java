// Stand-in for Forge (mod-bus client setup event; queued work runs at once on the loading thread), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
