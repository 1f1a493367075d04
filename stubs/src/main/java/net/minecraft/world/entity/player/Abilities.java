// Stand-in for Minecraft (a player's flight and build permissions), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
}
