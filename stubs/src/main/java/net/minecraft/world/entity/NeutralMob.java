// Stand-in for Minecraft (a mob that turns hostile when angered), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity;

public interface NeutralMob {
    void m_6710_(LivingEntity target);
}
