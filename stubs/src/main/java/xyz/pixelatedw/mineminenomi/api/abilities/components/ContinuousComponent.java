// Stand-in for Mine Mine no Mi (an ability kept active over time; ends by itself at its threshold), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ContinuousComponent extends AbilityComponent {
    private final List<BiConsumer<LivingEntity, IAbility>> endEvents = new ArrayList<>();
    private boolean continuous;
    private float continueTime;
    private float threshold;

    public ContinuousComponent(IAbility ability) {
        super(ModAbilityComponents.CONTINUOUS.get(), ability);
    }

    public void addEndEvent(BiConsumer<LivingEntity, IAbility> event) {
        endEvents.add(event);
    }

    public void startContinuity(LivingEntity entity, float threshold) {
        this.continuous = true;
        this.continueTime = 0;
        this.threshold = threshold;
    }

    public void stopContinuity(LivingEntity entity) {
        if (continuous) {
            continuous = false;
            endEvents.forEach(event -> event.accept(entity, ability));
        }
    }

    public void decreaseContinuityTime(float time) {
        continueTime = Math.max(0, continueTime - time);
    }

    public boolean isContinuous() {
        return continuous;
    }
    @Override
    public void tick(LivingEntity entity) {
        if (continuous && ++continueTime >= threshold && threshold > 0) {
            stopContinuity(entity);
        }
    }
}
