// Stand-in for Forge (mod-bus event on which deferred registers add their entries), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
