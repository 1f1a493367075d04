// Stand-in for Minecraft (one instance of damage: its type and the entity that caused it), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type) {
        this(type, null);
    }

    public DamageSource(ResourceKey<DamageType> type, Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public ResourceKey<DamageType> type() {
        return type;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    public Entity m_7639_() {
        return causingEntity;
    }
}
