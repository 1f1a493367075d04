// Stand-in for Minecraft (an entity with health, attributes, effects and hands), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private float health;
    public boolean dead;
    public boolean sleeping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    /** Every attribute asked for exists, starting at the type's registered base value or the attribute's default. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> {
            AttributeInstance instance = new AttributeInstance(a);
            AttributeSupplier supplier = m_6095_().attributes;
            if (supplier != null && supplier.baseValues.containsKey(a)) {
                instance.setBaseValue(supplier.baseValues.get(a));
            }
            return instance;
        });
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).getValue();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public int m_21230_() {
        return (int) Math.floor(m_21051_(Attributes.f_22284_).getValue());
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public boolean m_5803_() {
        return sleeping;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    /** Adds the effect, or lets an already running one take over a stronger or longer application. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance current = effects.get(instance.getEffect());
        if (current == null) {
            effects.put(instance.getEffect(), instance);
            return true;
        }
        return current.update(instance);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** No blocks exist to stand in the way, so sight only needs the same level and 128 blocks. */
    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_() && m_20270_(other) < 128.0F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Iterator<MobEffectInstance> running = effects.values().iterator();
        while (running.hasNext()) {
            if (!running.next().tick()) {
                running.remove();
            }
        }
        if (health > m_21233_()) {
            health = m_21233_();
        }
    }

    /** Refused while invulnerable, on the client, when already dead, or within the first half of the hit cooldown. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || health <= 0.0F || f_19802_ > 10) {
            return false;
        }
        f_19802_ = 20;
        actuallyHurt(source, amount);
        return true;
    }

    protected boolean isInvulnerableTo(DamageSource source) {
        return isRemoved() || invulnerable && !source.m_276093_(DamageTypes.f_268724_);
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        m_21153_(health - amount);
        if (health <= 0.0F) {
            die(source);
        }
    }

    public void die(DamageSource source) {
        dead = true;
    }
}
