// Stand-in for Minecraft (a kind of damage, named by its message id), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
