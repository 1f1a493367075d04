// Stand-in for Minecraft (a mob that attacks from range), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
    void m_6504_(LivingEntity target, float pullProgress);
}
