// Stand-in for Mine Mine no Mi (First Aid: heals a share of the target's max health), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.abilities.doctor;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;

public class FirstAidAbility extends Ability {
    private static final double HEAL_PERCENTAGE = 10.0D;

    public void applyFirstAid(LivingEntity target) {
        float heal = (float) WyHelper.percentage(HEAL_PERCENTAGE, target.m_21233_());
        target.m_21153_(Math.min(target.m_21233_(), target.m_21223_() + heal));
    }
}
